// Stand-in for Forge's PlayerDestroyItemEvent: a player's item broke.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Public fields; Forge uses getOriginal and getHand.
 */
public class PlayerDestroyItemEvent extends PlayerEvent {
	public final ItemStack original;
	public final InteractionHand hand;

	public PlayerDestroyItemEvent(Player player, ItemStack original, InteractionHand hand) {
		super(player);
		this.original = original;
		this.hand = hand;
	}
}
