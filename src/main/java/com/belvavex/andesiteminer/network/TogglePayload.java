/*
 * A record with no fields used purely as a client-to-server signal. Its codec is built from the
 * single INSTANCE, and TYPE binds it to AndesiteMiner.TOGGLE_CHANNEL, the id both sides register.
 */
package com.belvavex.andesiteminer.network;

import com.belvavex.andesiteminer.AndesiteMiner;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** C2S: "press the toggle key" — asks the server to flip the sender's vein-mining toggle. */
public record TogglePayload() implements class_8710 {
    public static final TogglePayload INSTANCE = new TogglePayload();
    public static final class_8710.class_9154<TogglePayload> TYPE =
            new class_8710.class_9154<>(AndesiteMiner.TOGGLE_CHANNEL);
    public static final class_9139<ByteBuf, TogglePayload> STREAM_CODEC =
            class_9139.method_56431(TogglePayload.INSTANCE);

    @Override
    public class_8710.class_9154<TogglePayload> method_56479() {
        return TYPE;
    }
}
