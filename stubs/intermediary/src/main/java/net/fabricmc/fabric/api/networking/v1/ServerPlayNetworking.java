// Stand-in for Fabric API's ServerPlayNetworking: the receivers of client payloads, and the server's end of the connection.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

	/** A packet from the player's client: decoded with the registered codec and handed to the receiver. */
	@SuppressWarnings("unchecked")
	public static void receive(class_3222 player, class_2960 id, ByteBuf buf) {
		class_8710 payload = PayloadTypeRegistry.playC2S().codecs.get(id).decode(buf);
		((PlayPayloadHandler<class_8710>) RECEIVERS.get(id)).receive(payload, new Context(player));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/**
	 * Holds only the player, where Fabric API's context also gives a response sender.
	 */
	public record Context(class_3222 player) {}
}
