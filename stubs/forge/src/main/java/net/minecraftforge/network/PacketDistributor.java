// Stand-in for Forge's PacketDistributor: where a packet goes; the stand-in knows the server only.
package net.minecraftforge.network;

public enum PacketDistributor {
	SERVER;

	public PacketDistributor noArg() { return this; }
}
