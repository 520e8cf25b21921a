// Stand-in for Minecraft's DrawContext: records the text drawn instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> drawn = new ArrayList<>();
	private final class_4587 matrices = new class_4587();

	public class_4587 method_51448() { return matrices; }
	public void method_25300(class_327 font, String text, int x, int y, int color) { drawn.add(text); }
	public void method_27534(class_327 font, class_2561 text, int x, int y, int color) { drawn.add(text.getString()); }

	public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
		drawn.add(text.getString());
		// Counts every character as six pixels wide, where the game measures each glyph of the
		// font.
		return x + 6 * text.getString().length();
	}
}
