// Stand-in for Minecraft's ElementListWidget (with EntryListWidget): rows of entries, drawn while inside the list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_339 {
	public final List<E> entries = new ArrayList<>();
	private final int itemHeight;

	public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, class_2561.method_43473());
		this.itemHeight = itemHeight;
	}

	protected int method_25321(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	public int method_25322() { return 220; }
	protected int method_25329() { return x + field_22758 / 2 + 124; }

	@Override public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		int rowWidth = method_25322(), left = x + field_22758 / 2 - rowWidth / 2;
		for (int i = 0; i < entries.size(); i++) {
			int top = y + 4 + i * itemHeight;
			boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + itemHeight;
			// Rows that would cross the bottom edge are skipped; this stub keeps no scroll amount,
			// unlike Minecraft's list, which scrolls to them.
			if (top + itemHeight <= y + height)
				entries.get(i).method_25343(g, i, top, left, rowWidth, itemHeight - 4, mouseX, mouseY, hovered, partialTick);
		}
	}

	public abstract static class class_4266<E extends class_4266<E>> {
		public abstract void method_25343(class_332 g, int index, int y, int x, int entryWidth, int entryHeight,
				int mouseX, int mouseY, boolean hovered, float partialTick);
		public abstract List<? extends class_364> method_25396();
		public abstract List<? extends class_6379> method_37025();
	}
}
