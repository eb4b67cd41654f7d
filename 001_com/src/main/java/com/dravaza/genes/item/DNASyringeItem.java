/*
 * Item whose stacks store a genome in custom data next to an empty flag. filledWith writes a
 * genome into a new stack, and the tooltip reads it back through Genome.load to show race code,
 * sex, generation and biome.
 */
package com.dravaza.genes.item;

import com.dravaza.genes.genetics.Genome;
import com.dravaza.genes.registry.ModItems;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

/** Holds a {@link Genome} in CUSTOM_DATA. */
public class DNASyringeItem extends Item {

    private static final String TAG_GENOME = "genome";
    private static final String TAG_EMPTY = "empty";

    public DNASyringeItem() {
        super(new Item.Properties().stacksTo(16));
    }

    public static ItemStack filledWith(Genome genome) {
        ItemStack stack = new ItemStack(ModItems.DNA_SYRINGE.get());
        CompoundTag tag = new CompoundTag();
        // Genome.save adds its keys to this same compound alongside the flag.
        tag.putBoolean(TAG_EMPTY, false);
        genome.save(tag);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = customData(stack);
        // customData reports empty for stacks without data; a stack whose data lacks the flag
        // reads as filled and loads with default values.
        if (tag.getBoolean(TAG_EMPTY)) {
            tooltip.add(Component.translatable("item.ingen_genes.dna_syringe.empty"));
            return;
        }
        // Rebuilt from the stored tag on every tooltip call.
        Genome g = Genome.load(tag);
        tooltip.add(Component.translatable("item.ingen_genes.dna_syringe.filled"));
        tooltip.add(Component.literal("  §7" + g.raceMarker() + " · " + g.sexGene() + " · g" + g.generation()));
        tooltip.add(Component.literal("  §8" + g.originBiome()));
    }

    /**
     * Returns a copy of the stack's tag, or a new tag marked empty when the stack has none.
     */
    private static CompoundTag customData(ItemStack stack) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        if (cd == null) {
            CompoundTag t = new CompoundTag();
            t.putBoolean(TAG_EMPTY, true);
            return t;
        }
        return cd.copyTag();
    }
}
