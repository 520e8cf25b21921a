package com.belvavex.andesiteminer.vein;

import com.belvavex.andesiteminer.AndesiteMiner;
import com.belvavex.andesiteminer.config.AndesiteMinerConfig;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Loader-agnostic vein mining: intercepts the source break, walks the vein of the target block,
 * and spreads the follow-up breaks across server ticks.
 */
public final class VeinMinerHandler {

    private static final class_2248 TARGET = class_2246.field_10115;

    /** Active jobs per player; a player can only drain one vein at a time. */
    private static final Map<UUID, VeinJob> JOBS = new HashMap<>();
    /** Guards the follow-up breaks so they don't re-enter {@link #onBlockBreak}. */
    private static boolean breaking = false;

    /**
     * @return whether vein mining took over the break, in which case the normal break should not
     *         proceed
     */
    public static boolean onBlockBreak(class_3218 level, class_3222 player, class_2338 pos,
                                       class_2680 state, int exp) {
        // During the tick drain, checkBreak fires the BEFORE event and reaches this listener.
        // Returning false here lets those breaks through.
        if (breaking) {                          // ignore the follow-up breaks BlockBreaker fires
            return false;
        }
        if (AndesiteMiner.platform().isFakePlayer(player)) {
            return false;                        // fake players are ignored
        }
        if (!state.method_27852(TARGET)) {
            return false;                        // only the target block
        }
        if (!AndesiteMinerConfig.ENABLED.get() || !PlayerToggle.isEnabled(player)) {
            return false;
        }
        if (AndesiteMinerConfig.REQUIRE_SNEAK.get() && !player.method_5715()) {
            return false;
        }
        // A second source break while a job runs is left to the normal break path.
        if (JOBS.containsKey(player.method_5667())) {
            return false;                        // already draining a vein
        }

        class_1799 tool = player.method_6047();
        if (AndesiteMinerConfig.REQUIRE_PROPER_TOOL.get() && !tool.method_7951(state)) {
            return false;
        }

        class_2338 start = pos.method_10062();
        List<class_2338> vein = VeinFinder.find(level, start, TARGET,
                AndesiteMinerConfig.MAX_BLOCKS.get(), AndesiteMinerConfig.MAX_DISTANCE.get());
        // With auto pickup on, even a lone block is claimed, so its drops go to the inventory.
        if (vein.size() <= 1 && !AndesiteMinerConfig.AUTO_PICKUP.get()) {
            return false;                        // a lone block without auto pickup: nothing to do
        }

        // Break the source block ourselves, with the flag set so this break doesn't re-enter
        // the handler.
        breaking = true;
        try {
            // The source block skips checkBreak. Its exp comes from the caller, which is 0 on
            // Fabric.
            BlockBreaker.breakBlock(level, player, start, exp);
        } finally {
            breaking = false;
        }

        if (vein.size() > 1) {
            // Only entries after the first are queued. The tool's item is recorded so a tool swap
            // can be detected.
            JOBS.put(player.method_5667(),
                    new VeinJob(player, level, tool.method_7909(), new ArrayDeque<>(vein.subList(1, vein.size()))));
        }
        // Claimed: the caller should not let the normal break happen as well.
        return true;
    }

    public static void onServerTick() {
        if (JOBS.isEmpty()) {
            return;
        }
        // The budget counts only actual breaks. Skipped positions do not use it.
        int budget = AndesiteMinerConfig.BLOCKS_PER_TICK.get();
        // Set for all jobs, so the BEFORE event fired by checkBreak cannot start or take over
        // breaks.
        breaking = true;
        try {
            Iterator<VeinJob> jobs = JOBS.values().iterator();
            while (jobs.hasNext()) {
                // Finished or stopped jobs are removed through the iterator, not the map, while
                // iterating.
                if (!jobs.next().step(budget)) {
                    jobs.remove();
                }
            }
        } finally {
            breaking = false;
        }
    }

    public static void onPlayerLogout(UUID player) {
        // Dropping the job stops its drain. The remaining blocks stay in the world.
        JOBS.remove(player);
    }

    public static void onServerStopping() {
        JOBS.clear();
    }

    /** Drains one vein over successive ticks. */
    private record VeinJob(class_3222 player, class_3218 level, class_1792 toolItem,
                           ArrayDeque<class_2338> remaining) {

        /** @return whether the job should keep running */
        boolean step(int budget) {
            // The job ends if the player is gone or is no longer in this level.
            if (player.method_31481() || player.method_14239() || player.method_37908() != level) {
                return false;
            }
            int broken = 0;
            while (broken < budget && !remaining.isEmpty()) {
                // Each position leaves the queue before any check, so skipped positions are never
                // retried.
                class_2338 pos = remaining.poll();
                if (!level.method_8477(pos)) {
                    continue;                    // unloaded chunk — skip, don't load it
                }
                class_2680 state = level.method_8320(pos);
                if (!state.method_27852(TARGET)) {
                    continue;                    // the vein changed under us
                }

                class_1799 tool = player.method_6047();
                // Only the item is compared. A different stack of the same item keeps the job
                // going.
                if (tool.method_7909() != toolItem) {
                    return false;                // tool swapped mid-job — stop
                }
                boolean isCreative = player.method_31549().field_7477;
                if (AndesiteMinerConfig.REQUIRE_PROPER_TOOL.get() && !tool.method_7951(state)) {
                    return false;                // tool no longer suitable — stop
                }
                // Stops one break before the tool would wear out. Creative players are exempt.
                if (!isCreative && AndesiteMinerConfig.PREVENT_TOOL_BREAK.get()
                        && BlockBreaker.wouldBreak(tool)) {
                    return false;
                }
                if (!level.method_8505(player, pos)) {
                    continue;                    // player may not modify this block — leave it
                }
                int exp = AndesiteMiner.platform().checkBreak(level, player, pos, state);
                if (exp == -1) {
                    continue;                    // per-block break vetoed
                }
                BlockBreaker.breakBlock(level, player, pos, exp);
                broken++;
            }
            // The job also ends when this step's budget happened to take the last queued blocks.
            return !remaining.isEmpty();
        }
    }

    private VeinMinerHandler() {}
}
