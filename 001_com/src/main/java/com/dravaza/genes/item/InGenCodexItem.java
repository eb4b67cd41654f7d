/*
 * Plain item with no behaviour of its own, limited to one per stack and marked uncommon.
 */
package com.dravaza.genes.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Codex item; does not stack. */
public class InGenCodexItem extends Item {

    public InGenCodexItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    }
}
