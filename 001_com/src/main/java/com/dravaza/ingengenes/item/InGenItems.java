/*
 * Item.Properties factories: defaultProps caps stacks at 64, rareProps at 1, each starting from a
 * new Properties object so callers never share one.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.compat.SRGHelper;

import net.minecraft.world.item.Item;

public final class InGenItems {

    public static Item.Properties defaultProps() {
        return SRGHelper.stacksTo(new Item.Properties(), 64);
    }

    public static Item.Properties rareProps() {
        return SRGHelper.stacksTo(new Item.Properties(), 1);
    }

    private InGenItems() {}
}
