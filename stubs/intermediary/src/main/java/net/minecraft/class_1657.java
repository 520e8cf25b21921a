// Stand-in for Minecraft's PlayerEntity (with Entity and LivingEntity): a named player in a world with inventory,
// abilities, sneaking, stats, hunger and messages, and Forge's persistent data.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_1657 {
	public final String name;
	private final UUID uuid;
	public class_3218 level;
	private final class_1661 inventory = new class_1661();
	private final class_1656 abilities = new class_1656();
	private final class_2487 persistentData = new class_2487();
	public final Map<class_3445<?>, Integer> stats = new HashMap<>();
	public boolean sneaking, removed;
	public float exhaustion;
	public class_2561 actionBar, chat;

	public class_1657(class_3218 level, String name) {
		this.level = level;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID method_5667() { return uuid; }
	public boolean method_5715() { return sneaking; }
	public boolean method_31481() { return removed; }
	public class_1937 method_37908() { return level; }
	public class_1799 method_6047() { return inventory.main[0]; }
	public class_1661 method_31548() { return inventory; }
	public class_1656 method_31549() { return abilities; }
	public class_2487 getPersistentData() { return persistentData; }
	public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }

	/** Stone-like blocks drop only for a suitable tool. */
	public boolean method_7305(class_2680 state) { return !state.method_26204().stoneLike || method_6047().method_7951(state); }

	public void method_7322(float exhaustion) {
		if (!abilities.field_7477) this.exhaustion += exhaustion;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) actionBar = message;
		else chat = message;
	}

	/** Spectators may not break blocks, nor adventure players without a tool that names the block. */
	public boolean method_21701(class_1937 level, class_2338 pos, class_1934 gameMode) {
		// Adventure players are always refused here, even holding a tool that may break the block,
		// unlike the game.
		return gameMode == class_1934.SPECTATOR || gameMode == class_1934.ADVENTURE;
	}
}
