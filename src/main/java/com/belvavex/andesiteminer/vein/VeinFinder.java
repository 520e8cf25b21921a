/*
 * Walks breadth-first over all 26 neighbours, so the list comes out in rings by step count, capped
 * by maxBlocks and clipped to a cube of side 2 × maxDistance + 1 around the start.
 */
package com.belvavex.andesiteminer.vein;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Walks a vein: the blocks of one kind connected to a start block, faces, edges and corners alike. */
public final class VeinFinder {

    /**
     * @return the start followed by the connected target blocks, nearest first, at most maxBlocks
     *         positions, each within maxDistance of start on every axis
     */
    public static List<class_2338> find(class_3218 level, class_2338 start, class_2248 target,
                                        int maxBlocks, int maxDistance) {
        List<class_2338> vein = new ArrayList<>();
        Set<class_2338> seen = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        // The start is taken whatever its block, and always first; maxBlocks 0 gives an empty
        // list.
        seen.add(start);
        queue.add(start);
        while (!queue.isEmpty() && vein.size() < maxBlocks) {
            class_2338 pos = queue.poll();
            vein.add(pos);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        class_2338 next = pos.method_10069(dx, dy, dz);
                        if (Math.abs(next.method_10263() - start.method_10263()) <= maxDistance
                                && Math.abs(next.method_10264() - start.method_10264()) <= maxDistance
                                && Math.abs(next.method_10260() - start.method_10260()) <= maxDistance
                                && seen.add(next) && level.method_8320(next).method_27852(target)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return vein;
    }

    private VeinFinder() {}
}
