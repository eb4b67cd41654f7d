/*
 * Provides a filtered chest with rows × 9 slots. A slot accepts a stack only if it carries the
 * given item tag. The block's name comes from a translation key, and its menu type is fetched from
 * a supplier whenever a menu opens. Only the items are saved and loaded, through ContainerHelper.
 */
package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.menu.LabStorageMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One block entity for every storage block in the lab — only the row count,
 * filter tag, name and menu type vary per block.
 */
public class LabStorageBlockEntity extends BaseContainerBlockEntity {

    private final int rows;
    /**
     * Applied by canPlaceItem and also handed to the menu, so both use the same tag rule.
     */
    private final TagKey<Item> filter;
    private final String nameKey;
    /**
     * Resolved only inside createMenu, not at construction.
     */
    private final Supplier<MenuType<LabStorageMenu>> menu;
    private NonNullList<ItemStack> items;

    public LabStorageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                 int rows, TagKey<Item> filter, String nameKey,
                                 Supplier<MenuType<LabStorageMenu>> menu) {
        super(type, pos, state);
        this.rows = rows;
        this.filter = filter;
        this.nameKey = nameKey;
        this.menu = menu;
        // Three rows give 27 slots; this list size must match getContainerSize.
        this.items = NonNullList.withSize(rows * 9, ItemStack.EMPTY);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The slot index is ignored: every slot uses the same tag rule.
        return stack.is(filter);
    }

    @Override
    public int getContainerSize() {
        return rows * 9;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable(nameKey);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The row count and filter are passed so the menu can lay out and filter the same slots.
        return new LabStorageMenu(menu.get(), containerId, inventory, this, rows, filter);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Rebuilt at full size before loading, so slots absent from the tag come back empty.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
    }
}
