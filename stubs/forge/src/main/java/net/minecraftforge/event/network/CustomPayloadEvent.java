// Stand-in for Forge's CustomPayloadEvent: its Context tells who sent a packet.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
	public record Context(ServerPlayer sender) {
		public ServerPlayer getSender() { return sender; }
	}
}
