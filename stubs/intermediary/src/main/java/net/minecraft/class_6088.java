// Stand-in for Minecraft's WorldEvents: the ids of the events a world plays for its clients.
package net.minecraft;

public final class class_6088 {
	public static final int field_31144 = 2001;
}
