// Stand-in for Minecraft's PlayerInventory: 36 slots, slot 0 in the hand.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_1661 {
	public final class_1799[] main = new class_1799[36];

	public class_1661() { Arrays.fill(main, class_1799.EMPTY); }

	/** Tops up stacks of the same item, then fills empty slots; what does not fit stays in stack. */
	public boolean method_7394(class_1799 stack) {
		int before = stack.count;
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			class_1799 slot = main[i];
			if (!slot.method_7960() && slot.method_7909() == stack.method_7909()) {
				int moved = Math.min(stack.count, slot.maxCount() - slot.count);
				slot.count += moved;
				stack.count -= moved;
			}
		}
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			if (main[i].method_7960()) {
				// Puts the whole rest into one empty slot, even past the stack limit, where the
				// game splits it across slots.
				main[i] = stack.method_7972();
				stack.count = 0;
			}
		}
		return stack.count < before;
	}

	@Override public String toString() {
		return Arrays.stream(main).filter(s -> !s.method_7960()).map(class_1799::toString).collect(Collectors.joining(", "));
	}
}
