/*
 * Client-only wiring, called from the mod constructor. The toggle key is registered through the
 * mod bus. Each end of a client tick hands control to the shared client handler, along with a
 * callback that sends the toggle packet. The mod list gets a factory that opens the config screen
 * on top of its parent screen.
 */
package com.belvavex.andesiteminer.forge;

import com.belvavex.andesiteminer.client.AndesiteMinerClient;
import com.belvavex.andesiteminer.client.screen.AndesiteMinerConfigScreen;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** Registers Forge's client-side hooks: keybind, client tick and config screen. */
final class ForgeClient {

    static void init(IEventBus modBus) {
        modBus.addListener(ForgeClient::registerKeys);
        MinecraftForge.EVENT_BUS.addListener(ForgeClient::onClientTick);
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new AndesiteMinerConfigScreen(parent)));
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        // IN_GAME limits conflict checks to other in-game bindings, and it is set before the key
        // is registered.
        AndesiteMinerClient.TOGGLE_KEY.setKeyConflictContext(KeyConflictContext.IN_GAME);
        event.register(AndesiteMinerClient.TOGGLE_KEY);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the shared handler runs once per client tick rather
        // than twice.
        if (event.phase == TickEvent.Phase.END) {
            AndesiteMinerClient.onClientTick(ForgeNetwork::sendToggle);
        }
    }

    private ForgeClient() {}
}
