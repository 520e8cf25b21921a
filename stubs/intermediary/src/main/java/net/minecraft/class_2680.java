// Stand-in for Minecraft's BlockState: the one state of a block, with Forge's additions.
package net.minecraft;

public class class_2680 {
	private final class_2248 block;

	public class_2680(class_2248 block) { this.block = block; }

	public class_2248 method_26204() { return block; }
	public boolean method_27852(class_2248 other) { return block == other; }

	/** The stand-in's blocks drop no experience of their own. */
	public void method_26180(class_3218 level, class_2338 pos, class_1799 tool, boolean dropExperience) {}

	public boolean canHarvestBlock(class_3218 level, class_2338 pos, class_1657 player) { return player.method_7305(this); }

	public boolean onDestroyedByPlayer(class_3218 level, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluid) {
		block.method_9576(level, pos, this, player);
		return level.method_8650(pos, false);
	}

	@Override public String toString() { return block.name; }
}
