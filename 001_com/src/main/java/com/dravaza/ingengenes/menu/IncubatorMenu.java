package com.dravaza.ingengenes.menu;

import com.dravaza.ingengenes.block.entity.IncubatorBlockEntity;
import com.dravaza.ingengenes.entity.DinoSpecies;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The incubator menu: three egg slots in a row, then the player inventory. Data layout
 * (IncubatorBlockEntity's): 0-2 = per-egg progress in permille, 3 = temperature,
 * 4 = target, 5-7 = each egg's ideal temperature, all in tenths of a degree.
 */
public class IncubatorMenu extends LabMenu {

    /** X of the three egg slots; IncubatorScreen draws a progress bar under each. */
    public static final int[] SLOT_X = {56, 80, 104};
    private static final int SLOT_Y = 18;
    /** Target steps of the four screen buttons, in tenths of a degree. */
    private static final int[] TARGET_STEPS = {-10, -1, 1, 10};

    public final DinoSpecies.EggSize size;
    private final ContainerData data;

    /** Client side: empty slots and data, filled in by the server's sync. */
    public IncubatorMenu(MenuType<?> type, DinoSpecies.EggSize size, int containerId, Inventory inventory) {
        this(type, size, containerId, inventory, new SimpleContainer(IncubatorBlockEntity.SLOTS),
                new SimpleContainerData(IncubatorBlockEntity.DATA_COUNT));
    }

    /** Server side: the incubator block entity and its data. */
    public IncubatorMenu(MenuType<?> type, DinoSpecies.EggSize size, int containerId, Inventory inventory,
                         Container container, ContainerData data) {
        super(type, containerId, container, IncubatorBlockEntity.SLOTS);
        checkContainerDataCount(data, IncubatorBlockEntity.DATA_COUNT);
        this.size = size;
        this.data = data;

        for (int i = 0; i < IncubatorBlockEntity.SLOTS; i++) {
            addSlot(new EggSlot(size, container, i, SLOT_X[i], SLOT_Y));
        }
        addPlayerInventory(inventory, 84);
        addDataSlots(data);
    }

    /** Incubation progress of an egg slot, 0-1000. */
    public int progressPermille(int slot) {
        return data.get(slot);
    }

    /** Chamber temperature in tenths of a degree. */
    public int temperature() {
        return data.get(IncubatorBlockEntity.SLOTS);
    }

    /** Target temperature in tenths of a degree. */
    public int target() {
        return data.get(IncubatorBlockEntity.SLOTS + 1);
    }

    /** The ideal temperature of the egg in a slot, or 0 for an empty slot. */
    public int ideal(int slot) {
        return data.get(IncubatorBlockEntity.SLOTS + 2 + slot);
    }

    /** Buttons 0-3 move the target by -1, -0.1, +0.1 and +1 degrees; the block entity clamps it. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id < 0 || id >= TARGET_STEPS.length) return false;
        data.set(IncubatorBlockEntity.SLOTS + 1, target() + TARGET_STEPS[id]);
        return true;
    }

    /** An egg slot: one egg at a time, only of a size this incubator takes. */
    public static class EggSlot extends Slot {

        private final DinoSpecies.EggSize size;

        public EggSlot(DinoSpecies.EggSize size, Container container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.size = size;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return IncubatorBlockEntity.accepts(size, stack);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
