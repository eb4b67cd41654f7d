// Stand-in for Fabric's ColorProviderRegistry: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** Colour providers; {@link #ITEM} registers item tints into {@link #ITEM_COLORS}. */
public final class ColorProviderRegistry {
    public static final ColorProviderRegistry ITEM = new ColorProviderRegistry();
    /** Every registered item colour provider by item, in registration order. */
    public static final Map<Item, ItemColor> ITEM_COLORS = new LinkedHashMap<>();

    private ColorProviderRegistry() {}

    public void register(ItemColor provider, ItemLike... items) {
        for (ItemLike item : items) ITEM_COLORS.put(item.asItem(), provider);
    }
}
