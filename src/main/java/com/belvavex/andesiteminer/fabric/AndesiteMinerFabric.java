/*
 * Boots the shared miner with the Fabric platform, loads the TOML config and registers the toggle
 * packet, then routes four Fabric events into VeinMinerHandler. The break hook lets the handler
 * claim a break and cancels the normal one when it does. The end-of-tick hook drains queued vein
 * jobs every tick and re-reads the config file only once per 40 ticks. Disconnect and server
 * stopping both discard queued jobs. The platform is installed first, before any event can reach
 * code that asks for it.
 */
package com.belvavex.andesiteminer.fabric;

import com.belvavex.andesiteminer.AndesiteMiner;
import com.belvavex.andesiteminer.compat.Compat;
import com.belvavex.andesiteminer.config.SimpleTomlConfig;
import com.belvavex.andesiteminer.vein.VeinMinerHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Fabric server entrypoint: wires Fabric API events to the shared vein mining handler. */
public final class AndesiteMinerFabric implements ModInitializer {

    private static final class_2960 LATE_PHASE = Compat.id("late");
    /**
     * Ticks between checks of the config file for changes; at the usual 20 ticks per second that
     * is about every two seconds.
     */
    private static final int CONFIG_CHECK_INTERVAL = 40;
    /**
     * Assigned once in onInitialize and read from the tick hook afterwards.
     */
    public static SimpleTomlConfig config;
    /**
     * Counts down once per server tick; starting at the interval puts the first check 40 ticks
     * after startup.
     */
    private static int ticksUntilConfigCheck = CONFIG_CHECK_INTERVAL;

    @Override
    public void onInitialize() {
        AndesiteMiner.init(new FabricPlatform());
        config = new SimpleTomlConfig(FabricLoader.getInstance().getConfigDir()
                .resolve("andesiteminer-common.toml"));
        config.load();

        FabricNetwork.registerServer();

        // Run in a phase after the default one, so other mods' vetoes are checked before we
        // take over the break.
        PlayerBlockBreakEvents.BEFORE.addPhaseOrdering(Event.DEFAULT_PHASE, LATE_PHASE);
        PlayerBlockBreakEvents.BEFORE.register(LATE_PHASE, (level, player, pos, state, blockEntity) -> {
            // Calls whose level or player are not these types pass through to the normal break
            // untouched.
            if (!(level instanceof class_3218 serverLevel) || !(player instanceof class_3222 serverPlayer)) {
                return true;
            }
            // Fabric's event gives no XP value, so 0 is passed; the Fabric spawnAfterBreak ignores
            // exp anyway.
            boolean takenOver = VeinMinerHandler.onBlockBreak(serverLevel, serverPlayer, pos, state, 0);
            return !takenOver; // true = let the normal break proceed, false = we handled it
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Pre-decrement means the check fires on the 40th tick, then the counter is reset.
            if (--ticksUntilConfigCheck <= 0) {
                ticksUntilConfigCheck = CONFIG_CHECK_INTERVAL;
                config.reloadIfChanged();
            }
            // Runs every tick, whether or not the config was checked.
            VeinMinerHandler.onServerTick();
        });

        // The player's UUID is the key of the job map, so this drops that player's pending vein.
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> VeinMinerHandler.onPlayerLogout(handler.method_32311().method_5667()));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> VeinMinerHandler.onServerStopping());
    }
}
