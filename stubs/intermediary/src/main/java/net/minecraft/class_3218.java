// Stand-in for Minecraft's ServerWorld: blocks by position, the loaded chunks, the items and experience dropped, and saved data.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	/**
	 * Fixed here, where the game's world border can be moved and resized.
	 */
	private static final int BORDER = 29_999_984;

	public final MinecraftServer server;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Set<Long> loadedChunks = new HashSet<>();
	private final class_26 persistentStateManager;
	public final List<class_1799> droppedItems = new ArrayList<>();
	public int experience;

	public class_3218(MinecraftServer server, Map<String, class_2487> savedData) {
		this.server = server;
		this.persistentStateManager = new class_26(savedData);
	}

	/** Places a block, loading its chunk. */
	public void setBlock(class_2338 pos, class_2248 block) {
		blocks.put(pos, block.defaultState);
		loadedChunks.add(chunk(pos));
	}

	private static long chunk(class_2338 pos) { return (long) (pos.method_10263() >> 4) << 32 | (pos.method_10260() >> 4) & 0xFFFFFFFFL; }

	public long count(class_2248 block) { return blocks.values().stream().filter(s -> s.method_27852(block)).count(); }

	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.AIR.defaultState); }
	public class_2586 method_8321(class_2338 pos) { return null; }
	public class_3610 method_8316(class_2338 pos) { return new class_3610(); }
	public class_26 method_17983() { return persistentStateManager; }

	public boolean method_8477(class_2338 pos) {
		// The height limits are fixed to the overworld's here, where the game takes them from the
		// dimension.
		return pos.method_10264() >= -64 && pos.method_10264() < 320 && loadedChunks.contains(chunk(pos));
	}

	/** Inside the world border; the stand-in has no spawn protection. */
	public boolean method_8505(class_1657 player, class_2338 pos) {
		return Math.abs(pos.method_10263()) < BORDER && Math.abs(pos.method_10260()) < BORDER;
	}

	public boolean method_8650(class_2338 pos, boolean move) { return blocks.remove(pos) != null; }

	/** World events are particles and sounds, which the stand-in does not play. */
	public void method_20290(int event, class_2338 pos, int data) {}
}
