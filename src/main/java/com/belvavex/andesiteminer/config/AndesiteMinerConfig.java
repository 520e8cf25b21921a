package com.belvavex.andesiteminer.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Declares every config option exactly once: section, key, default, range and file comment.
 * The in-game screen and the TOML file are built from these declarations.
 */
public final class AndesiteMinerConfig {

	/**
	 * Upper ends of the option ranges below; the screen's four-character number fields hold all of
	 * them.
	 */
	public static final int MAX_BLOCKS_LIMIT = 5000;
	public static final int MAX_DISTANCE_LIMIT = 64;
	public static final int MAX_DURABILITY_COST = 100;
	public static final int MAX_BLOCKS_PER_TICK = 1000;

	/** Section key -> comment written above that section in the TOML file.
	 *  A null comment means the section has no comment of its own. */
	public static final Map<String, String> SECTIONS = new LinkedHashMap<>();

	static {
		SECTIONS.put("general", "Andesite Miner - Created by Fernhollow");
		SECTIONS.put("limits", "The block limit helps avoid performance problems on servers.");
		SECTIONS.put("drops", null);
		SECTIONS.put("tools", null);
	}

	public static final BoolOption ENABLED = new BoolOption(
			"general", "enableVeinMiner", true,
			"Master switch for the andesite vein miner.");

	public static final BoolOption REQUIRE_SNEAK = new BoolOption(
			"general", "requireSneak", true,
			"true: the vein miner only works while sneaking (Shift). Mining without Shift breaks a single block.",
			"false: it works whether or not you sneak.");

	/**
	 * The default equals the upper limit, so maxBlocks starts at its maximum of 5000.
	 */
	public static final IntOption MAX_BLOCKS = new IntOption(
			"limits", "maxBlocks", MAX_BLOCKS_LIMIT, 1, MAX_BLOCKS_LIMIT,
			"Maximum blocks broken per activation (including the block you mined).");

	public static final IntOption MAX_DISTANCE = new IntOption(
			"limits", "maxDistance", MAX_DISTANCE_LIMIT, 1, MAX_DISTANCE_LIMIT,
			"Maximum search distance, in blocks, from the mined block on each axis.");

	public static final IntOption BLOCKS_PER_TICK = new IntOption(
			"limits", "blocksPerTick", 64, 1, MAX_BLOCKS_PER_TICK,
			"Blocks broken per server tick. Large veins are spread over several ticks to avoid lag spikes.");

	public static final BoolOption AUTO_PICKUP = new BoolOption(
			"drops", "autoPickup", true,
			"Put the drops directly into the player's inventory. Whatever does not fit is dropped on the ground.");

	public static final BoolOption REQUIRE_PROPER_TOOL = new BoolOption(
			"tools", "requireProperTool", true,
			"true: only works with tools that can mine stone (pickaxes, modded equivalents).",
			"false: works with any tool or an empty hand (blocks without the right tool drop nothing, like vanilla).");

	public static final IntOption DURABILITY_PER_BLOCK = new IntOption(
			"tools", "durabilityPerBlock", 1, 0, MAX_DURABILITY_COST,
			"Durability consumed per block broken by the vein miner (vanilla mining uses 1). 0 = no extra wear.",
			"Unbreaking still applies.");

	public static final BoolOption PREVENT_TOOL_BREAK = new BoolOption(
			"tools", "preventToolBreak", true,
			"Stop the vein before the tool would break.");

	/** Declaration order = order in the config file. */
	public static final List<Option<?>> ALL = List.of(ENABLED, REQUIRE_SNEAK,
			MAX_BLOCKS, MAX_DISTANCE, BLOCKS_PER_TICK,
			AUTO_PICKUP, REQUIRE_PROPER_TOOL, DURABILITY_PER_BLOCK, PREVENT_TOOL_BREAK);

	/** The saver is supplied by the config storage; until then save() is a no-op. */
	private static Runnable saver = () -> {};

	public static void setSaver(Runnable saveAction) {
		saver = saveAction;
	}

	public static void save() {
		saver.run();
	}

	/** A single option: where it lives in the file and how to read/write its live value. */
	public static sealed abstract class Option<T> permits BoolOption, IntOption {
		public final String section;
		public final String key;
		public final T defaultValue;
		public final String[] comment;

		private Supplier<T> getter;
		private Consumer<T> setter;

		/**
		 * Each comment string becomes its own comment line in the file.
		 */
		Option(String section, String key, T defaultValue, String... comment) {
			this.section = section;
			this.key = key;
			this.defaultValue = defaultValue;
			this.comment = comment;
		}

		/** Wired to the live config storage by whoever owns it. */
		public void bind(Supplier<T> getter, Consumer<T> setter) {
			this.getter = getter;
			this.setter = setter;
		}

		public T get() {
			// Thrown until bind has run, so reading a value before the storage exists fails loudly
			// instead of returning null.
			if (getter == null)
				throw new IllegalStateException("Config option " + key + " is not loaded yet");
			return getter.get();
		}

		/**
		 * Only valid after bind; setter is null until then.
		 */
		public void set(T value) {
			setter.accept(value);
		}

		public T getDefault() {
			return defaultValue;
		}
	}

	public static final class BoolOption extends Option<Boolean> {
		BoolOption(String section, String key, boolean defaultValue, String... comment) {
			super(section, key, defaultValue, comment);
		}
	}

	public static final class IntOption extends Option<Integer> {
		public final int min, max;

		/**
		 * min and max are both inclusive when values are loaded or typed in the screen.
		 */
		IntOption(String section, String key, int defaultValue, int min, int max, String... comment) {
			super(section, key, defaultValue, comment);
			this.min = min;
			this.max = max;
		}
	}

	private AndesiteMinerConfig() {}
}
