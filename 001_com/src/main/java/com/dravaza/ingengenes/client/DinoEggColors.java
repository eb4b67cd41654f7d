package com.dravaza.ingengenes.client;

import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.item.DinoEggItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

/**
 * Tints a gene-bearing dino egg from the spawn egg of the same species:
 * tint 0 is a pale shell built from the spawn egg's color 0, every other
 * tint is the spawn egg's color 1.
 */
public final class DinoEggColors {
    private DinoEggColors() {}

    /**
     * Returns an opaque ARGB tint. Anything that can't be resolved falls back to white, which
     * leaves the texture untinted.
     */
    public static int color(ItemStack stack, int tintIndex) {
        DinoEggData data = DinoEggItem.data(stack);
        if (data == null) return 0xFFFFFFFF;

        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("ingen_genes", data.species());
        // The entity registry answers an unknown id with its default type, so that is checked first.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) return 0xFFFFFFFF;
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
        SpawnEggItem egg = SpawnEggItem.byId(type);
        // A species with no registered spawn egg gets the same white fallback.
        if (egg == null) return 0xFFFFFFFF;

        int c = egg.getColor(tintIndex == 0 ? 0 : 1);
        // Each channel becomes a quarter base plus a quarter color. Red runs 177..240 (255 gives
        // 963/4 = 240), green 171..234 and blue 154..218, so the shell always stays pale.
        if (tintIndex == 0) {
            // Mix a quarter of the species color into a cream base for the shell.
            int r = (FastColor.ARGB32.red(c) + 708) / 4;
            int g = (FastColor.ARGB32.green(c) + 684) / 4;
            int b = (FastColor.ARGB32.blue(c) + 618) / 4;
            c = FastColor.ARGB32.color(255, r, g, b);
        }
        return FastColor.ARGB32.opaque(c);
    }
}
