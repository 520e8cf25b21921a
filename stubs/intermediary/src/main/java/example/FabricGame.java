// Example host: stands in for Fabric Loader and the game. It starts the mod from the fabric.mod.json on the class path,
// then plays the mod's jobs in a small world and prints what happens.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public final class FabricGame {

	/** As Fabric Loader: creates each entrypoint that fabric.mod.json names, and calls main and client ones; returns the modmenu ones. */
	public static List<ModMenuApi> launch(Path gameDir) throws Exception {
		FabricLoader.getInstance().gameDir = gameDir;
		new class_310();
		JsonObject mod;
		try (Reader in = new InputStreamReader(FabricGame.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(in).getAsJsonObject();
		}
		class_2561.loadLanguage(mod.get("id").getAsString());
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (Object main : create(entrypoints, "main")) ((ModInitializer) main).onInitialize();
		// Client entrypoints always run here, while Fabric Loader runs them only on the physical
		// client.
		for (Object client : create(entrypoints, "client")) ((ClientModInitializer) client).onInitializeClient();
		List<ModMenuApi> modMenu = new ArrayList<>();
		for (Object api : create(entrypoints, "modmenu")) modMenu.add((ModMenuApi) api);
		return modMenu;
	}

	private static List<Object> create(JsonObject entrypoints, String key) throws Exception {
		List<Object> created = new ArrayList<>();
		// Each entry must be a class name with a public no-argument constructor, and a missing key
		// fails on the null array; Fabric Loader also takes adapter objects and Class::member
		// references, and treats a missing key as no entrypoints.
		for (JsonElement name : entrypoints.getAsJsonArray(key))
			created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
		return created;
	}

	/** A player joins the server, and the client plays as that player on it, in the same process. */
	public static class_3222 join(MinecraftServer server, String name) {
		class_3222 player = new class_3222(server, server.method_30002(), name);
		server.method_3760().players.add(player);
		// Here the client's connection holds the server's own player object, while in the game the
		// client plays through a separate player entity of its own.
		class_310.method_1551().connection = new class_634(player);
		class_310.method_1551().integratedServer = true;
		return player;
	}

	/** The game's break of a block by a player, with Fabric API's events around it. */
	public static boolean breakBlock(class_3222 player, class_2338 pos) {
		class_3218 level = player.level;
		class_2680 state = level.method_8320(pos);
		class_2586 blockEntity = level.method_8321(pos);
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, blockEntity)) {
			PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(level, player, pos, state, blockEntity);
			return false;
		}
		if (!player.field_13974.breakBlock(pos)) return false;
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
		return true;
	}

	/** Ticks the server until a tick breaks no andesite; returns the ticks that broke some. */
	public static int tickUntilDone(MinecraftServer server) {
		int ticks = 0;
		for (long left = -1; left != server.method_30002().count(class_2246.field_10115); ticks++) {
			left = server.method_30002().count(class_2246.field_10115);
			ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
		}
		return ticks - 1;
	}

	/** Opens the mod's config screen from Mod Menu's list, through the modmenu entrypoint. */
	public static class_437 openConfigScreen(ModMenuApi api, class_437 modsList) {
		class_310 client = class_310.method_1551();
		client.method_1507(api.getModConfigScreenFactory().create(modsList));
		return client.currentScreen;
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of("run");
		List<ModMenuApi> modMenu = launch(gameDir);
		MinecraftServer server = new MinecraftServer();
		class_3218 level = server.method_30002();
		class_3222 player = join(server, "Steve");
		player.sneaking = true;
		player.method_31548().main[0] = new class_1799(class_1792.IRON_PICKAXE, 1);

		System.out.println("== Vein mining: a 5x5x5 andesite vein on a layer of stone");
		for (int x = 0; x < 5; x++)
			for (int z = 0; z < 5; z++) {
				level.setBlock(new class_2338(x, 59, z), class_2246.STONE);
				for (int y = 60; y < 65; y++) level.setBlock(new class_2338(x, y, z), class_2246.field_10115);
			}
		breakBlock(player, new class_2338(2, 64, 2));
		System.out.println("ticks: " + tickUntilDone(server));
		System.out.println("andesite left: " + level.count(class_2246.field_10115) + ", stone left: " + level.count(class_2246.STONE));
		System.out.println("inventory: " + player.method_31548());
		System.out.println("pickaxe damage: " + player.method_6047().method_7919() + " of " + player.method_6047().method_7936());

		System.out.println("== Toggle key K");
		class_304.onKeyPressed(GLFW.GLFW_KEY_K);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
		System.out.println("action bar: " + player.actionBar);
		for (int y = 70; y < 73; y++) level.setBlock(new class_2338(0, y, 0), class_2246.field_10115);
		breakBlock(player, new class_2338(0, 70, 0));
		tickUntilDone(server);
		System.out.println("broke (0, 70, 0): andesite left of 3: " + level.count(class_2246.field_10115) + ", items on the ground: " + level.droppedItems);

		System.out.println("== Mod Menu: the config screen");
		class_310 client = class_310.method_1551();
		class_437 mods = new class_437(class_2561.method_43470("Mods")) {};
		class_437 screen = openConfigScreen(modMenu.get(0), mods);
		class_332 g = new class_332();
		screen.method_25394(g, 0, 0, 0);
		g.drawn.forEach(text -> System.out.println("  " + text));
		class_342 blocksPerTick = screen.widget(class_342.class, "andesiteminer.config.blocks_per_tick.desc");
		class_4185 done = screen.widget(class_4185.class, "gui.done");
		blocksPerTick.method_1852("0");
		System.out.println("blocks per tick 0: Done active = " + done.field_22763);
		blocksPerTick.method_1852("16");
		System.out.println("blocks per tick 16: Done active = " + done.field_22763);
		done.click();
		System.out.println("after Done the open screen is the mods list: " + (client.currentScreen == mods));
		System.out.print(Files.readString(gameDir.resolve("config/andesiteminer-common.toml")));
	}

	private FabricGame() {}
}
