// Stand-in for Forge's ForgeEventFactory: posts the event for a broken item.
package net.minecraftforge.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;

public final class ForgeEventFactory {
	public static void onPlayerDestroyItem(Player player, ItemStack stack, InteractionHand hand) {
		MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, stack, hand));
	}
}
