/*
 * Implements the shared Platform interface with Forge and vanilla calls. These cover harvest
 * checks, block removal, posting Forge's break event, drops with explicit experience, the
 * item-destroyed event, and fake-player detection. The per-player toggle is stored as a boolean in
 * persistent data under TOGGLE_KEY.
 */
package com.belvavex.andesiteminer.forge;

import com.belvavex.andesiteminer.platform.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;

final class ForgePlatform implements Platform {

    // Key of the per-player toggle in the player's persistent data.
    static final String TOGGLE_KEY = "andesiteminer:enabled";

    @Override
    public boolean isFakePlayer(ServerPlayer player) {
        // A player counts as fake unless the server's player list maps its UUID to this exact
        // instance, so any player not registered as connected qualifies.
        return player.server.getPlayerList().getPlayer(player.getUUID()) != player;
    }

    @Override
    public boolean canHarvest(BlockState state, ServerLevel level, BlockPos pos, ServerPlayer player) {
        return state.canHarvestBlock(level, pos, player);
    }

    @Override
    public boolean removeBlock(BlockState state, ServerLevel level, BlockPos pos, ServerPlayer player, boolean canHarvest) {
        return state.onDestroyedByPlayer(level, pos, player, canHarvest, level.getFluidState(pos));
    }

    @Override
    public int checkBreak(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state) {
        // Posts Forge's BreakEvent with the player's current game mode. The result is the event's
        // experience, or -1 when a listener cancels it.
        return ForgeHooks.onBlockBreakEvent(level, player.gameMode.getGameModeForPlayer(), player, pos);
    }

    @Override
    public void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, int exp) {
        // The block's own xp drop is disabled; the given xp is awarded explicitly instead.
        state.spawnAfterBreak(level, pos, tool, false);
        // Zero or negative exp spawns no orb; for example, exp 5 yields orbs worth 5 in total at
        // the block centre.
        if (exp > 0) {
            ExperienceOrb.award(level, Vec3.atCenterOf(pos), exp);
        }
    }

    @Override
    public void afterBreak(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // Nothing to do after a break on Forge.
    }

    @Override
    public void onToolBroken(ServerPlayer player, ItemStack brokenTool) {
        // Fires Forge's item-destroyed event, always reporting the main hand.
        ForgeEventFactory.onPlayerDestroyItem(player, brokenTool, InteractionHand.MAIN_HAND);
    }

    @Override
    public boolean isToggleEnabled(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // An absent key means enabled, so a player with no stored value has vein mining on; only a
        // stored false turns it off.
        return !data.contains(TOGGLE_KEY) || data.getBoolean(TOGGLE_KEY);
    }

    @Override
    public void setToggleEnabled(ServerPlayer player, boolean enabled) {
        player.getPersistentData().putBoolean(TOGGLE_KEY, enabled);
    }
}
