package com.dravaza.ingengenes.menu;

import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of the lab storage blocks (fridge, archive): rows of nine slots that take only
 * items in the block's tag, laid out like a chest, then the player inventory.
 */
public class LabStorageMenu extends LabMenu {

    private final int rows;

    /** Client side: an empty container of the same size. */
    public LabStorageMenu(MenuType<LabStorageMenu> type, int containerId, Inventory inventory, int rows,
                          TagKey<Item> filter) {
        this(type, containerId, inventory, new SimpleContainer(rows * 9), rows, filter);
    }

    /** Server side: the storage block entity. */
    public LabStorageMenu(MenuType<LabStorageMenu> type, int containerId, Inventory inventory, Container container,
                          int rows, TagKey<Item> filter) {
        super(type, containerId, container, rows * 9);
        this.rows = rows;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return stack.is(filter);
                    }
                });
            }
        }
        // Same offsets as a chest of this many rows.
        addPlayerInventory(inventory, 103 + (rows - 4) * 18);
    }

    public int getRowCount() {
        return rows;
    }
}
