// Stand-in for Forge's ForgeHooks: posts the BreakEvent for a block a player is about to break.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeHooks {
	/**
	 * The event starts cancelled when the game mode or the held item forbids the break.
	 *
	 * @return the experience to drop, or -1 when the event was cancelled
	 */
	public static int onBlockBreakEvent(ServerLevel level, GameType gameType, ServerPlayer player, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
		event.setCanceled(player.blockActionRestricted(level, pos, gameType)
				|| !player.getMainHandItem().getItem().canAttackBlock(state, level, pos, player));
		// Nothing here sets the experience, so it stays 0 unless a listener sets it, while in
		// Forge a posted break event carries the block's experience drop.
		return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getExpToDrop();
	}
}
