// Stand-in for Minecraft's ServerPlayerInteractionManager: the player's game mode and the game's own block break.
package net.minecraft;

public class class_3225 {
	private final class_3222 player;
	private class_1934 gameMode = class_1934.SURVIVAL;

	public class_3225(class_3222 player) { this.player = player; }

	public class_1934 method_14257() { return gameMode; }

	public void setGameMode(class_1934 gameMode) {
		this.gameMode = gameMode;
		player.method_31549().field_7477 = gameMode == class_1934.CREATIVE;
	}

	/**
	 * Breaks the block as the game does once no one vetoed it: the tool wears by one, and a harvest
	 * counts the stat, costs hunger and drops the block's items in the world.
	 */
	public boolean breakBlock(class_2338 pos) {
		class_3218 level = player.level;
		class_2680 state = level.method_8320(pos);
		if (!state.onDestroyedByPlayer(level, pos, player, true, level.method_8316(pos))) return false;
		state.method_26204().method_9585(level, pos, state);
		if (player.method_31549().field_7477) return true;
		class_1799 tool = player.method_6047();
		class_1799 toolCopy = tool.method_7972();
		boolean harvest = player.method_7305(state);
		if (tool.method_7963()) {
			player.method_7259(class_3468.field_15372.method_14956(tool.method_7909()));
			tool.method_7970(1, player, class_1304.field_6173);
		}
		if (harvest) {
			player.method_7259(class_3468.field_15427.method_14956(state.method_26204()));
			player.method_7322(0.005F);
			for (class_1799 drop : class_2248.method_9609(state, level, pos, null, player, toolCopy))
				class_2248.method_9577(level, pos, drop);
			state.method_26180(level, pos, toolCopy, true);
		}
		return true;
	}
}
