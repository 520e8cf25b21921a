// Stand-in for Minecraft's ExperienceOrbEntity: spawned experience adds to the world's total.
package net.minecraft;

public class class_1303 {
	/**
	 * Only adds to a counter, where the game spawns experience orbs at the position.
	 */
	public static void method_31493(class_3218 level, class_243 pos, int amount) { level.experience += amount; }
}
