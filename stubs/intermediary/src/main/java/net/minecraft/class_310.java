// Stand-in for Minecraft's MinecraftClient: the scaled window size, the open screen, the options and the connection.
package net.minecraft;

public class class_310 {
	private static class_310 instance;

	public final class_315 field_1690 = new class_315();
	public final class_327 textRenderer = new class_327();
	/**
	 * Fixed here, where the game's scaled size follows the window and the GUI scale.
	 */
	public int width = 960, height = 540;
	public class_437 currentScreen;
	public class_634 connection;
	public boolean integratedServer;

	public class_310() { instance = this; }

	public static class_310 method_1551() { return instance; }
	public class_634 method_1562() { return connection; }
	public boolean method_1496() { return integratedServer; }

	public void method_1507(class_437 screen) {
		currentScreen = screen;
		if (screen != null) screen.init(this, width, height);
	}
}
