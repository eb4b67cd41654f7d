/*
 * Plain item with no behaviour of its own, stacking to 64.
 */
package com.dravaza.genes.item;

import net.minecraft.world.item.Item;

/** Loose fossil. */
public class FossilItem extends Item {

    public FossilItem() {
        super(new Item.Properties().stacksTo(64));
    }
}
