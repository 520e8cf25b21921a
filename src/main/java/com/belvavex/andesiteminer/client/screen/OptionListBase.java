/*
 * Holds the version-bound bits of the config screen: list sizing, the key-binds screen built from
 * the client's field_1690, and an empty background hook.
 */
package com.belvavex.andesiteminer.client.screen;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4265;
import net.minecraft.class_6599;

/** The version-specific parts of the config screen's option list and its screen. */
public abstract class OptionListBase<E extends class_4265.class_4266<E>> extends class_4265<E> {

	/** The list spans top to bottom of the screen. */
	protected OptionListBase(class_310 mc, int width, int height, int top, int bottom, int itemHeight) {
		// Passes the span bottom - top, not the bottom edge: top 32 and bottom 200 give 168.
		super(mc, width, bottom - top, top, itemHeight);
	}

	public static class_437 keyBindsScreen(class_437 parent, class_310 mc) {
		return new class_6599(parent, mc.field_1690);
	}

	/** Nothing to draw: in 1.21.1 the screen's own render draws its background. */
	public static void renderScreenBackground(class_437 screen, class_332 g) {}
}
