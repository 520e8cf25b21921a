// Example host: stands in for Forge and the game. It starts the mod named by the META-INF/mods.toml on the class path,
// then plays the mod's jobs in a small world and prints what happens.
package example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

public final class ForgeGame {

	/**
	 * As Forge: reads the mod id from mods.toml, constructs the @Mod class with that id from the same jar, posts the
	 * setup events and loads the COMMON config the mod registered from gameDir/config/(modid)-common.toml.
	 */
	public static void launch(Path gameDir) throws Exception {
		new Minecraft();
		URL modsToml = ForgeGame.class.getClassLoader().getResource("META-INF/mods.toml");
		String modId;
		try (Reader in = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
			modId = new TomlParser().parse(in).<List<Config>>get("mods").get(0).get("modId");
		}
		Component.loadLanguage(modId);
		Path jar = modsToml.getProtocol().equals("jar")
				? FileSystems.newFileSystem(URI.create(modsToml.toString().replaceFirst("!.*", "")), Map.of()).getPath("/")
				: Path.of(modsToml.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(jar)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = jar.relativize(file).toString().replace(".class", "").replace('/', '.');
				Class<?> type = Class.forName(name, false, ForgeGame.class.getClassLoader());
				Mod mod = type.getAnnotation(Mod.class);
				if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
			}
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		modBus.post(setup);
		setup.work.forEach(Runnable::run);
		modBus.post(new RegisterKeyMappingsEvent());
		Files.createDirectories(gameDir.resolve("config"));
		// Forge loads COMMON configs before it posts FMLCommonSetupEvent; in this host the file is
		// loaded only after the setup work has run.
		ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).load(gameDir.resolve("config/" + modId + "-common.toml"));
	}

	/** A player joins the server, and the client plays as that player on it, in the same process. */
	public static ServerPlayer join(MinecraftServer server, String name) {
		ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
		server.getPlayerList().players.add(player);
		Minecraft.getInstance().connection = new ClientPacketListener(player);
		Minecraft.getInstance().integratedServer = true;
		return player;
	}

	/** The game's respawn: a new player takes the old one's place, and Forge posts Clone. */
	public static ServerPlayer respawn(ServerPlayer old) {
		ServerPlayer player = new ServerPlayer(old.server, old.level, old.name);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
		old.server.getPlayerList().players.replaceAll(p -> p == old ? player : p);
		Minecraft.getInstance().connection = new ClientPacketListener(player);
		return player;
	}

	/** The game's break of a block by a player, with Forge's BreakEvent before it and its experience after. */
	public static boolean breakBlock(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.level;
		int exp = ForgeHooks.onBlockBreakEvent(level, player.gameMode.getGameModeForPlayer(), player, pos);
		if (exp == -1 || !player.gameMode.breakBlock(pos)) return false;
		if (exp > 0) ExperienceOrb.award(level, Vec3.atCenterOf(pos), exp);
		return true;
	}

	/** Ticks the server (START and END) until a tick breaks no andesite; returns the ticks that broke some. */
	public static int tickUntilDone(MinecraftServer server) {
		int ticks = 0;
		for (long left = -1; left != server.overworld().count(Blocks.ANDESITE); ticks++) {
			left = server.overworld().count(Blocks.ANDESITE);
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		}
		return ticks - 1;
	}

	/** A client tick, START and END. */
	public static void clientTick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** Opens the mod's config screen from the mods list, through the extension point the mod registered. */
	public static Screen openConfigScreen(Screen modsList) {
		Minecraft client = Minecraft.getInstance();
		client.setScreen(((ConfigScreenHandler.ConfigScreenFactory) ModLoadingContext.get().extensionPoints
				.get(ConfigScreenHandler.ConfigScreenFactory.class).get()).screenFunction().apply(client, modsList));
		return client.currentScreen;
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of("run");
		launch(gameDir);
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.overworld();
		ServerPlayer player = join(server, "Steve");
		player.sneaking = true;
		player.getInventory().main[0] = new ItemStack(Item.IRON_PICKAXE, 1);

		System.out.println("== Vein mining: a 5x5x5 andesite vein on a layer of stone");
		for (int x = 0; x < 5; x++)
			for (int z = 0; z < 5; z++) {
				level.setBlock(new BlockPos(x, 59, z), Blocks.STONE);
				for (int y = 60; y < 65; y++) level.setBlock(new BlockPos(x, y, z), Blocks.ANDESITE);
			}
		breakBlock(player, new BlockPos(2, 64, 2));
		System.out.println("ticks: " + tickUntilDone(server));
		System.out.println("andesite left: " + level.count(Blocks.ANDESITE) + ", stone left: " + level.count(Blocks.STONE));
		System.out.println("inventory: " + player.getInventory());
		System.out.println("pickaxe damage: " + player.getMainHandItem().getDamageValue() + " of " + player.getMainHandItem().getMaxDamage());

		System.out.println("== Toggle key K");
		KeyMapping.onKeyPressed(GLFW.GLFW_KEY_K);
		clientTick();
		System.out.println("action bar: " + player.actionBar);
		ServerPlayer respawned = respawn(player);
		respawned.sneaking = true;
		respawned.getInventory().main[0] = new ItemStack(Item.IRON_PICKAXE, 1);
		for (int y = 70; y < 73; y++) level.setBlock(new BlockPos(0, y, 0), Blocks.ANDESITE);
		breakBlock(respawned, new BlockPos(0, 70, 0));
		tickUntilDone(server);
		System.out.println("after respawn, broke (0, 70, 0): andesite left of 3: " + level.count(Blocks.ANDESITE)
				+ ", so vein mining is " + (level.count(Blocks.ANDESITE) == 2 ? "still off" : "on"));

		System.out.println("== Mods list: the config screen");
		Screen mods = new Screen(Component.literal("Mods")) {};
		Screen screen = openConfigScreen(mods);
		GuiGraphics g = new GuiGraphics();
		screen.render(g, 0, 0, 0);
		g.drawn.forEach(text -> System.out.println("  " + text));
		EditBox blocksPerTick = screen.widget(EditBox.class, "andesiteminer.config.blocks_per_tick.desc");
		Button done = screen.widget(Button.class, "gui.done");
		blocksPerTick.setValue("0");
		System.out.println("blocks per tick 0: Done active = " + done.active);
		blocksPerTick.setValue("16");
		System.out.println("blocks per tick 16: Done active = " + done.active);
		done.click();
		System.out.println("after Done the open screen is the mods list: " + (Minecraft.getInstance().currentScreen == mods));
		System.out.print(Files.readString(gameDir.resolve("config/andesiteminer-common.toml")));
	}

	private ForgeGame() {}
}
