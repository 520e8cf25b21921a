// Stand-in for Fabric API's FakePlayer: a server player that no person plays.
package net.fabricmc.fabric.api.entity;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FakePlayer extends class_3222 {
	/**
	 * Public and taking a name here, while Fabric API makes fake players through FakePlayer.get
	 * with a GameProfile.
	 */
	public FakePlayer(class_3218 level, String name) { super(level.server, level, name); }
}
