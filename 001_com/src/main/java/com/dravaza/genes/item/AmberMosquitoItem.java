/*
 * Item for amber-encased mosquitoes whose stacks carry a biome id, a species hint and an extracted
 * flag in custom data. withBiome builds such a stack, extractDNA turns one into a syringe holding
 * a newly rolled genome, and the tooltip shows the stored values.
 */
package com.dravaza.genes.item;

import com.dravaza.genes.genetics.Genome;
import com.dravaza.genes.genetics.GenomeFactory;
import com.dravaza.genes.registry.ModItems;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

/** Fossilized insect that pins to a biome id and can be ground into DNA. */
public class AmberMosquitoItem extends Item {

    public AmberMosquitoItem() {
        super(new Item.Properties()
                .stacksTo(16)
                .rarity(Rarity.UNCOMMON));
    }

    public static ItemStack withBiome(String biomeId, String speciesHint) {
        ItemStack stack = new ItemStack(ModItems.AMBER_MOSQUITO.get());
        CompoundTag tag = new CompoundTag();
        // Null arguments fall back to minecraft:plains and unknown, so stacks made here always
        // have both keys set.
        tag.putString("biome", biomeId == null ? "minecraft:plains" : biomeId);
        tag.putString("species", speciesHint == null ? "unknown" : speciesHint);
        // New stacks start unextracted; extractDNA returns nothing for any stack whose flag is
        // true.
        tag.putBoolean("extracted", false);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    /** Derive a degraded DNA syringe from this fossil. */
    public static ItemStack extractDNA(ItemStack amberStack, RandomSource rng) {
        CustomData cd = amberStack.get(DataComponents.CUSTOM_DATA);
        // Returns null for a stack without custom data or one already marked extracted, so callers
        // must handle a null result.
        if (cd == null) return null;
        // Works on a copy of the tag, so the amber stack itself is not changed here.
        CompoundTag tag = cd.copyTag();
        if (tag.getBoolean("extracted")) {
            return null;
        }
        String biome = tag.getString("biome");
        // Each call rolls a new genome, so repeated extractions from the same amber need not
        // match.
        Genome genome = GenomeFactory.degradedFromFossil(rng, biome, tag.getString("species"));
        return DNASyringeItem.filledWith(genome);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        // Stacks without custom data show no extra lines.
        if (cd == null) return;
        CompoundTag tag = cd.copyTag();
        tooltip.add(Component.translatable("item.ingen_genes.amber_mosquito.tooltip_biome", Component.literal(tag.getString("biome"))));
        tooltip.add(Component.translatable("item.ingen_genes.amber_mosquito.tooltip_species", Component.literal(tag.getString("species"))));
        if (tag.getBoolean("extracted")) {
            tooltip.add(Component.translatable("item.ingen_genes.amber_mosquito.tooltip_extracted"));
        }
    }
}
