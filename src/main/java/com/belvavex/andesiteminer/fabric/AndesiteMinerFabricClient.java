/*
 * Registers the shared toggle key with Fabric and, at the end of every client tick, gives the
 * shared client logic a sender that posts the toggle packet.
 */
package com.belvavex.andesiteminer.fabric;

import com.belvavex.andesiteminer.client.AndesiteMinerClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

/** Fabric client entrypoint: registers the toggle keybind and hooks up the toggle sender. */
public final class AndesiteMinerFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(AndesiteMinerClient.TOGGLE_KEY);
        // The sender is passed as a method reference, so the shared client code needs no Fabric
        // networking calls.
        ClientTickEvents.END_CLIENT_TICK.register(
                client -> AndesiteMinerClient.onClientTick(FabricNetwork.Client::sendToggle));
    }
}
