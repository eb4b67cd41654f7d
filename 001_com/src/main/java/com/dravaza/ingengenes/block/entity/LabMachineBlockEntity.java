package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.menu.LabMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared engine for the lab machines: a self-contained crafting station —
 * put inputs in, run a fixed cycle, take products out. Subclasses decide
 * through {@link #canProcess()} and {@link #process} what a cycle needs and
 * produces.
 */
public abstract class LabMachineBlockEntity extends BaseContainerBlockEntity {

    protected final LabMachine kind;
    protected NonNullList<ItemStack> items;
    /** Ticks into the current cycle; 0 = idle/not running. */
    protected int progress;
    /** Per-machine sync slot. */
    protected int extra;

    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // Layout shared with LabMachineMenu: 0 = ticks into the cycle, 1 = cycle length,
            // anything else = extra.
            return switch (index) {
                case 0 -> progress;
                case 1 -> kind.time;
                default -> extra;
            };
        }

        @Override
        public void set(int index, int value) {
            // Index 1 comes from kind and cannot be set.
            if (index == 0) progress = value;
            else if (index == 2) extra = value;
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    protected LabMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, LabMachine kind) {
        super(type, pos, state);
        this.kind = kind;
        this.items = NonNullList.withSize(kind.slotCount(), ItemStack.EMPTY);
    }

    /**
     * Order per tick: beforeTick, then the canProcess check. Losing inputs or output room
     * mid-cycle drops progress back to 0, so the cycle restarts from scratch.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, LabMachineBlockEntity be) {
        if (!(level instanceof ServerLevel server)) return;
        be.beforeTick();
        if (!be.canProcess()) {
            if (be.progress != 0) {
                be.progress = 0;
                be.setChanged();
            }
            return;
        }
        be.progress++;
        be.whileWorking(server);
        // Example: with kind.time 200, progress runs 1-200 and process fires on the 200th working
        // tick.
        if (be.progress >= be.kind.time) {
            // Progress is reset before process runs, so process already sees an idle machine.
            be.progress = 0;
            be.process(server, server.getRandom());
            be.setChanged();
        }
    }

    /** Runs every server tick before the idle/working decision. */
    protected void beforeTick() {}

    /** Runs each tick while a cycle is in flight. */
    protected void whileWorking(ServerLevel level) {}

    /** Are the inputs valid AND is there room for the result? */
    protected abstract boolean canProcess();

    /** Consume inputs, produce output. Called once when progress completes. */
    protected abstract void process(ServerLevel level, RandomSource random);

    /** Can the output slot take the result, respecting both item and stack caps. */
    protected boolean fits(int slot, ItemStack result) {
        ItemStack existing = items.get(slot);
        if (existing.isEmpty()) return true;
        // Stacking needs the same item and components, and a combined count no higher than the
        // existing stack's limit.
        return ItemStack.isSameItemSameComponents(existing, result)
                && existing.getCount() + result.getCount() <= existing.getMaxStackSize();
    }

    /** Drop a result into its output slot — caller must have verified fits(). */
    protected void output(int slot, ItemStack result) {
        if (result.isEmpty()) return;
        ItemStack existing = items.get(slot);
        // An empty slot stores the passed stack itself, so callers should not reuse it afterwards.
        if (existing.isEmpty()) items.set(slot, result);
        else existing.grow(result.getCount());
    }

    /** NBT key for the progress counter; subclasses may use their own. */
    protected String progressKey() {
        return "Progress";
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return kind.accepts(slot, stack);
    }

    @Override
    public int getContainerSize() {
        return kind.slotCount();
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
        return Component.translatable("block.ingen_genes." + kind.id);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new LabMachineMenu(kind, containerId, inventory, this, data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // The same key is used for loading. Changing progressKey makes older saves load with
        // progress 0.
        tag.putInt(progressKey(), progress);
        tag.putInt("Extra", extra);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Sized from kind, so a save with more slots loses the surplus.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        progress = tag.getInt(progressKey());
        extra = tag.getInt("Extra");
    }
}
