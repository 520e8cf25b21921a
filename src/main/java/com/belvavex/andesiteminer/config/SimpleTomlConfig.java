package com.belvavex.andesiteminer.config;

import static com.belvavex.andesiteminer.config.AndesiteMinerConfig.ALL;
import static com.belvavex.andesiteminer.config.AndesiteMinerConfig.SECTIONS;
import static com.belvavex.andesiteminer.config.AndesiteMinerConfig.setSaver;

import com.belvavex.andesiteminer.config.AndesiteMinerConfig.BoolOption;
import com.belvavex.andesiteminer.config.AndesiteMinerConfig.IntOption;
import com.belvavex.andesiteminer.config.AndesiteMinerConfig.Option;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A small dependency-free reader and writer for the mod's TOML config file.
 *
 * <p>Format — one {@code [section]} header per section, options as tab-indented
 * {@code key = value} lines:
 * <pre>
 * #section comment
 * [general]
 *     #option comment
 *     enableVeinMiner = true
 * </pre>
 * Options can only be Boolean or Integer; the allowed range of an Integer is written as a
 * comment ("Range: min ~ max") and enforced on load. Missing, invalid or out-of-range values
 * fall back to the option's default and trigger a rewrite of the whole file. Comments are
 * regenerated from the option declarations on every save, so hand-written comments are not kept.
 */
public final class SimpleTomlConfig {

	private static final Logger LOGGER = LoggerFactory.getLogger("Andesite Miner");

	private final Path file;
	private final Map<Option<?>, Object> values = new ConcurrentHashMap<>();
	/**
	 * Starts at -1 so reloadIfChanged loads an existing file until it has been read or written
	 * once.
	 */
	private long lastModified = -1;

	public SimpleTomlConfig(Path file) {
		this.file = file;
		for (var option : ALL) {
			values.put(option, option.defaultValue);
			bind(option);
		}
		// Points AndesiteMinerConfig.save() at this instance; a later instance would replace it.
		setSaver(this::save);
	}

	/** Captures the option's own type so the lambdas stay well typed. */
	@SuppressWarnings("unchecked")
	private <T> void bind(Option<T> option) {
		option.bind(() -> (T) values.get(option),
				value -> values.put(option, value));
	}

	public void load() {
		if (!Files.exists(file)) {
			// A missing file is created with the defaults the constructor put in values.
			save();
			return;
		}
		// Raw "section.key" -> value-text map; unknown and malformed lines are ignored.
		var raw = new HashMap<String, String>();
		try {
			// Lines before any header get an empty section, so "key = 1" is stored as ".key" and
			// matches no option.
			var section = "";
			for (var line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				line = line.strip();
				if (line.isEmpty() || line.startsWith("#")) continue;
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1).strip();
					continue;
				}
				var eq = line.indexOf('=');
				if (eq < 0) continue;
				var value = line.substring(eq + 1);
				var hash = value.indexOf('#');
				// "maxBlocks = 300 # note" keeps only "300".
				if (hash >= 0) value = value.substring(0, hash); // end of line comment
				// A key repeated in a section is overwritten, so its last line wins.
				raw.put(section + "." + line.substring(0, eq).strip(), value.strip());
			}
			lastModified = Files.getLastModifiedTime(file).toMillis();
		} catch (IOException e) {
			// values is left as it was, which on the first load means the constructor's defaults.
			LOGGER.error("Could not read {}, using the defaults", file, e);
			return;
		}
		var needsRewrite = false;
		for (var option : ALL) {
			var text = raw.get(option.section + "." + option.key);
			var parsed = text == null ? null : parse(option, text);
			if (parsed == null) {
				if (text != null)
					LOGGER.warn("Invalid value '{}' for {} in {}, using the default", text, option.key, file);
				parsed = option.defaultValue;
				// A missing key also forces a rewrite, so any option absent from the file is
				// written into it.
				needsRewrite = true;
			}
			values.put(option, parsed);
		}
		if (needsRewrite)
			save();
	}

	/** Re-reads the file if its modification time changed since the last read or write. */
	public void reloadIfChanged() {
		try {
			// Any difference counts, not only a newer time; save() records its own write time, so
			// the mod's own writes do not trigger a reload.
			if (Files.exists(file) && Files.getLastModifiedTime(file).toMillis() != lastModified) {
				load();
				LOGGER.info("Reloaded {}", file);
			}
		} catch (IOException ignored) {
		}
	}

	/** Returns null when the text does not parse as the option's type or is out of range. */
	private static Object parse(Option<?> option, String text) {
		if (option instanceof BoolOption)
			return switch (text) {
				// Exact and case-sensitive: "True" or "1" is invalid and falls back to the
				// default.
				case "true" -> true;
				case "false" -> false;
				default -> null;
			};
		var intOption = (IntOption) option;
		try {
			var v = Integer.parseInt(text);
			return v >= intOption.min && v <= intOption.max ? v : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Synchronized so two saves never write at the same time.
	 */
	public synchronized void save() {
		var out = new StringBuilder();
		SECTIONS.forEach((section, sectionComment) -> {
			// A blank line separates sections, with none before the first.
			if (!out.isEmpty()) out.append('\n');
			if (sectionComment != null) out.append('#').append(sectionComment).append('\n');
			out.append('[').append(section).append("]\n");
			for (var option : ALL) {
				if (!option.section.equals(section)) continue;
				for (var line : option.comment)
					out.append("\t#").append(line).append('\n');
				if (option instanceof IntOption intOption)
					out.append("\t#Range: ").append(intOption.min).append(" ~ ").append(intOption.max).append('\n');
				out.append('\t').append(option.key).append(" = ").append(values.get(option)).append('\n');
			}
		});
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, out, StandardCharsets.UTF_8);
			lastModified = Files.getLastModifiedTime(file).toMillis();
		} catch (IOException e) {
			LOGGER.error("Could not write {}", file, e);
		}
	}
}
