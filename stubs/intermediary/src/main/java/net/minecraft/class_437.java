// Stand-in for Minecraft's Screen: a title, a size, the widgets added in init, Escape, closing, and finding a widget by its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.lwjgl.glfw.GLFW;

public class class_437 {
	public final class_2561 title;
	public final List<class_339> children = new ArrayList<>();
	protected class_310 field_22787;
	protected int field_22789, field_22790;
	protected class_327 field_22793;

	protected class_437(class_2561 title) { this.title = title; }

	/** What the game calls when the screen opens. */
	public void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = client.textRenderer;
		method_41843();
	}

	protected void method_25426() {}

	protected void method_41843() {
		children.clear();
		method_25426();
	}

	protected <T extends class_339> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public void method_25419() { field_22787.method_1507(null); }

	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		for (class_339 widget : children) widget.method_25394(g, mouseX, mouseY, partialTick);
	}

	/** Escape closes the screen. */
	public void keyPressed(int key) {
		// Escape always closes here, while Minecraft's Screen first asks shouldCloseOnEsc, and its
		// keyPressed also takes scan code and modifiers and returns whether the key was handled.
		if (key == GLFW.GLFW_KEY_ESCAPE) method_25419();
	}

	/** The widget whose label or tooltip has this translation key, in the screen or the rows of its lists. */
	public <T extends class_339> T widget(Class<T> type, String key) {
		return children.stream().flatMap(w -> w instanceof class_4265<?> list
						? list.entries.stream().flatMap(e -> e.method_25396().stream().map(c -> (class_339) c)) : Stream.of(w))
				.filter(type::isInstance).map(type::cast)
				.filter(w -> key.equals(w.message.key) || w.tooltip != null && key.equals(w.tooltip.text().key))
				.findFirst().orElseThrow();
	}
}
