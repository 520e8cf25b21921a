// The Forge build's remap step: rewrites Minecraft's intermediary names in Java sources as Mojang's, as text.
// Usage: java Remap.java MAPPING OUT_DIR SOURCE_DIR... [-SKIPPED_DIR...]
// A file whose class is a Minecraft class lands in that class's Mojang package, with imports for the classes it names.

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Remap {
	/**
	 * Whole-word tokens such as class_123, method_45 or field_6; every one left after the
	 * qualified pass must have a name in the mapping.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\b(class|method|field)_\\d+\\b");
	/**
	 * Qualified references under net.minecraft, with any chain of nested class tokens.
	 */
	private static final Pattern QUALIFIED = Pattern.compile("net\\.minecraft\\.(class_\\d+(\\.class_\\d+)*)");

	public static void main(String[] args) throws IOException {
		Map<String, String> names = new HashMap<>(), classes = new HashMap<>();
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			// Each line is token, tab, Mojang name, with $ joining nested classes in both;
			// class_1$class_2 and a.B$C give names class_2 → C and classes class_1$class_2 →
			// a.B.C.
			String[] entry = line.split("\t");
			String token = entry[0].substring(entry[0].lastIndexOf('$') + 1);
			names.put(token, entry[1].substring(Math.max(entry[1].lastIndexOf('.'), entry[1].lastIndexOf('$')) + 1));
			if (token.startsWith("class_")) classes.put(entry[0], entry[1].replace('$', '.'));
		}
		Path out = Path.of(args[1]);
		List<Path> sources = new ArrayList<>(), skipped = new ArrayList<>();
		for (int i = 2; i < args.length; i++)
			(args[i].startsWith("-") ? skipped : sources).add(Path.of(args[i].replaceFirst("^-", "")));
		for (Path source : sources) {
			List<Path> files;
			try (Stream<Path> walk = Files.walk(source)) {
				files = walk.filter(f -> f.toString().endsWith(".java") && skipped.stream().noneMatch(f::startsWith)).toList();
			}
			for (Path file : files) {
				String text = Files.readString(file);
				String own = file.getFileName().toString().replace(".java", "");
				TreeSet<String> imports = new TreeSet<>();
				// Imports come from the tokens before renaming; only whole mapped keys count, so
				// nested classes, keyed with $, get none, and the file's own class is skipped. The
				// TreeSet sorts and drops duplicates.
				for (Matcher m = TOKEN.matcher(text); m.find(); )
					if (classes.containsKey(m.group()) && !m.group().equals(own)) imports.add("import " + classes.get(m.group()) + ";");
				// Qualified names go first, with $ restored for the lookup; the token pass would
				// otherwise rename each part alone.
				text = replace(QUALIFIED, text, m -> classes.get(m.group(1).replace('.', '$')));
				text = replace(TOKEN, text, m -> {
					String name = names.get(m.group());
					if (name == null) throw new IllegalStateException(file + ": no Mojang name for " + m.group());
					return name;
				});
				String fullName = classes.getOrDefault(own, "");
				// A mapped class moves to its Mojang package; any other file keeps the package it
				// declares.
				String pkg = fullName.isEmpty() ? text.replaceAll("(?s).*?package ([\\w.]+);.*", "$1") : fullName.substring(0, fullName.lastIndexOf('.'));
				text = text.replaceFirst("package [\\w.]+;", "package " + pkg + ";\n\n" + String.join("\n", imports));
				Path target = out.resolve(pkg.replace('.', '/')).resolve(names.getOrDefault(own, own) + ".java");
				Files.createDirectories(target.getParent());
				Files.writeString(target, text);
			}
		}
	}

	private static String replace(Pattern pattern, String text, Function<Matcher, String> replacement) {
		Matcher m = pattern.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(replacement.apply(m)));
		return m.appendTail(sb).toString();
	}
}
