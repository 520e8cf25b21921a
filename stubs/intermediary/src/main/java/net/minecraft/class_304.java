// Stand-in for Minecraft's KeyBinding: a key code and the presses not yet handled, with Forge's conflict context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();

	public final String translationKey, category;
	public final int code;
	public Object keyConflictContext;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
		ALL.add(this);
	}

	/** What the game does when a key goes down: each binding of that key counts a press. */
	public static void onKeyPressed(int code) {
		for (class_304 binding : ALL)
			if (binding.code == code) binding.timesPressed++;
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/** Letter keys: their key code is the letter. */
	public class_2561 method_16007() { return class_2561.method_43470(String.valueOf((char) code)); }

	public void setKeyConflictContext(Object keyConflictContext) { this.keyConflictContext = keyConflictContext; }
}
