// Stand-in for Minecraft's ServerPlayerEntity: a player on a server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer field_13995;
	public final class_3225 field_13974 = new class_3225(this);
	public boolean disconnected;

	public class_3222(MinecraftServer server, class_3218 level, String name) {
		super(level, name);
		this.field_13995 = server;
	}

	public boolean method_14239() { return disconnected; }
}
