// Stand-in for Minecraft's Block: a named block with one state, its drop, and whether it is stone-like (needs a pickaxe).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 {
	private static final List<class_2248> REGISTRY = new ArrayList<>();

	public final String name;
	public final boolean stoneLike;
	public final class_1792 drop;
	public final class_2680 defaultState = new class_2680(this);

	public class_2248(String name, boolean stoneLike, class_1792 drop) {
		this.name = name;
		this.stoneLike = stoneLike;
		this.drop = drop;
		REGISTRY.add(this);
	}

	public static int method_9507(class_2680 state) { return REGISTRY.indexOf(state.method_26204()); }

	public static List<class_1799> method_9609(class_2680 state, class_3218 level, class_2338 pos, class_2586 blockEntity,
			class_1657 entity, class_1799 tool) {
		// Yields one of the block's drop item, with no loot table, tool or enchantment taken into
		// account as in the game.
		class_1792 drop = state.method_26204().drop;
		return drop == null ? List.of() : List.of(new class_1799(drop, 1));
	}

	/** Spawns the stack as an item in the world. */
	public static void method_9577(class_3218 level, class_2338 pos, class_1799 stack) {
		if (!stack.method_7960()) level.droppedItems.add(stack.method_7972());
	}

	/** A plain block does nothing when a player starts breaking it, nor once it is broken. */
	public class_2680 method_9576(class_3218 level, class_2338 pos, class_2680 state, class_1657 player) { return state; }
	public void method_9585(class_3218 level, class_2338 pos, class_2680 state) {}

	@Override public String toString() { return name; }
}
