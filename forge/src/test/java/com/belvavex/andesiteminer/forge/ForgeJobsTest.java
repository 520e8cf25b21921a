/*
 * Runs the same mod jobs through the example.ForgeGame host: launched once, each test resets the
 * static options, the veto list and the experience value, joins a sneaking player with an iron
 * pickaxe, mines andesite and ticks until none goes, and ends by posting ServerStoppingEvent. A
 * listener added after launch acts as another mod, cancelling break events at vetoed positions and
 * setting every event's experience.
 */
package com.belvavex.andesiteminer.forge;

import static com.belvavex.andesiteminer.config.AndesiteMinerConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belvavex.andesiteminer.config.AndesiteMinerConfig.Option;
import example.ForgeGame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The Forge jobs, started as Forge and the game start them (example.ForgeGame). */
class ForgeJobsTest {
	@TempDir static Path gameDir;
	static final List<BlockPos> vetoed = new ArrayList<>();
	static int expToDrop;
	MinecraftServer server = new MinecraftServer();
	ServerLevel level = server.overworld();
	ServerPlayer player;

	@BeforeAll
	static void launch() throws Exception {
		ForgeGame.launch(gameDir);
		// Another mod's listener, at normal priority.
		MinecraftForge.EVENT_BUS.addListener((BlockEvent.BreakEvent event) -> {
			event.setCanceled(vetoed.contains(event.getPos()));
			event.setExpToDrop(expToDrop);
		});
	}

	@BeforeEach
	@SuppressWarnings("unchecked")
	void join() {
		// Options are static, so each test starts from the defaults; the cast lets one call pass
		// any option its own default.
		ALL.forEach(o -> ((Option<Object>) o).set(o.defaultValue));
		vetoed.clear();
		expToDrop = 0;
		player = play(ForgeGame.join(server, "Steve"));
	}

	@AfterEach
	void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent()); }

	static ServerPlayer play(ServerPlayer player) {
		player.sneaking = true;
		player.getInventory().main[0] = new ItemStack(Item.IRON_PICKAXE, 1);
		return player;
	}

	/** A row of andesite from (0, 64, z) along x, mined at its start. */
	long mineRow(ServerPlayer player, int z, int length) {
		for (int x = 0; x < length; x++) level.setBlock(new BlockPos(x, 64, z), Blocks.ANDESITE);
		ForgeGame.breakBlock(player, new BlockPos(0, 64, z));
		ForgeGame.tickUntilDone(server);
		return level.count(Blocks.ANDESITE);
	}

	@Test
	void veinMiningTakesOverTheBreakEventWithItsExperience() {
		BLOCKS_PER_TICK.set(4);
		expToDrop = 2;
		for (int x = 0; x < 10; x++) level.setBlock(new BlockPos(x, 64, 0), Blocks.ANDESITE);
		// The host's break returns false, but the source is already gone: 10 - 1 = 9.
		assertFalse(ForgeGame.breakBlock(player, new BlockPos(0, 64, 0)));
		assertEquals(9, level.count(Blocks.ANDESITE));
		// The 9 left at 4 per tick take 4, 4 and 1: three ticks.
		assertEquals(3, ForgeGame.tickUntilDone(server));
		assertEquals("1 iron_pickaxe, 10 andesite", player.getInventory().toString());
		// One point of wear and the event's 2 experience per block give 10 and 2 × 10 = 20, the
		// source's included, as the host awards none for a break reported false.
		assertEquals(List.of(10, 20), List.of(player.getMainHandItem().getDamageValue(), level.experience));
	}

	@Test
	void cancelledBreaksAndFakePlayersAreLeftAlone() {
		vetoed.add(new BlockPos(0, 64, 0));
		// Vetoing the source leaves all 5; vetoing the middle block keeps just that one, 5 + 1.
		assertEquals(5, mineRow(player, 0, 5));
		vetoed.set(0, new BlockPos(2, 64, 5));
		assertEquals(5 + 1, mineRow(player, 5, 5));
		// A player made directly, never joined, breaks only the source: 6 + 2.
		assertEquals(6 + 2, mineRow(play(new ServerPlayer(server, level, "Bot")), 10, 3));
	}

	@Test
	void theTogglePacketFlipsTheToggleWhichSurvivesRespawnButNotLogout() {
		KeyMapping.onKeyPressed(GLFW.GLFW_KEY_K);
		ForgeGame.clientTick();
		assertEquals("Andesite vein miner disabled", player.actionBar.getString());
		// The respawned player keeps the disabled toggle, so only the source goes, leaving 2.
		ServerPlayer respawned = play(ForgeGame.respawn(player));
		assertEquals(2, mineRow(respawned, 0, 3));
		KeyMapping.onKeyPressed(GLFW.GLFW_KEY_K);
		ForgeGame.clientTick();
		assertEquals("Andesite vein miner enabled", respawned.actionBar.getString());
		BLOCKS_PER_TICK.set(2);
		for (int x = 0; x < 10; x++) level.setBlock(new BlockPos(x, 64, 5), Blocks.ANDESITE);
		ForgeGame.breakBlock(respawned, new BlockPos(0, 64, 5));
		// Logging out before any tick drops the vein: the 2 earlier blocks plus 9 of this row
		// remain.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(respawned));
		ForgeGame.tickUntilDone(server);
		assertEquals(2 + 9, level.count(Blocks.ANDESITE));
	}

	@Test
	void theCommonConfigFileFallsBackOnOutOfRangeValues() throws Exception {
		Path file = gameDir.resolve("config/andesiteminer-common.toml");
		save(); // the defaults, whatever another test saved
		String text = Files.readString(file);
		assertTrue(text.contains("\t#Range: 1 ~ 5000\n\tmaxBlocks = 5000\n"));
		Files.writeString(file, text.replace("maxBlocks = 5000", "maxBlocks = 9000").replace("blocksPerTick = 64", "blocksPerTick = 7"));
		// Loads the edited file directly; 9000 is out of the 1 ~ 5000 range and falls back to
		// 5000, while the valid 7 is kept and the file is rewritten with 5000 again.
		ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).load(file);
		assertEquals(List.of(5000, 7), List.of(MAX_BLOCKS.get(), BLOCKS_PER_TICK.get()));
		assertEquals(text.replace("blocksPerTick = 64", "blocksPerTick = 7"), Files.readString(file));
	}

	@Test
	void theConfigScreenFromTheModsListSavesOnDone() throws Exception {
		Screen mods = new Screen(Component.literal("Mods")) {};
		Screen screen = ForgeGame.openConfigScreen(mods);
		EditBox perTick = screen.widget(EditBox.class, "andesiteminer.config.blocks_per_tick.desc");
		Button done = screen.widget(Button.class, "gui.done");
		perTick.setValue("0");
		// Zero makes Done inactive; a valid 12 enables it, and the click applies and saves it and
		// returns to the mods list.
		assertFalse(done.active);
		perTick.setValue("12");
		done.click();
		assertSame(mods, Minecraft.getInstance().currentScreen);
		assertEquals(12, BLOCKS_PER_TICK.get());
		assertTrue(Files.readString(gameDir.resolve("config/andesiteminer-common.toml")).contains("blocksPerTick = 12"));
	}
}
