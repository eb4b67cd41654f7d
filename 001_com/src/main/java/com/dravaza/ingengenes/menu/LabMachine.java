/*
 * Describes each lab machine as an id string, a time value, and two arrays of {x, y} slot
 * positions, one for inputs and one for outputs. Slots are numbered with all inputs first and then
 * all outputs, so slotCount, isOutput and slotPos all work from the length of the inputs array.
 * accepts uses that numbering to reject every output slot and to apply a per-machine, per-slot
 * item rule to the inputs. slotHintKey builds a translation key from the same id and slot index.
 */
package com.dravaza.ingengenes.menu;

import com.dravaza.ingengenes.block.entity.CatalogTableBlockEntity;
import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The lab machines with their slot layouts and input rules.
 *  Input slots come first, followed by the output slots. */
public enum LabMachine {
    /**
     * Each pair is {x, y}; with three inputs and two outputs, slots 0 to 2 are inputs and slots 3
     * and 4 are outputs.
     */
    CLEANING_TABLE("fossil_cleaning_table", 100,
            new int[][]{{44, 20}, {26, 50}, {62, 50}}, new int[][]{{116, 34}, {142, 34}}),
    GRINDER("fossil_grinder", 80, new int[][]{{56, 34}}, new int[][]{{116, 34}}),
    AMBER_CUTTER("amber_cutter", 60, new int[][]{{56, 34}}, new int[][]{{116, 24}, {116, 46}}),
    EXTRACTOR("dna_extractor", 120, new int[][]{{56, 24}, {56, 46}}, new int[][]{{116, 34}}),
    CENTRIFUGE("centrifuge", 100, new int[][]{{56, 34}}, new int[][]{{116, 34}}),
    SEQUENCER("dna_sequencer", 160, new int[][]{{56, 34}}, new int[][]{{116, 34}}),
    EMBRYO_CALCIFIER("embryo_calcifier", 200, new int[][]{{56, 24}, {56, 46}}, new int[][]{{116, 34}}),
    GENE_SPLICER("gene_splicer", 140, new int[][]{{56, 24}, {56, 46}}, new int[][]{{116, 34}}),
    DNA_PURIFIER("dna_purifier", 180, new int[][]{{56, 34}}, new int[][]{{116, 34}}),
    /**
     * Slot order follows the arrays, not screen position, so the fourth input at {148, 34} is slot
     * 3 even though it sits right of the output, which is slot 4.
     */
    CATALOG_TABLE("fossil_catalog_table", 80, new int[][]{{44, 20}, {26, 50}, {62, 50}, {148, 34}},
            new int[][]{{116, 34}});

    /**
     * Every tag key lives under the "ingen_genes" namespace, so the path given is the only part
     * that varies.
     */
    private static TagKey<Item> tag(String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("ingen_genes", path));
    }

    public static final TagKey<Item> GRINDABLE = tag("grindable_fossils");
    public static final TagKey<Item> AMBER = tag("amber");
    public static final TagKey<Item> DNA_SOURCES = tag("dna_sources");

    public final String id;
    public final int time;
    /**
     * The constructor stores these arrays as given and they are public, so changing an entry moves
     * that slot for every user of the constant.
     */
    public final int[][] inputs;
    public final int[][] outputs;

    LabMachine(String id, int time, int[][] inputs, int[][] outputs) {
        this.id = id;
        this.time = time;
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public int slotCount() {
        return inputs.length + outputs.length;
    }

    /**
     * There is no upper bound check: any index at or past the input count counts as an output,
     * including indices past the last real slot.
     */
    public boolean isOutput(int slot) {
        return slot >= inputs.length;
    }

    /**
     * For EXTRACTOR, with two inputs, slot 1 gives inputs[1] = {56, 46} and slot 2 gives
     * outputs[0] = {116, 34}; an index past slotCount() throws an array index exception.
     */
    public int[] slotPos(int slot) {
        return isOutput(slot) ? outputs[slot - inputs.length] : inputs[slot];
    }

    public boolean accepts(int slot, ItemStack stack) {
        if (isOutput(slot)) return false;
        return switch (this) {
            // Slots 0 and 1 are named, so the default arm covers slot 2, the only other input.
            case CLEANING_TABLE -> switch (slot) {
                case 0 -> stack.is(ModRegistries.REGIONAL_FOSSIL.get());
                case 1 -> stack.is(Items.BRUSH);
                default -> stack.is(Items.WATER_BUCKET);
            };
            // A fossil may only be ground once it has been catalogued.
            case GRINDER -> stack.is(GRINDABLE) && SampleItem.isCatalogued(stack);
            case AMBER_CUTTER -> stack.is(AMBER);
            // Slot 0 takes any item in the DNA source tag, and slot 1, the other input, takes an
            // empty vial.
            case EXTRACTOR -> slot == 0 ? stack.is(DNA_SOURCES)
                    : stack.is(LabRegistries.EMPTY_VIAL.get());
            case CENTRIFUGE -> stack.is(LabRegistries.CRUDE_DNA.get());
            case SEQUENCER -> stack.is(LabRegistries.PURIFIED_DNA.get())
                    || stack.is(LabRegistries.ANIMAL_DNA.get());
            case EMBRYO_CALCIFIER -> slot == 0 ? stack.is(LabRegistries.DNA_SAMPLE.get())
                    : stack.is(Items.EGG);
            // Slot 0 takes a DNA sample; slot 1 takes animal genes, a second
            // DNA sample or a gene fragment.
            case GENE_SPLICER -> slot == 0 ? stack.is(LabRegistries.DNA_SAMPLE.get())
                    : stack.is(LabRegistries.ANIMAL_GENES.get())
                    || stack.is(LabRegistries.DNA_SAMPLE.get())
                    || stack.is(LabRegistries.GENE_FRAGMENT.get());
            case DNA_PURIFIER -> stack.is(LabRegistries.DNA_SAMPLE.get());
            // The default arm is slot 3, the fourth input, which takes the field guidebook.
            case CATALOG_TABLE -> switch (slot) {
                case 0 -> CatalogTableBlockEntity.needsCataloguing(stack);
                case 1 -> stack.is(Items.BRUSH) || stack.is(Items.SPYGLASS);
                case 2 -> stack.is(Items.PAPER);
                default -> stack.is(ModRegistries.FIELD_GUIDEBOOK.get());
            };
        };
    }

    /** Hint translation key for a slot. */
    public String slotHintKey(int slot) {
        // GRINDER slot 0 gives "gui.ingen_genes.fossil_grinder.slot0"; output slots get keys too,
        // numbered after the inputs.
        return "gui.ingen_genes." + id + ".slot" + slot;
    }
}
