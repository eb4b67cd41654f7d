/*
 * Plain item with no behaviour of its own, stacking to 64.
 */
package com.dravaza.genes.item;

import net.minecraft.world.item.Item;

/** Loose DNA strand. */
public class DNAStrandItem extends Item {

    public DNAStrandItem() {
        super(new Item.Properties().stacksTo(64));
    }
}
