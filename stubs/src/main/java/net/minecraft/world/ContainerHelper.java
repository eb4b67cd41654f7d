// Stand-in for Minecraft 1.21.1's ContainerHelper: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** Slot-list helpers shared by the containers: take items out, save and load the list. */
public class ContainerHelper {

    /** Splits up to {@code amount} off a slot; EMPTY if the slot is empty or amount is 0. */
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    /** Writes the non-empty slots to an "Items" list, each saved stack with its "Slot" index. */
    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items,
                                           HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty()) continue;
            CompoundTag entry = new CompoundTag();
            entry.putInt("Slot", slot);
            list.add(stack.save(registries, entry));
        }
        tag.put("Items", list);
        return tag;
    }

    /**
     * Reads the "Items" list back; slots out of range and stacks of unknown items are skipped, slots
     * not listed stay as they are.
     */
    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items,
                                    HolderLookup.Provider registries) {
        if (!(tag.get("Items") instanceof ListTag list)) return;
        for (Tag element : list) {
            CompoundTag entry = (CompoundTag) element;
            int slot = entry.getInt("Slot");
            if (slot >= 0 && slot < items.size()) ItemStack.parse(registries, entry).ifPresent(stack -> items.set(slot, stack));
        }
    }
}
