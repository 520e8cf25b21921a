package com.belvavex.andesiteminer.fabric;

import com.belvavex.andesiteminer.platform.Platform;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Fabric {@link Platform}: damage is vanilla (no event), each block breaks via the Fabric API
 * event pair so claim/protection mods can veto, and the toggle persists in {@link ToggleData}.
 */
final class FabricPlatform implements Platform {

    @Override
    public boolean isFakePlayer(class_3222 player) {
        return player instanceof FakePlayer;
    }

    @Override
    public boolean canHarvest(class_2680 state, class_3218 level, class_2338 pos, class_3222 player) {
        return player.method_7305(state);
    }

    @Override
    public boolean removeBlock(class_2680 state, class_3218 level, class_2338 pos, class_3222 player,
                               boolean canHarvest) {
        // Fabric has no removal hook taking canHarvest, so notify the block that the player is
        // breaking it and then remove it directly.
        state.method_26204().method_9576(level, pos, state, player);
        // canHarvest is not used here, because drops are handled by the shared caller.
        return level.method_8650(pos, false);
    }

    @Override
    public int checkBreak(class_3218 level, class_3222 player, class_2338 pos, class_2680 state) {
        // Only ever returns 0 or -1. XP is spawned by spawnAfterBreak, so no XP value is reported
        // here.
        class_1799 held = player.method_6047();
        if (!held.method_7909().method_7885(state, level, pos, player)) {
            return -1;
        }
        // A second vanilla gate, checked against the player's current game mode.
        if (player.method_21701(level, pos, player.field_13974.method_14257())) {
            return -1;
        }
        class_2586 be = level.method_8321(pos);
        // This invokes every BEFORE listener, including this mod's own. The handler's breaking
        // flag makes that listener allow the break.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, be)) {
            // CANCELED is fired the same way as for an ordinary vetoed break, so listeners see the
            // veto.
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(level, player, pos, state, be);
            return -1;
        }
        return 0;
    }

    @Override
    public void spawnAfterBreak(class_2680 state, class_3218 level, class_2338 pos, class_1799 tool, int exp) {
        // No XP event on Fabric; let the block state spawn its after-break drops and XP itself.
        state.method_26180(level, pos, tool, true);
    }

    @Override
    public void afterBreak(class_3218 level, class_3222 player, class_2338 pos, class_2680 state,
                           class_2586 be) {
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, be);
    }

    @Override
    public void onToolBroken(class_3222 player, class_1799 brokenTool) {
        // Fabric fires no tool-broke event; nothing to do here.
    }

    @Override
    public boolean isToggleEnabled(class_3222 player) {
        // The toggle is stored as a disabled set, so a player with no entry counts as enabled.
        return !ToggleData.get(player.field_13995).isDisabled(player.method_5667());
    }

    @Override
    public void setToggleEnabled(class_3222 player, boolean enabled) {
        ToggleData.get(player.field_13995).setDisabled(player.method_5667(), !enabled);
    }
}
