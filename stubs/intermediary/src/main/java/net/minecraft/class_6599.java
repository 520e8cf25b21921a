// Stand-in for Minecraft's KeybindsScreen: opened over a parent screen, and closing back to it.
package net.minecraft;

public class class_6599 extends class_437 {
	private final class_437 parent;
	public final class_315 options;

	public class_6599(class_437 parent, class_315 options) {
		super(class_2561.method_43471("controls.keybinds.title"));
		this.parent = parent;
		this.options = options;
	}

	@Override public void method_25419() { field_22787.method_1507(parent); }
}
