// Stand-in for Minecraft's NbtHelper: a UUID as an int array of four.
package net.minecraft;

import java.util.UUID;

public final class class_2512 {
	public static class_2495 method_25929(UUID uuid) {
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		return new class_2495(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public static UUID method_25930(class_2520 tag) {
		// Other tag types throw ClassCastException here, IllegalArgumentException in Minecraft.
		int[] v = ((class_2495) tag).value();
		if (v.length != 4) throw new IllegalArgumentException("A UUID needs 4 ints, got " + v.length);
		return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
	}
}
