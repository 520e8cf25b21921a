// Stand-in for Forge's ForgeConfigSpec: options defined by path, with comments and ranges, kept in a TOML file through
// night-config. On load, a value that is missing, of the wrong type or out of range is put back to its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> comments;
	private CommentedFileConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
		this.values = values;
		this.comments = comments;
		values.forEach(v -> v.spec = this);
	}

	/** What Forge does with a registered config: reads the file, corrects it and writes it back in the spec's order. */
	public void load(Path file) {
		CommentedFileConfig read = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
		read.load();
		config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
		for (ConfigValue<?> value : values) {
			Object inFile = read.get(value.path);
			config.set(value.path, value.valid.test(inFile) ? inFile : value.defaultValue);
		}
		comments.forEach(config::setComment);
		save();
	}

	public void save() { config.save(); }

	public static class ConfigValue<T> {
		final List<String> path;
		private final T defaultValue;
		private final Predicate<Object> valid;
		private ForgeConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.valid = valid;
		}

		public T get() {
			if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
			return spec.config.get(path);
		}

		/**
		 * Before load this stub fails with a NullPointerException on the null config, while Forge
		 * throws an IllegalStateException for a value set with no config loaded.
		 */
		public void set(T value) { spec.config.set(path, value); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue, v -> v instanceof Boolean); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, int defaultValue, int min, int max) {
			super(path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
		}
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private String comment;

		/** Comments the next section or value. */
		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			section.add(name);
			takeComment(List.copyOf(section), "");
			return this;
		}

		public Builder pop() {
			// Popping with no section pushed throws IndexOutOfBoundsException here, while Forge
			// throws IllegalArgumentException for popping more than was pushed.
			section.remove(section.size() - 1);
			return this;
		}

		public BooleanValue define(String key, boolean defaultValue) {
			return add(new BooleanValue(path(key), defaultValue), "");
		}

		public IntValue defineInRange(String key, int defaultValue, int min, int max) {
			return add(new IntValue(path(key), defaultValue, min, max), "Range: " + min + " ~ " + max);
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(values, comments); }

		private List<String> path(String key) {
			List<String> path = new ArrayList<>(section);
			path.add(key);
			return path;
		}

		private <V extends ConfigValue<?>> V add(V value, String range) {
			values.add(value);
			takeComment(value.path, range);
			return value;
		}

		private void takeComment(List<String> path, String range) {
			String text = comment == null ? range : range.isEmpty() ? comment : comment + "\n" + range;
			if (!text.isEmpty()) comments.put(path, text);
			comment = null;
		}
	}
}
