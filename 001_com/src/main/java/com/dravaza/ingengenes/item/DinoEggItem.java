/*
 * Defines dinosaur egg items in three sizes that carry egg data as a data component. create picks
 * the item for the species' egg size and attaches the data; getName and the tooltip read it back.
 * The tooltip derives the ideal temperature from the species' clade and the incubation time from
 * its tick count. It then adds origin lines through the public appendParents, followed by mutation
 * lines and the genome's numeric codes.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoMutation;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.registry.IncubationRegistries;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

/** A dinosaur egg of a given size, carrying species, lineage and genome data. */
public class DinoEggItem extends Item {

    /**
     * This is fixed per item instance and only picks the tooltip's size line; create chooses the
     * item from the species' egg size, not from this field.
     */
    private final DinoSpecies.EggSize size;

    public DinoEggItem(Properties properties, DinoSpecies.EggSize size) {
        super(properties);
        this.size = size;
    }

    public DinoSpecies.EggSize size() { return size; }

    public static @Nullable DinoEggData data(ItemStack stack) {
        return stack.get(IncubationRegistries.EGG_DATA.get());
    }

    /** Creates an egg stack of the size matching the species, holding the given data. */
    public static ItemStack create(DinoEggData data) {
        // The switch expression has no default, so it must list every egg size; adding a size
        // constant without a case here fails to compile.
        DinoSpecies spec = DinoSpecies.get(data.species());
        Item item = switch (spec.egg()) {
            case SMALL -> IncubationRegistries.DINO_EGG_SMALL.get();
            case MEDIUM -> IncubationRegistries.DINO_EGG_MEDIUM.get();
            case LARGE -> IncubationRegistries.DINO_EGG_LARGE.get();
        };
        ItemStack stack = new ItemStack(item);
        // The new stack holds one egg, with the data attached as its component.
        stack.set(IncubationRegistries.EGG_DATA.get(), data);
        return stack;
    }

    /** Ideal incubation temperature in tenths of a degree Celsius. */
    public static int idealTemperature(DinoSpecies spec) {
        // Each of the four clades has a case, and the values are in tenths so they stay integers.
        return switch (spec.clade()) {
            case THEROPOD -> 365;      // 36.5 °C
            case PTEROSAUR -> 340;     // 34.0 °C
            case ORNITHISCHIAN -> 330; // 33.0 °C
            case SAUROPOD -> 310;      // 31.0 °C
        };
    }

    @Override
    public Component getName(ItemStack stack) {
        DinoEggData data = data(stack);
        // An egg without data keeps the plain item name.
        if (data == null) return super.getName(stack);
        return Component.translatable("item.ingen_genes.dino_egg.of",
                Component.translatable("entity.ingen_genes." + data.species()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.size." + size.letter)
                .withStyle(ChatFormatting.GRAY));

        DinoEggData data = data(stack);
        if (data == null) {
            tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.empty")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        // The species is looked up again from the stored id. Integer division truncates the
        // incubation time, so 3500 ticks show as 2 minutes and anything under 1200 shows as 1.
        DinoSpecies spec = DinoSpecies.get(data.species());
        // Dividing and taking the remainder by 10 splits the tenths, so 310 becomes "31" and "0",
        // displayed as 31,0.
        int ideal = idealTemperature(spec);
        // Shown as e.g. "36,5" with a comma.
        tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.temperature",
                (ideal / 10) + "," + (ideal % 10)).withStyle(ChatFormatting.GOLD));
        // Incubation time in minutes (1200 ticks), at least 1.
        tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.time",
                Math.max(1, spec.incubationTicks() / 1200)).withStyle(ChatFormatting.GRAY));

        // Origin lines come before the mutation and genome lines.
        appendParents(data, tooltip);
        // The stored mutation id is resolved here; NONE adds no line.
        DinoMutation mutation = DinoMutation.byId(data.mutation());
        if (mutation != DinoMutation.NONE) {
            tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.mutation",
                    Component.translatable(mutation.translationKey())).withStyle(ChatFormatting.LIGHT_PURPLE));
        }
        // The count of changes gets a line only when it is positive.
        if (data.mutations() > 0) {
            tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.changed",
                    data.mutations()).withStyle(ChatFormatting.DARK_PURPLE));
        }
        // Numeric codes of the egg's genome.
        tooltip.add(Component.literal(String.join(" ", LabSampling.numericCodes(data.genomeOrDefault().getSequence())))
                .withStyle(ChatFormatting.AQUA));
        // A stored genome of the wrong length was replaced by the default one.
        if (data.genome().length() != DnaGenome.TOTAL_LENGTH) {
            // This check reads the stored genome directly, while the codes line above uses
            // genomeOrDefault, so a genome of the wrong length shows the default codes plus this
            // red line.
            tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.repaired")
                    .withStyle(ChatFormatting.RED));
        }
    }

    /** Appends the origin lines of the egg: a lab line, or mother, father and generation. */
    public static void appendParents(DinoEggData data, List<Component> tooltip) {
        // Lab-made eggs have no parents to show.
        if (data.fromLab()) {
            // Lab eggs get this single line and skip the mother, father and generation lines.
            tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.lab")
                    .withStyle(ChatFormatting.DARK_AQUA));
            return;
        }
        // Mother, father and generation are passed to the translations as format arguments exactly
        // as stored.
        tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.mother", data.mother())
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.father", data.father())
                .withStyle(ChatFormatting.BLUE));
        tooltip.add(Component.translatable("tooltip.ingen_genes.dino_egg.generation", data.generation())
                .withStyle(ChatFormatting.GRAY));
    }
}
