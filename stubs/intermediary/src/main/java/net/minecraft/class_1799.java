// Stand-in for Minecraft's ItemStack: an item, a count and the damage taken.
package net.minecraft;

public class class_1799 {
	public static final class_1799 EMPTY = new class_1799(class_1792.AIR, 0);

	private final class_1792 item;
	public int count;
	public int damage;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() { return method_7960() ? class_1792.AIR : item; }
	public boolean method_7960() { return count <= 0 || item == class_1792.AIR; }
	public int method_7919() { return damage; }
	public int method_7936() { return item.maxDamage; }
	public boolean method_7963() { return item.maxDamage > 0; }
	/**
	 * Every undamageable item stacks to 64 here, where the game takes the limit from the item, so
	 * some stack to 16 or 1.
	 */
	public int maxCount() { return method_7963() ? 1 : 64; }
	public boolean method_7951(class_2680 state) { return method_7909().pickaxe && state.method_26204().stoneLike; }

	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.damage = damage;
		return copy;
	}

	/** Wears the stack unless the player is in creative mode; worn out, it loses one item. */
	public void method_7970(int amount, class_1657 entity, class_1304 slot) {
		if (!method_7963() || entity.method_31549().field_7477) return;
		damage += amount;
		if (damage >= method_7936()) {
			count--;
			damage = 0;
		}
	}

	@Override public String toString() { return count + " " + item; }
}
