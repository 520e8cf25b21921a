// Stand-in for Forge's PlayerEvent: events about a player, among them logging out and the copy made on respawn.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
	private final Player player;

	public PlayerEvent(Player player) { this.player = player; }

	public Player getEntity() { return player; }

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		public PlayerLoggedOutEvent(Player player) { super(player); }
	}

	/** The new player made from the original one, on respawn or on return from the End. */
	public static class Clone extends PlayerEvent {
		private final Player original;

		public Clone(Player player, Player original) {
			super(player);
			this.original = original;
		}

		public Player getOriginal() { return original; }
	}
}
