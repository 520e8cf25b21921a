package com.belvavex.andesiteminer;

import com.belvavex.andesiteminer.compat.Compat;
import com.belvavex.andesiteminer.platform.Platform;

import net.minecraft.class_2960;

/** Mod-wide constants and the loader platform. */
public final class AndesiteMiner {

	public static final String MODID = "andesiteminer";

	/** Channel id of the toggle packet. */
	public static final class_2960 TOGGLE_CHANNEL = Compat.id("toggle");

	/**
	 * Stays null until init runs; platform() throws instead of returning null, so a loader that
	 * never called init fails at first use.
	 */
	private static Platform platform;

	/** Stores the loader's platform; must run before {@link #platform()} is used. */
	public static void init(Platform loaderPlatform) {
		platform = loaderPlatform;
	}

	public static Platform platform() {
		if (platform == null)
			throw new IllegalStateException("Andesite Miner was not initialised by its loader");
		return platform;
	}

	private AndesiteMiner() {}
}
