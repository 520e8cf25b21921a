package com.belvavex.andesiteminer.client;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/** Client-side input handling. */
public final class AndesiteMinerClient {

	/** Keybind to toggle the vein miner. */
	public static final class_304 TOGGLE_KEY = new class_304(
			"key.andesiteminer.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K,
			"key.categories.andesiteminer");

	/** Drains queued toggle-key presses, calling {@code sendToggle} once per press while connected. */
	public static void onClientTick(Runnable sendToggle) {
		// Loops until no press is left, so several presses in one tick each send a toggle; presses
		// made while not connected are consumed without sending.
		while (TOGGLE_KEY.method_1436()) {
			if (class_310.method_1551().method_1562() != null)
				sendToggle.run();
		}
	}

	private AndesiteMinerClient() {}
}
