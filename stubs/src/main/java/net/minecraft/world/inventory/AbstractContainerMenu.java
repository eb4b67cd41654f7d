// Stand-in for Minecraft 1.21.1's AbstractContainerMenu: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An open container screen's server/client state: its slots, the stack carried by the cursor and
 * the ContainerData it shows. Menus read their data straight from the ContainerData they were
 * given (there is no network sync in the stand-in).
 */
public abstract class AbstractContainerMenu {

    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** Appends a slot and gives it its menu index. */
    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** Registers the values this menu shows; menus here read their ContainerData directly, so nothing is kept. */
    protected void addDataSlots(ContainerData data) {
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize()
                    + " is smaller than expected " + minSize);
        }
    }

    protected static void checkContainerDataCount(ContainerData data, int minCount) {
        if (data.getCount() < minCount) {
            throw new IllegalArgumentException("Container data count " + data.getCount()
                    + " is smaller than expected " + minCount);
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** Shift-click on a menu slot: moves its stack elsewhere and returns what was there, or EMPTY if nothing moved. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** A button on the screen was pressed; true if the id meant something. */
    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /**
     * Moves as much of {@code stack} as fits into slots {@code start} (inclusive) to {@code end}
     * (exclusive): first onto matching stacks, then into empty slots, only where the slot's
     * mayPlace allows. Shrinks {@code stack} by what moved; true if anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            boolean merge = pass == 0;
            if (merge && !stack.isStackable()) continue;
            for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverse ? end - 1 - i : start + i);
                if (!slot.mayPlace(stack)) continue;
                ItemStack existing = slot.getItem();
                int cap = slot.getMaxStackSize(stack);
                if (merge && !existing.isEmpty() && ItemStack.isSameItemSameComponents(stack, existing)
                        && existing.getCount() < cap) {
                    int n = Math.min(stack.getCount(), cap - existing.getCount());
                    existing.grow(n);
                    stack.shrink(n);
                    slot.setChanged();
                    moved = true;
                } else if (!merge && existing.isEmpty()) {
                    slot.set(stack.split(Math.min(stack.getCount(), cap)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
