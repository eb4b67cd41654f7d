/*
 * Reads and displays an animal tissue sample whose gene data is stored on the stack as a data
 * component and read through data(stack). The item tint, display name and tooltip each read that
 * data and fall back to defaults when the data or its donor is missing. The tooltip adds lines in
 * a fixed order: the generic description, then class and sample kind, purity, gene, fill amount,
 * one line per clade, and finally the gene codes.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.client.gui.LabTooltipClient;
import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.registry.LabRegistries;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

/**
 * A tissue sample taken from an animal, carrying its {@link AnimalGeneData}. The tooltip shows the
 * donor's class, sample kind, purity, gene, fill amount and per-clade compatibility; the raw gene
 * letters are shown only while shift is held.
 */
public class AnimalSampleItem extends Item {

    public AnimalSampleItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns null when the stack has no gene data attached, which is why every caller below
     * checks for null.
     */
    public static @Nullable AnimalGeneData data(ItemStack stack) {
        return stack.get(LabRegistries.ANIMAL_GENE_DATA.get());
    }

    /**
     * Tint for layer 1: the donor's {@link AnimalDonor#color}, or a default red when the donor is
     * unknown. Other layers are left untinted (white).
     */
    public static int fillColor(ItemStack stack, int layer) {
        if (layer != 1) return 0xFFFFFFFF;
        AnimalGeneData data = data(stack);
        AnimalDonor donor = data != null ? data.donor() : null;
        // OR-ing in 0xFF000000 forces full alpha, so the donor colour only supplies RGB; the
        // default 0xB03030 becomes 0xFFB03030.
        return 0xFF000000 | (donor != null ? donor.color : 0xB03030);
    }

    @Override
    public Component getName(ItemStack stack) {
        AnimalGeneData data = data(stack);
        // A stack without data keeps the plain item name.
        if (data == null) return super.getName(stack);
        // The translation key comes from this item's registry path, so each item registered with
        // this class needs its own ".of" key.
        String path = BuiltInRegistries.ITEM.getKey(this).getPath();
        AnimalDonor donor = data.donor();
        // An unknown donor falls back to the raw animal string stored in the data, shown
        // untranslated.
        Component animal = donor != null
                ? Component.translatable(donor.nameKey())
                : Component.literal(data.animal());
        return Component.translatable("item.ingen_genes." + path + ".of", animal);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        // This description line is added before the data check, so even an empty sample shows it.
        String path = BuiltInRegistries.ITEM.getKey(this).getPath();
        tooltip.add(Component.translatable("tooltip.ingen_genes." + path)
                .withStyle(ChatFormatting.GRAY));

        AnimalGeneData data = data(stack);
        if (data == null) {
            tooltip.add(Component.translatable("tooltip.ingen_genes.animal.no_data")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        AnimalDonor donor = data.donor();
        // If there is data but no donor matches it, only the generic line appears, with no purity,
        // gene or compatibility lines.
        if (donor == null) return;

        tooltip.add(Component.translatable("tooltip.ingen_genes.animal.kind",
                Component.translatable("animal_class.ingen_genes." + donor.animalClass),
                Component.translatable("sample_kind.ingen_genes." + donor.sampleKind))
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.ingen_genes.animal.purity", data.purity())
                .withStyle(ChatFormatting.GRAY));

        // Gene number followed by its translated name
        tooltip.add(Component.translatable("tooltip.ingen_genes.animal.gene",
                donor.gene, Component.translatable("gene.ingen_genes." + donor.gene))
                .withStyle(ChatFormatting.AQUA));
        // The fill amount is the donor's fill rate scaled by purity and rounded half up; for
        // example, 0.5 at purity 83 gives 41.5, shown as 42.
        tooltip.add(Component.translatable("tooltip.ingen_genes.animal.fill",
                Math.round(donor.fillRate * data.purity()))
                .withStyle(ChatFormatting.GRAY));

        // Compatibility with each clade, colored by threshold.
        for (DinoSpecies.Clade clade : DinoSpecies.Clade.values()) {
            // Values of 75 and up are green, 50 to 74 are yellow and anything lower is red; for
            // example, 60 shows yellow.
            int compat = donor.compat(clade);
            ChatFormatting tint = compat >= 75 ? ChatFormatting.GREEN
                    : compat >= 50 ? ChatFormatting.YELLOW : ChatFormatting.RED;
            tooltip.add(Component.translatable("tooltip.ingen_genes.animal.compat",
                    Component.translatable("clade.ingen_genes." + clade.name().toLowerCase(Locale.ROOT)),
                    compat).withStyle(tint));
        }

        // Numeric codes are always shown; the raw letters only while shift is held.
        if (!data.genes().isEmpty()) {
            // The codes are joined with single spaces; a sample created with an empty gene string
            // skips this whole block.
            tooltip.add(Component.literal(String.join(" ", LabSampling.numericCodes(data.genes())))
                    .withStyle(ChatFormatting.DARK_AQUA));
            // Without shift, a hint line takes the place of the letters, so the tooltip keeps the
            // same number of lines.
            if (LabTooltipClient.shiftDown()) {
                tooltip.add(Component.literal(data.genes()).withStyle(ChatFormatting.DARK_GRAY));
            } else {
                tooltip.add(Component.translatable("tooltip.ingen_genes.sample.hold_shift")
                        .withStyle(ChatFormatting.DARK_GRAY));
            }
        }
    }
}
