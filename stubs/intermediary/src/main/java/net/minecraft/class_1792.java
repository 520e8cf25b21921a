// Stand-in for Minecraft's Item: a name, the durability of its stacks and whether it mines stone-like blocks.
package net.minecraft;

public class class_1792 {
	public static final class_1792 AIR = new class_1792("air", 0, false);
	public static final class_1792 IRON_PICKAXE = new class_1792("iron_pickaxe", 250, true);

	public final String name;
	public final int maxDamage;
	public final boolean pickaxe;

	public class_1792(String name, int maxDamage, boolean pickaxe) {
		this.name = name;
		this.maxDamage = maxDamage;
		this.pickaxe = pickaxe;
	}

	/** Only swords refuse, in creative mode; the stand-in has no swords. */
	public boolean method_7885(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) { return true; }

	@Override public String toString() { return name; }
}
