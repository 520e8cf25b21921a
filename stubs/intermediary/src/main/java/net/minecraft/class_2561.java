// Stand-in for Minecraft's Text (with MutableText): a literal or a translation key with formatting; getString()
// translates keys from the lang files loaded from the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2561 {
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	static {
		// Only the minecraft namespace loads by itself, so other keys read as themselves until
		// loadLanguage is called with their namespace, where the game loads the lang files of
		// every mod.
		loadLanguage("minecraft");
	}

	/** The translation key, or null for a literal. */
	public final String key;
	private final String literal;
	public final List<class_124> formatting = new ArrayList<>();

	private class_2561(String key, String literal) {
		this.key = key;
		this.literal = literal;
	}

	/** Reads assets/(namespace)/lang/en_us.json, as the game does for the resources of each mod. */
	public static void loadLanguage(String namespace) {
		try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			if (in != null)
				new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
						.entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class_2561 method_43470(String text) { return new class_2561(null, text); }
	public static class_2561 method_43471(String key) { return new class_2561(key, null); }
	public static class_2561 method_43473() { return method_43470(""); }

	public class_2561 method_27661() {
		class_2561 copy = new class_2561(key, literal);
		copy.formatting.addAll(formatting);
		return copy;
	}

	public class_2561 method_27692(class_124 format) {
		formatting.add(format);
		return this;
	}

	public class_2561 method_27695(class_124... formats) {
		formatting.addAll(List.of(formats));
		return this;
	}

	/** The text as the player reads it; an unknown key reads as itself. */
	public String getString() { return key == null ? literal : LANGUAGE.getOrDefault(key, key); }

	@Override public String toString() { return getString(); }
}
