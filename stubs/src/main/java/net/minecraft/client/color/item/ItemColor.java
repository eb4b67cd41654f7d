// Stand-in for Minecraft 1.21.1's ItemColor: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** Tint of an item model layer: an ARGB colour per stack and tint index. */
@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
