package com.belvavex.andesiteminer.vein;

import com.belvavex.andesiteminer.AndesiteMiner;
import com.belvavex.andesiteminer.compat.Compat;
import com.belvavex.andesiteminer.config.AndesiteMinerConfig;
import com.belvavex.andesiteminer.platform.Platform;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_6088;

/**
 * Breaks a single vein-mined block as if the player had broken it: drops are spawned into the
 * world or picked up into the player's inventory, after-break XP spawns, and the tool takes
 * durability.
 */
public final class BlockBreaker {

    /**
     * Breaks one block on behalf of the player.
     *
     * @param exp XP value from the platform's break check (0 for the source block)
     */
    public static void breakBlock(class_3218 level, class_3222 player, class_2338 pos, int exp) {
        Platform platform = AndesiteMiner.platform();
        class_2680 state = level.method_8320(pos);
        class_1799 tool = player.method_6047();
        // The copy is taken before any damage. Drops, after-break XP and the broken-tool callback
        // all see the tool as it was before this break.
        class_1799 toolCopy = tool.method_7972();
        boolean isCreative = player.method_31549().field_7477;
        // Creative players never harvest, so creative breaks drop nothing.
        boolean canHarvest = !isCreative && platform.canHarvest(state, level, pos, player);

        // Read before the block is removed, while its block entity still exists.
        class_2586 blockEntity = level.method_8321(pos);
        level.method_20290(class_6088.field_31144, pos, class_2248.method_9507(state));

        boolean removed = platform.removeBlock(state, level, pos, player, canHarvest);
        // If removal fails, nothing else runs: no events, stats, drops or durability.
        if (!removed) {
            return;
        }
        state.method_26204().method_9585(level, pos, state);
        platform.afterBreak(level, player, pos, state, blockEntity);

        if (isCreative) {
            // Creative breaks are free: no stats, drops, or durability.
            return;
        }

        player.method_7259(class_3468.field_15427.method_14956(state.method_26204()));
        // The same hunger cost an ordinary break adds.
        player.method_7322(0.005F);

        if (canHarvest) {
            boolean autoPickup = AndesiteMinerConfig.AUTO_PICKUP.get();
            // With auto pickup on, the inventory takes what it can. Whatever is left in the stack
            // is dropped in the world.
            for (class_1799 drop : class_2248.method_9609(state, level, pos, blockEntity, player, toolCopy)) {
                if (autoPickup) {
                    player.method_31548().method_7394(drop);
                }
                if (!drop.method_7960()) {
                    class_2248.method_9577(level, pos, drop);
                }
            }
            platform.spawnAfterBreak(state, level, pos, toolCopy, exp);
        }

        damageTool(player, tool, toolCopy);
    }

    /** Whether the next block break with this tool would wear it out. */
    public static boolean wouldBreak(class_1799 tool) {
        int durabilityPerBlock = AndesiteMinerConfig.DURABILITY_PER_BLOCK.get();
        // Example: with 3 durability per block, a tool with max damage 250 and damage 247 has 3
        // left, so this returns true. A setting of 0 or less never wears tools.
        return durabilityPerBlock > 0
                && tool.method_7963()
                && tool.method_7936() - tool.method_7919() <= durabilityPerBlock;
    }

    private static void damageTool(class_3222 player, class_1799 tool, class_1799 toolCopy) {
        int durabilityPerBlock = AndesiteMinerConfig.DURABILITY_PER_BLOCK.get();
        // Empty or unbreakable tools are skipped and get no use stat.
        if (durabilityPerBlock <= 0 || tool.method_7960() || !tool.method_7963()) {
            return;
        }
        player.method_7259(class_3468.field_15372.method_14956(tool.method_7909()));
        Compat.hurtTool(tool, durabilityPerBlock, player);
        // The live stack is empty once worn out, so the callback receives the copy.
        if (tool.method_7960()) {
            AndesiteMiner.platform().onToolBroken(player, toolCopy);
        }
    }

    private BlockBreaker() {}
}
