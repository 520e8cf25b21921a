// Stand-in for Minecraft's PersistentStateManager: saved data by name, read back through its type from the save's tags.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
	private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {};

	private final Map<String, class_18> loaded = new HashMap<>();
	/** The world save: the tags written by {@link #save()}. */
	private final Map<String, class_2487> saved;

	public class_26(Map<String, class_2487> saved) { this.saved = saved; }

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String name) {
		return (T) loaded.computeIfAbsent(name, n -> saved.containsKey(n)
				? type.deserializer().apply(saved.get(n), REGISTRIES) : type.constructor().get());
	}

	/** Writes every dirty state to the save, as the game does when it saves the world. */
	public void save() {
		loaded.forEach((name, state) -> {
			if (state.dirty) saved.put(name, state.method_75(new class_2487(), REGISTRIES));
			state.dirty = false;
		});
	}
}
