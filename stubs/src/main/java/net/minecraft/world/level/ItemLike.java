// Stand-in for Minecraft 1.21.1's ItemLike: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: an item, or a block with an item form. */
public interface ItemLike {
    Item asItem();
}
