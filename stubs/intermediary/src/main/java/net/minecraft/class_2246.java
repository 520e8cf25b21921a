// Stand-in for Minecraft's Blocks: the blocks the mod and the examples use.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 AIR = new class_2248("air", false, null);
	public static final class_2248 STONE = new class_2248("stone", true, new class_1792("cobblestone", 0, false));
	public static final class_2248 field_10115 = new class_2248("andesite", true, new class_1792("andesite", 0, false));
}
