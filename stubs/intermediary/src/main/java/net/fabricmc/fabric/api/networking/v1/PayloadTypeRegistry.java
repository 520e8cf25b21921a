// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each client-to-server payload.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();

	public final Map<class_2960, class_9139<ByteBuf, ? extends class_8710>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() { return PLAY_C2S; }

	/**
	 * Returns nothing here; Fabric returns the registered type and codec.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<ByteBuf, T> codec) {
		if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException(id.id() + " is already registered");
	}
}
