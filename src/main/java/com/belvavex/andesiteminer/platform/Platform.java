package com.belvavex.andesiteminer.platform;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Loader-specific seams. Everything loader-agnostic lives in the shared vein-miner logic and
 * talks to a platform only through this interface.
 */
public interface Platform {

    /** Whether this player is a loader fake player whose block breaks must be ignored. */
    boolean isFakePlayer(class_3222 player);

    /** Whether the player would harvest this block's drops. */
    boolean canHarvest(class_2680 state, class_3218 level, class_2338 pos, class_3222 player);

    /**
     * Removes a block, returning whether it was actually removed. {@code canHarvest} is supplied
     * by the shared caller ({@link #canHarvest}).
     */
    boolean removeBlock(class_2680 state, class_3218 level, class_2338 pos, class_3222 player,
                        boolean canHarvest);

    /** @return XP to drop, or -1 if the break is vetoed. */
    int checkBreak(class_3218 level, class_3222 player, class_2338 pos, class_2680 state);

    /** Spawns the block's after-break drops and XP for the given tool. */
    void spawnAfterBreak(class_2680 state, class_3218 level, class_2338 pos, class_1799 tool, int exp);

    /** Fires the post-break event/notification once the block has been destroyed. */
    void afterBreak(class_3218 level, class_3222 player, class_2338 pos, class_2680 state, class_2586 be);

    /** Called when the tool breaks while vein mining. */
    void onToolBroken(class_3222 player, class_1799 brokenTool);

    /** This player's persistent on/off state. */
    boolean isToggleEnabled(class_3222 player);

    /**
     * Persists the player's on/off state. PlayerToggle flips it by reading isToggleEnabled and
     * writing the opposite, so both methods must use the same storage. The Fabric version saves
     * only when the value actually changes, and a player never written reads as enabled.
     */
    void setToggleEnabled(class_3222 player, boolean enabled);
}
