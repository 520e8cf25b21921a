/*
 * Routes Forge game-bus events into the shared vein-mining handler: block breaks by a server
 * player in a server level, server ticks at their end, player logout by UUID, and server shutdown.
 * It also copies the per-player toggle from the original player to its clone, so the setting kept
 * in persistent data carries over to the new player entity.
 */
package com.belvavex.andesiteminer.forge;

import com.belvavex.andesiteminer.vein.VeinMinerHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Forge event subscribers: block break (vein mining) and server/player lifecycle. */
public final class ForgeEvents {

    /**
     * LOWEST priority lets other listeners act first. A break they cancel is not delivered here,
     * because this handler does not opt in to canceled events.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (VeinMinerHandler.onBlockBreak(level, player, event.getPos(), event.getState(), event.getExpToDrop())) {
            // A true result cancels the event, which stops the vanilla removal of the original
            // block.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            VeinMinerHandler.onServerTick();
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        VeinMinerHandler.onPlayerLogout(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        VeinMinerHandler.onServerStopping();
    }

    // Carry the per-player vein-miner toggle over to the cloned player.
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        CompoundTag old = event.getOriginal().getPersistentData();
        // When the original has no entry, the clone gets none either, which still reads as
        // enabled.
        if (old.contains(ForgePlatform.TOGGLE_KEY)) {
            event.getEntity().getPersistentData().putBoolean(ForgePlatform.TOGGLE_KEY, old.getBoolean(ForgePlatform.TOGGLE_KEY));
        }
    }

    private ForgeEvents() {}
}
