/*
 * Drives the mod through the example.FabricGame host: launched once, each test joins a freshly
 * equipped player to a new server, places andesite, breaks one block and ticks until no more goes,
 * then checks counts, inventory, wear, stats and drops. Options and the veto lists are static, so
 * each test first restores defaults and clears them, and each ends by firing the server-stopping
 * event. The config tests share one file in the class-wide temp directory, edited either on disk
 * or through the Mod Menu screen.
 */
package com.belvavex.andesiteminer.fabric;

import static com.belvavex.andesiteminer.config.AndesiteMinerConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belvavex.andesiteminer.config.AndesiteMinerConfig.Option;
import com.terraformersmc.modmenu.api.ModMenuApi;
import example.FabricGame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The Fabric jobs, started as Fabric Loader and the game start them (example.FabricGame). */
class FabricJobsTest {
	static final class_2248 ANDESITE = class_2246.field_10115;
	/**
	 * Static, so its config file outlives each test and can hold values another test saved.
	 */
	@TempDir static Path gameDir;
	static List<ModMenuApi> modMenu;
	static final List<class_2338> vetoed = new ArrayList<>(), canceled = new ArrayList<>();
	/**
	 * The toggle test saves into this map and builds a second server on it.
	 */
	final Map<String, class_2487> save = new HashMap<>();
	MinecraftServer server = new MinecraftServer(save);
	class_3218 level = server.method_30002();
	class_3222 player;

	@BeforeAll
	static void launch() throws Exception {
		modMenu = FabricGame.launch(gameDir);
		// Another mod's protection, in the default phase.
		PlayerBlockBreakEvents.BEFORE.register((l, p, pos, s, be) -> !vetoed.contains(pos));
		PlayerBlockBreakEvents.CANCELED.register((l, p, pos, s, be) -> canceled.add(pos));
	}

	@BeforeEach
	@SuppressWarnings("unchecked")
	void join() {
		// The unchecked cast lets one call give each option its own default, whatever its value
		// type.
		ALL.forEach(o -> ((Option<Object>) o).set(o.defaultValue));
		vetoed.clear();
		canceled.clear();
		player = play(FabricGame.join(server, "Steve"));
	}

	@AfterEach
	void stop() { ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server); }

	static class_3222 play(class_3222 player) {
		// Sneaking with an iron pickaxe meets the default sneak and tool rules; a fresh stack also
		// clears wear, so tests call play again to re-arm a player.
		player.sneaking = true;
		player.method_31548().main[0] = new class_1799(class_1792.IRON_PICKAXE, 1);
		return player;
	}

	/** A row of andesite from (0, 64, z) along x, mined at its start. */
	long mineRow(class_3222 player, int z, int length) {
		for (int x = 0; x < length; x++) level.setBlock(new class_2338(x, 64, z), ANDESITE);
		FabricGame.breakBlock(player, new class_2338(0, 64, z));
		FabricGame.tickUntilDone(server);
		// Counts all andesite in the level, so expected values add rows left by earlier calls;
		// rows five apart on z never join one vein.
		return level.count(ANDESITE);
	}

	void tick() { ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server); }

	@Test
	void veinMiningBreaksTheConnectedAndesiteOverTicks() {
		BLOCKS_PER_TICK.set(4);
		for (int x = 0; x < 10; x++) level.setBlock(new class_2338(x, 64, 0), ANDESITE);
		level.setBlock(new class_2338(0, 63, 0), class_2246.STONE);
		// The host's break returns false, yet the source is gone: 10 - 1 = 9.
		assertFalse(FabricGame.breakBlock(player, new class_2338(0, 64, 0)));
		assertEquals(9, level.count(ANDESITE));
		tick();
		assertEquals(5, level.count(ANDESITE));
		// From 5 at 4 per tick: 4 then 1, two ticks; the stone below, another kind, stays.
		assertEquals(2, FabricGame.tickUntilDone(server));
		assertEquals(List.of(0L, 1L), List.of(level.count(ANDESITE), level.count(class_2246.STONE)));
		assertEquals("1 iron_pickaxe, 10 andesite", player.method_31548().toString());
		assertEquals(10, player.method_6047().method_7919());
		assertEquals(10, player.stats.get(class_3468.field_15427.method_14956(ANDESITE)));
		// Ten blocks at vanilla's 0.005 exhaustion each give 0.05, the bound sitting just below it
		// for float rounding.
		assertTrue(player.exhaustion > 0.049F && level.droppedItems.isEmpty());
	}

	@Test
	void theVeinKeepsToMaxBlocksMaxDistanceAndConnectedAndesite() {
		MAX_DISTANCE.set(6);
		level.setBlock(new class_2338(0, 66, 0), ANDESITE);
		// Distance 6 from x = 0 reaches x = 6: seven go, three stay, plus the unconnected block
		// two above the start: 1 + 3.
		assertEquals(1 + 3, mineRow(player, 0, 10));
		MAX_BLOCKS.set(3);
		// Three blocks per activation leave 7 of the next row; a one-block row then just loses its
		// source.
		assertEquals(4 + 7, mineRow(player, 5, 10));
		assertEquals(11, mineRow(player, 10, 1));
		assertEquals("1 iron_pickaxe, 11 andesite", player.method_31548().toString());
		AUTO_PICKUP.set(false);
		assertEquals(11, mineRow(player, 15, 3));
		assertEquals(3, level.droppedItems.size());
	}

	@Test
	void breaksStayOrdinaryWithoutSneakingToolToggleOrForFakePlayers() {
		player.sneaking = false;
		assertEquals(2, mineRow(player, 0, 3));
		REQUIRE_SNEAK.set(false);
		// Unsneaking left 2 of 3; with the sneak rule off the whole row goes.
		assertEquals(2, mineRow(player, 5, 3));
		player.method_31548().main[0] = new class_1799(new class_1792("stick", 0, false), 1);
		// A stick stops the vein even though the sneak rule is off: 2 + 2.
		assertEquals(4, mineRow(player, 10, 3));
		REQUIRE_PROPER_TOOL.set(false);
		assertEquals(4, mineRow(player, 15, 3));
		play(player);
		ENABLED.set(false);
		// Disabled in the config, only the source goes: 4 + 2; the FakePlayer below then breaks
		// only its source too: 6 + 2.
		assertEquals(6, mineRow(player, 20, 3));
		ENABLED.set(true);
		assertEquals(8, mineRow(play(new FakePlayer(level, "Bot")), 25, 3));
		// Four ordinary breaks but three drops: the stick's break dropped nothing, and the vein
		// breaks went to the inventory.
		assertEquals(List.of("1 andesite", "1 andesite", "1 andesite"), level.droppedItems.stream().map(Object::toString).toList());
	}

	@Test
	void creativePlayersGetNoDropsStatsOrWear() {
		player.field_13974.setGameMode(class_1934.CREATIVE);
		assertEquals(0, mineRow(player, 0, 5));
		assertEquals("1 iron_pickaxe", player.method_31548().toString());
		assertEquals(0, player.method_6047().method_7919());
		assertTrue(player.stats.isEmpty() && level.droppedItems.isEmpty());
	}

	@Test
	void theVeinStopsBeforeTheToolBreaksOrWhenItIsSwapped() {
		player.method_6047().damage = 245;
		// Wear 245 reaches 249 after four blocks; a fifth would make 250, where the unguarded case
		// below ends the tool, so 6 stay.
		assertEquals(6, mineRow(player, 0, 10));
		assertEquals(249, player.method_6047().method_7919());
		PREVENT_TOOL_BREAK.set(false);
		play(player).method_6047().damage = 245;
		// Unguarded, five blocks take wear to 250 and use the tool up, leaving 5.
		assertEquals(6 + 5, mineRow(player, 5, 10));
		assertTrue(player.method_6047().method_7960());
		play(player);
		BLOCKS_PER_TICK.set(2);
		for (int x = 0; x < 10; x++) level.setBlock(new class_2338(x, 64, 10), ANDESITE);
		FabricGame.breakBlock(player, new class_2338(0, 64, 10));
		tick();
		player.method_31548().main[0] = new class_1799(new class_1792("diamond_pickaxe", 1561, true), 1);
		FabricGame.tickUntilDone(server);
		// The source and one tick of 2 leave 7; swapping the held item ends the vein, so 11 + 7.
		assertEquals(11 + 7, level.count(ANDESITE));
	}

	@Test
	void otherModsVetoTheSourceAndSingleBlocksFirst() {
		vetoed.add(new class_2338(0, 64, 0));
		assertEquals(5, mineRow(player, 0, 5));
		vetoed.set(0, new class_2338(2, 64, 5));
		// A vetoed source keeps all 5; a vetoed middle block stays alone, and the blocks past it
		// still go.
		assertEquals(5 + 1, mineRow(player, 5, 5));
		assertEquals(ANDESITE, level.method_8320(vetoed.get(0)).method_26204());
		assertTrue(canceled.containsAll(List.of(new class_2338(0, 64, 0), vetoed.get(0))));
	}

	@Test
	void logoutStopsTheVein() {
		BLOCKS_PER_TICK.set(2);
		for (int x = 0; x < 10; x++) level.setBlock(new class_2338(x, 64, 0), ANDESITE);
		FabricGame.breakBlock(player, new class_2338(0, 64, 0));
		tick();
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
		FabricGame.tickUntilDone(server);
		// The source and one tick of 2 leave 7; the disconnect drops the vein, so later ticks
		// break nothing.
		assertEquals(7, level.count(ANDESITE));
	}

	@Test
	void theToggleKeyFlipsTheSavedToggleAndTellsThePlayer() {
		assertEquals("Andesite vein miner disabled", toggle(player));
		assertEquals(2, mineRow(player, 0, 3));
		level.method_17983().save();
		server = new MinecraftServer(save);
		level = server.method_30002();
		class_3222 again = play(FabricGame.join(server, "Steve"));
		// The disabled toggle comes back through the save into the shared map, so the rejoining
		// player again breaks only the source.
		assertEquals(2, mineRow(again, 0, 3));
		assertEquals("Andesite vein miner enabled", toggle(again));
		assertEquals(2, mineRow(again, 5, 3));
		ENABLED.set(false);
		toggle(again);
		// With ENABLED off the key reports the config; the first such press's message goes
		// unchecked.
		assertEquals("Andesite vein miner is disabled in the config", toggle(again));
	}

	static String toggle(class_3222 player) {
		class_304.onKeyPressed(GLFW.GLFW_KEY_K);
		// The press is acted on only when a client end tick runs; the reply lands in the player's
		// action bar.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
		return player.actionBar.getString();
	}

	@Test
	void theConfigFileHasTheDefaultsFallsBackOnBadValuesAndReloadsAfterAnEdit() throws Exception {
		Path file = gameDir.resolve("config/andesiteminer-common.toml");
		save(); // the defaults, whatever another test saved
		String text = Files.readString(file);
		assertTrue(text.contains("[limits]\n\t#Maximum blocks broken per activation (including the block you mined).\n\t#Range: 1 ~ 5000\n\tmaxBlocks = 5000\n"));
		// 9000 is outside 1 ~ 5000, True is not a TOML boolean, 7 is valid, and maxDistance loses
		// its line entirely.
		Files.writeString(file, text.replace("maxBlocks = 5000", "maxBlocks = 9000").replace("autoPickup = true", "autoPickup = True")
				.replace("blocksPerTick = 64", "blocksPerTick = 7").replace("\tmaxDistance = 64\n", ""));
		// A modification time five seconds ahead marks the file as newer, and forty ticks give a
		// reload the time to run.
		Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 5000));
		for (int i = 0; i < 40; i++) tick();
		assertEquals(List.of(7, 5000, 64, true), List.of(BLOCKS_PER_TICK.get(), MAX_BLOCKS.get(), MAX_DISTANCE.get(), AUTO_PICKUP.get()));
		// Only the valid 7 is taken; the rest fall back to their defaults and the file is
		// rewritten with them.
		assertEquals(text.replace("blocksPerTick = 64", "blocksPerTick = 7"), Files.readString(file));
	}

	@Test
	void theConfigScreenSavesItsDraftOnDoneOnly() throws Exception {
		class_310 client = class_310.method_1551();
		class_437 mods = new class_437(class_2561.method_43470("Mods")) {};
		class_437 screen = FabricGame.openConfigScreen(modMenu.get(0), mods);
		class_332 g = new class_332();
		screen.method_25394(g, 0, 0, 0);
		assertTrue(g.drawn.containsAll(List.of("ANDESITE MINER", "Limits", "Blocks per tick", "64", "Large limits can cause lag on servers.")));
		class_342 perTick = screen.widget(class_342.class, "andesiteminer.config.blocks_per_tick.desc");
		class_4185 done = screen.widget(class_4185.class, "gui.done");
		perTick.method_1852("0");
		// Zero disables Done and colours the field 0xFF5555, so the click below leaves the screen
		// open.
		assertEquals(List.of(false, 0xFF5555), List.of(done.field_22763, perTick.color));
		done.click();
		assertSame(screen, client.currentScreen);
		perTick.method_1852("12");
		screen.widget(class_339.class, "andesiteminer.config.auto_pickup.desc").click();
		done.click();
		assertSame(mods, client.currentScreen);
		// The draft applies only on Done, which returns to the mods list and saves the file.
		assertEquals(List.of(12, false), List.of(BLOCKS_PER_TICK.get(), AUTO_PICKUP.get()));
		assertTrue(Files.readString(gameDir.resolve("config/andesiteminer-common.toml")).contains("blocksPerTick = 12\n\n[drops]\n\t#Put the drops directly into the player's inventory. Whatever does not fit is dropped on the ground.\n\tautoPickup = false"));
	}

	@Test
	void theConfigScreenResetsCancelsAndOpensTheKeyBinds() {
		class_310 client = class_310.method_1551();
		class_437 mods = new class_437(class_2561.method_43470("Mods")) {};
		MAX_BLOCKS.set(10);
		class_437 screen = FabricGame.openConfigScreen(modMenu.get(0), mods);
		screen.widget(class_342.class, "andesiteminer.config.max_blocks.desc").method_1852("");
		assertFalse(screen.widget(class_4185.class, "gui.done").field_22763);
		screen.widget(class_4185.class, "andesiteminer.config.reset").click();
		assertEquals("5000", screen.widget(class_342.class, "andesiteminer.config.max_blocks.desc").getText());
		// An empty field disables Done; reset refills the 5000 default and re-enables it, and
		// cancel then drops the draft, keeping 10.
		assertTrue(screen.widget(class_4185.class, "gui.done").field_22763);
		screen.widget(class_4185.class, "gui.cancel").click();
		assertEquals(10, MAX_BLOCKS.get());
		client.method_1507(screen);
		screen.widget(class_4185.class, "andesiteminer.config.key.desc").click();
		assertInstanceOf(class_6599.class, client.currentScreen);
		client.currentScreen.keyPressed(GLFW.GLFW_KEY_ESCAPE);
		assertSame(screen, client.currentScreen);
		screen.keyPressed(GLFW.GLFW_KEY_ESCAPE);
		// Escape closes the key-binds screen back to this one, and this screen to the mods list,
		// still without saving.
		assertSame(mods, client.currentScreen);
		assertEquals(10, MAX_BLOCKS.get());
	}
}
