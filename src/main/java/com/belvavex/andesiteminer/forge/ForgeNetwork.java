/*
 * Owns the mod's single SimpleChannel and its one client-to-server message. The channel is built
 * when the class loads, and the toggle packet is registered during common setup. The client sends
 * an empty packet, and its server-side handler flips the sender's per-player toggle on the main
 * thread.
 */
package com.belvavex.andesiteminer.forge;

import com.belvavex.andesiteminer.compat.Compat;
import com.belvavex.andesiteminer.vein.PlayerToggle;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/** Forge networking over SimpleChannel: the c2s toggle packet and its registration. */
final class ForgeNetwork {

    /**
     * Protocol version of the channel, which the two sides must agree on to connect.
     */
    private static final int PROTOCOL = 1;

    static final SimpleChannel CHANNEL = ChannelBuilder.named(Compat.id("main"))
            .networkProtocolVersion(PROTOCOL)
            .simpleChannel();

    static void register() {
        CHANNEL.messageBuilder(TogglePacket.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(TogglePacket::encode)
                .decoder(TogglePacket::decode)
                .consumerMainThread(TogglePacket::handle)
                .add();
    }

    static void sendToggle() {
        CHANNEL.send(new TogglePacket(), PacketDistributor.SERVER.noArg());
    }

    /** Client→server "toggle my per-player mining" request (no payload). */
    static final class TogglePacket {

        /**
         * The packet has no fields, so nothing is written and decode just builds a new instance.
         */
        static void encode(TogglePacket msg, FriendlyByteBuf buf) {}

        static TogglePacket decode(FriendlyByteBuf buf) {
            return new TogglePacket();
        }

        static void handle(TogglePacket msg, CustomPayloadEvent.Context ctx) {
            ServerPlayer player = ctx.getSender();
            // A missing sender leaves no player to toggle, so the packet is dropped.
            if (player != null) {
                PlayerToggle.toggle(player);
            }
        }
    }

    private ForgeNetwork() {}
}
