// Stand-in for Minecraft's TextFieldWidget: text kept to a filter and a maximum length, reported to a listener.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private Predicate<String> filter = s -> true;
	private Consumer<String> listener;
	public int color = 0xE0E0E0;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	/**
	 * Unlike Minecraft, which also cuts text already longer than the new maximum and reports it,
	 * this stub only stores the limit.
	 */
	public void method_1880(int maxLength) { this.maxLength = maxLength; }
	public void method_1890(Predicate<String> filter) { this.filter = filter; }
	public void method_1863(Consumer<String> listener) { this.listener = listener; }
	public void method_1868(int color) { this.color = color; }
	public String getText() { return text; }

	/** Also what typing over the whole text does. */
	public void method_1852(String text) {
		if (!filter.test(text)) return;
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (listener != null) listener.accept(this.text);
	}

	@Override public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		g.method_27535(class_310.method_1551().textRenderer, class_2561.method_43470(text), x + 4, y + (height - 8) / 2, color);
	}
}
