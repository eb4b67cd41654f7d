package com.dravaza.ingengenes.menu;

import com.dravaza.ingengenes.registry.LabRegistries;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of every lab machine: the machine's slots as laid out by {@link LabMachine},
 * then the player inventory. Data layout (shared with LabMachineBlockEntity): 0 = ticks
 * into the cycle, 1 = cycle length, 2 = per-machine extra.
 */
public class LabMachineMenu extends LabMenu {

    public final LabMachine kind;
    private final ContainerData data;

    /** Client side: empty slots and data, filled in by the server's sync. */
    public LabMachineMenu(LabMachine kind, int containerId, Inventory inventory) {
        this(kind, containerId, inventory, new SimpleContainer(kind.slotCount()), new SimpleContainerData(3));
    }

    /** Server side: the machine's block entity and its data. */
    public LabMachineMenu(LabMachine kind, int containerId, Inventory inventory, Container container, ContainerData data) {
        super(LabRegistries.menuFor(kind), containerId, container, kind.slotCount());
        checkContainerDataCount(data, 3);
        this.kind = kind;
        this.data = data;

        for (int i = 0; i < kind.slotCount(); i++) {
            int[] pos = kind.slotPos(i);
            addSlot(new MachineSlot(kind, container, i, pos[0], pos[1]));
        }
        addPlayerInventory(inventory, 84);
        addDataSlots(data);
    }

    /** Ticks into the current cycle; 0 while idle. */
    public int progress() {
        return data.get(0);
    }

    /** Cycle length in ticks; the machine's own time until the server has sent it. */
    public int totalTime() {
        int total = data.get(1);
        return total > 0 ? total : kind.time;
    }

    /** The machine's extra value (e.g. the cleaning table's water). */
    public int extra() {
        return data.get(2);
    }

    /** Progress scaled to {@code width} pixels: 0 while idle, {@code width} at the end of a cycle. */
    public int progressScaled(int width) {
        int progress = progress();
        return progress <= 0 ? 0 : Math.min(width, progress * width / totalTime());
    }

    /** A machine slot: inputs take what the machine accepts, outputs take nothing. */
    public static class MachineSlot extends Slot {

        private final LabMachine kind;

        public MachineSlot(LabMachine kind, Container container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.kind = kind;
        }

        public boolean isOutput() {
            return kind.isOutput(getContainerSlot());
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return kind.accepts(getContainerSlot(), stack);
        }
    }
}
