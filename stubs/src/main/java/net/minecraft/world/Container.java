// Stand-in for Minecraft 1.21.1's Container: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots, as block entities, the player inventory and menus use them. */
public interface Container {

    int getContainerSize();

    ItemStack getItem(int slot);

    /** Takes up to {@code amount} items out of a slot and returns them. */
    ItemStack removeItem(int slot, int amount);

    void setItem(int slot, ItemStack stack);

    void setChanged();

    boolean stillValid(Player player);

    /** Per-slot stack cap; 99 unless the container lowers it. */
    default int getMaxStackSize() {
        return 99;
    }

    /** Whether automation may insert this stack here; menus use their slots' own rules. */
    default boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }
}
