// Stand-in for Minecraft's CyclingButtonWidget, on/off only: a click flips the value and reports it.
package net.minecraft;

public class class_5676 extends class_339 {
	private boolean value;
	private final class_5678 callback;

	private class_5676(int x, int y, int width, int height, boolean value, class_5678 callback) {
		super(x, y, width, height, label(value));
		this.value = value;
		this.callback = callback;
	}

	private static class_2561 label(boolean value) { return class_2561.method_43471(value ? "options.on" : "options.off"); }

	public static class_5677 method_32613(boolean initial) { return new class_5677(initial); }

	@Override protected void onClick() {
		value = !value;
		message = label(value);
		callback.onValueChange(this, value);
	}

	public interface class_5678 {
		void onValueChange(class_5676 button, Boolean value);
	}

	/** The builder; the stand-in's labels show the value alone, as omitKeyText asks. */
	public record class_5677(boolean initial) {
		public class_5677 method_32616() { return this; }

		/**
		 * optionText is dropped, while Minecraft's button keeps it for narration.
		 */
		public class_5676 method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678 callback) {
			return new class_5676(x, y, width, height, initial, callback);
		}
	}
}
