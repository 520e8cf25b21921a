// Stand-in for Fabric API's ClientPlayNetworking: sends a payload, encoded with its registered codec, to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	/** Whether the server listens on this channel. */
	public static boolean canSend(class_8710.class_9154<?> type) {
		return class_310.method_1551().method_1562() != null && ServerPlayNetworking.hasReceiver(type.id());
	}

	@SuppressWarnings("unchecked")
	public static void send(class_8710 payload) {
		class_2960 id = payload.method_56479().id();
		ByteBuf buf = Unpooled.buffer();
		((class_9139<ByteBuf, class_8710>) PayloadTypeRegistry.playC2S().codecs.get(id)).encode(buf, payload);
		// The payload goes to the server at once, on the calling thread, while Fabric API sends it
		// over the connection.
		ServerPlayNetworking.receive(class_310.method_1551().method_1562().serverPlayer, id, buf);
	}
}
