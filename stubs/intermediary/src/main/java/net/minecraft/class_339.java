// Stand-in for Minecraft's ClickableWidget: a placed widget with a message and a tooltip; clicks reach it only while active.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
	public boolean field_22763 = true;
	protected int field_22758;
	public int x, y, height;
	public class_2561 message;
	public class_7919 tooltip;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.height = height;
		this.message = message;
	}

	public void method_46421(int x) { this.x = x; }
	public void method_46419(int y) { this.y = y; }
	public int method_25368() { return field_22758; }
	public int method_25364() { return height; }
	public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }

	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		g.method_27534(class_310.method_1551().textRenderer, message, x + field_22758 / 2, y + (height - 8) / 2, 0xFFFFFF);
	}

	/** A click on the widget. */
	public void click() {
		// Checks only that the widget is active, where the game also needs it visible and the
		// click inside it, and plays a sound.
		if (field_22763) onClick();
	}

	protected void onClick() {}
}
