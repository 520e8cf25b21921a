// Stand-in for Minecraft's NbtElement: a tag with its type id.
package net.minecraft;

public interface class_2520 {
	byte field_33261 = 11;

	int typeId();
}
