// Stand-in for Minecraft 1.21.1's MenuProvider: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Something that can open a menu for a player (Player.openMenu takes one). */
public interface MenuProvider {

    AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
