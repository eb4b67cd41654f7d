package com.dravaza.ingengenes.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * What the lab menus share: the block's own slots come first, then the player inventory
 * (three rows, then the hotbar 58 pixels below their top); shift-click moves between the two.
 */
abstract class LabMenu extends AbstractContainerMenu {

    protected final Container container;
    private final int ownSlots;

    protected LabMenu(MenuType<?> type, int containerId, Container container, int ownSlots) {
        super(type, containerId);
        checkContainerSize(container, ownSlots);
        this.container = container;
        this.ownSlots = ownSlots;
    }

    protected void addPlayerInventory(Inventory inventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, top + 58));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < ownSlots) {
            // Block -> player inventory, filled from the end, so the hotbar first.
            if (!moveItemStackTo(stack, ownSlots, slots.size(), true)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, ownSlots, false)) {
            // Player -> the block's slots that accept it.
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
