/*
 * Wraps version-dependent Minecraft calls: id builds an identifier under the mod id, and hurtTool
 * damages a tool for a player in one fixed equipment slot.
 */
package com.belvavex.andesiteminer.compat;

import com.belvavex.andesiteminer.AndesiteMiner;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** Version-specific Minecraft API calls. */
public final class Compat {

	public static class_2960 id(String path) {
		return class_2960.method_60655(AndesiteMiner.MODID, path);
	}

	public static void hurtTool(class_1799 tool, int amount, class_3222 player) {
		tool.method_7970(amount, player, class_1304.field_6173);
	}

	private Compat() {}
}
