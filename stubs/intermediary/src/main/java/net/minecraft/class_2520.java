// Stand-in for Minecraft's NbtElement: a tag with its type id.
package net.minecraft;

public interface class_2520 {
	int typeId();
}
