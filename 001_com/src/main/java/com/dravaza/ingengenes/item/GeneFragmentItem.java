/*
 * Shows the tooltip for a gene fragment item whose data lives on the stack as a component. The
 * tooltip gives the source animal if one is known, then the gene name and number, the letters, the
 * purity and a step hint; a stack without data shows a single "empty" line.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.lab.GeneAnimal;
import com.dravaza.ingengenes.lab.GeneFragmentData;
import com.dravaza.ingengenes.registry.LabRegistries;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

/**
 * A gene fragment taken with a donor syringe from a {@link GeneAnimal}. It carries a single gene,
 * its letters and a purity.
 */
public class GeneFragmentItem extends Item {

    public GeneFragmentItem(Properties properties) {
        super(properties);
    }

    public static @Nullable GeneFragmentData data(ItemStack stack) {
        // Returns null when the stack has no fragment data, which the tooltip checks first.
        return stack.get(LabRegistries.GENE_FRAGMENT_DATA.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        GeneFragmentData data = data(stack);
        if (data == null) {
            tooltip.add(Component.translatable("tooltip.ingen_genes.gene_fragment.empty")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }

        GeneAnimal animal = data.source();
        // A fragment whose source cannot be resolved skips only the animal line; the gene, letters
        // and purity lines still show.
        if (animal != null) {
            tooltip.add(Component.translatable("tooltip.ingen_genes.gene_fragment.animal",
                    Component.translatable(animal.nameKey())).withStyle(ChatFormatting.GRAY));
        }
        // The gene number is used both to build the name key and, as a string, as the second
        // format argument.
        tooltip.add(Component.translatable("tooltip.ingen_genes.gene_fragment.gene",
                Component.translatable("gene.ingen_genes." + data.gene()),
                Integer.toString(data.gene())).withStyle(ChatFormatting.AQUA));
        // The fragment's letters as plain text.
        tooltip.add(Component.literal(data.letters()).withStyle(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.translatable("tooltip.ingen_genes.gene_fragment.purity", data.purity())
                .withStyle(ChatFormatting.GRAY));
        // The step hint is always the last line.
        tooltip.add(Component.translatable("tooltip.ingen_genes.gene_fragment.step")
                .withStyle(ChatFormatting.DARK_GREEN));
    }
}
