// Stand-in for Fabric API's PlayerBlockBreakEvents: before a player breaks a block (any listener may veto), after it,
// and when it was vetoed.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
	public static final Event<Before> BEFORE = new Event<>(listeners -> (level, player, pos, state, blockEntity) ->
			listeners.stream().allMatch(l -> l.beforeBlockBreak(level, player, pos, state, blockEntity)));
	public static final Event<After> AFTER = new Event<>(listeners -> (level, player, pos, state, blockEntity) ->
			listeners.forEach(l -> l.afterBlockBreak(level, player, pos, state, blockEntity)));
	public static final Event<Canceled> CANCELED = new Event<>(listeners -> (level, player, pos, state, blockEntity) ->
			listeners.forEach(l -> l.onBlockBreakCanceled(level, player, pos, state, blockEntity)));

	public interface Before {
		boolean beforeBlockBreak(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
	}

	public interface After {
		void afterBlockBreak(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
	}

	public interface Canceled {
		void onBlockBreakCanceled(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
	}
}
