// Stand-in for Forge's SimpleChannel: each message type gets the next index; a message sent to the server is written
// as its index and its encoding, then read back on the server and handed to its consumer with the sending player.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
	public final ResourceLocation name;
	public final int protocolVersion;
	private final List<MessageBuilder<?>> messages = new ArrayList<>();

	SimpleChannel(ResourceLocation name, int protocolVersion) {
		this.name = name;
		this.protocolVersion = protocolVersion;
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) { return new MessageBuilder<>(type); }

	@SuppressWarnings("unchecked")
	public void send(Object message, PacketDistributor target) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		int index = 0;
		while (!messages.get(index).type.isInstance(message)) index++;
		buf.buf.writeByte(index);
		((MessageBuilder<Object>) messages.get(index)).encoder.accept(message, buf);
		// The message is decoded and handled at once, on the calling thread, as the client's
		// player, and the target is ignored; Forge sends it over the connection and runs a
		// consumerMainThread consumer on the server's main thread.
		receive(buf, new CustomPayloadEvent.Context(Minecraft.getInstance().getConnection().serverPlayer));
	}

	private <M> void receive(FriendlyByteBuf buf, CustomPayloadEvent.Context context) {
		@SuppressWarnings("unchecked")
		MessageBuilder<M> message = (MessageBuilder<M>) messages.get(buf.buf.readByte());
		message.consumer.accept(message.decoder.apply(buf), context);
	}

	public class MessageBuilder<M> {
		private final Class<M> type;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, CustomPayloadEvent.Context> consumer;

		private MessageBuilder(Class<M> type) { this.type = type; }

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
			this.consumer = consumer;
			return this;
		}

		public void add() { messages.add(this); }
	}
}
