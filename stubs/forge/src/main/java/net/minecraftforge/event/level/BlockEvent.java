// Stand-in for Forge's BlockEvent and its BreakEvent: a player is about to break a block; cancelling keeps the block,
// and the experience it drops may be changed.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent {
	public static class BreakEvent extends Event {
		private final Level level;
		private final BlockPos pos;
		private final BlockState state;
		private final Player player;
		private int expToDrop;

		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
			this.level = level;
			this.pos = pos;
			this.state = state;
			this.player = player;
		}

		public Level getLevel() { return level; }
		public BlockPos getPos() { return pos; }
		public BlockState getState() { return state; }
		public Player getPlayer() { return player; }
		public int getExpToDrop() { return expToDrop; }
		public void setExpToDrop(int exp) { expToDrop = exp; }
	}
}
