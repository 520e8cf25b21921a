// Stand-in for Minecraft's NbtCompound: named tags, and booleans as Forge's persistent data stores them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new HashMap<>();

	public int typeId() { return 10; }
	public void method_10566(String key, class_2520 tag) { values.put(key, tag); }
	public boolean method_10545(String key) { return values.containsKey(key); }
	public boolean method_10577(String key) { return Boolean.TRUE.equals(values.get(key)); }
	/**
	 * Stores a Boolean object, where the game stores a byte tag of 1 or 0.
	 */
	public void method_10556(String key, boolean value) { values.put(key, value); }

	/** The list under key if its elements have the given type id, else a new empty list. */
	public class_2499 method_10554(String key, int type) {
		return values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).typeId() == type) ? list : new class_2499();
	}
}
