/*
 * Server side registers the TogglePayload codec for client-to-server play packets and a global
 * receiver that flips the sender's toggle through PlayerToggle. The payload type must be
 * registered before its receiver. The nested Client class sends that payload from the client.
 */
package com.belvavex.andesiteminer.fabric;

import com.belvavex.andesiteminer.network.TogglePayload;
import com.belvavex.andesiteminer.vein.PlayerToggle;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/** Registers the toggle payload as a global C2S play packet. */
final class FabricNetwork {

    static void registerServer() {
        PayloadTypeRegistry.playC2S().register(TogglePayload.TYPE, TogglePayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(TogglePayload.TYPE,
                (payload, context) -> PlayerToggle.toggle(context.player()));
    }

    private FabricNetwork() {}

    /** Client-side sender; only referenced from client code. */
    static final class Client {
        static void sendToggle() {
            // False when the server has not registered this channel, so the key press then sends
            // nothing.
            if (ClientPlayNetworking.canSend(TogglePayload.TYPE)) {
                ClientPlayNetworking.send(TogglePayload.INSTANCE);
            }
        }
    }
}
