// Stand-in for Minecraft 1.21.1's Slot: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a view on one index of a container, drawn at (x, y). */
public class Slot {

    public final Container container;
    private final int slot;
    /** Index of this slot in its menu; set by AbstractContainerMenu.addSlot. */
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    /** Whether a player may put this stack here; any stack by default. */
    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    /** Replaces the slot's stack (through the container, so its own rules run). */
    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }

    /** The most of this stack the slot holds: the smaller of the slot's and the item's cap. */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    /** Index in the container (not in the menu). */
    public int getContainerSlot() {
        return slot;
    }
}
