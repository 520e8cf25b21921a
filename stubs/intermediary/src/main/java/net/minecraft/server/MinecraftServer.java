// Stand-in for Minecraft's MinecraftServer: the overworld, its save and the player list.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3218 overworld;
	private final class_3324 playerList = new class_3324();

	public MinecraftServer() { this(new HashMap<>()); }

	/** A server on an existing save, such as the one an earlier server wrote. */
	public MinecraftServer(Map<String, class_2487> savedData) { overworld = new class_3218(this, savedData); }

	public class_3218 method_30002() { return overworld; }
	public class_3324 method_3760() { return playerList; }
}
