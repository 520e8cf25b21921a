// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's connection, here straight to its player on the server.
package net.minecraft;

public class class_634 {
	public final class_3222 serverPlayer;

	public class_634(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }
}
