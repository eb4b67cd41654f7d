/*
 * Runs one of three extractions per cycle. The sample slot's item chooses which, checked in the
 * same order in canProcess and process: animal sample, then fossil powder or amber sample, then
 * mosquito amber. The first two also need an empty vial and use it up; mosquito amber needs none.
 * All three need an empty output slot, which process then fills with set.
 */
package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.item.AnimalSampleItem;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The DNA extractor: animal samples and fossil powder or amber samples need an empty vial
 * and give animal DNA or crude DNA; mosquito amber gives a DNA vial for the biome's variant.
 */
public class DnaExtractorBlockEntity extends LabMachineBlockEntity {

    public static final int SLOT_SAMPLE = 0;
    public static final int SLOT_VIAL    = 1;
    public static final int SLOT_OUTPUT  = 2;
    public static final int MAX_PROGRESS = 120;

    public DnaExtractorBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistries.DNA_EXTRACTOR_BE.get(), pos, state, LabMachine.EXTRACTOR);
    }

    private static boolean isChainSample(ItemStack stack) {
        return stack.is(LabRegistries.FOSSIL_POWDER.get())
                || stack.is(LabRegistries.AMBER_SAMPLE.get());
    }

    private static boolean isMosquitoAmber(ItemStack stack) {
        return stack.is(ModRegistries.MOSQUITO_AMBER.get());
    }

    private static boolean isAnimalSample(ItemStack stack) {
        return stack.is(LabRegistries.ANIMAL_SAMPLE.get());
    }

    @Override
    protected boolean canProcess() {
        ItemStack sample = items.get(SLOT_SAMPLE);
        // Checked first, since every branch writes the output slot with set.
        if (!items.get(SLOT_OUTPUT).isEmpty()) return false;
        if (isAnimalSample(sample)) {
            return items.get(SLOT_VIAL).is(LabRegistries.EMPTY_VIAL.get());
        }
        if (isChainSample(sample)) {
            return items.get(SLOT_VIAL).is(LabRegistries.EMPTY_VIAL.get());
        }
        // Mosquito amber is the only input that needs no vial.
        return isMosquitoAmber(sample);
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        ItemStack sample = items.get(SLOT_SAMPLE);
        if (isAnimalSample(sample)) {
            AnimalGeneData data = AnimalSampleItem.data(sample);
            // A sample with no gene data falls back to a chicken entry with purity 70 and an empty
            // third field.
            if (data == null) {
                data = new AnimalGeneData("minecraft:chicken", 70, "");
            }
            ItemStack dna = new ItemStack(LabRegistries.ANIMAL_DNA.get());
            dna.set(LabRegistries.ANIMAL_GENE_DATA.get(),
                    data.withPurity(data.purity() - random.nextInt(6)));
            items.set(SLOT_OUTPUT, dna);
            sample.shrink(1);
            items.get(SLOT_VIAL).shrink(1);
        } else if (isChainSample(sample)) {
            SampleData data = LabSampling.ensure(sample, level, worldPosition, random);
            // Degrade gets bounds 5 and 15 here, against 0 and 10 in the centrifuge.
            data = LabSampling.degrade(data, 5, 15, random);
            ItemStack extract = new ItemStack(LabRegistries.CRUDE_DNA.get());
            LabSampling.set(extract, data);
            items.set(SLOT_OUTPUT, extract);
            sample.shrink(1);
            items.get(SLOT_VIAL).shrink(1);
        } else {
            // Mosquito amber: DNA for the variant of the local biome.
            completeMosquitoAmberExtraction(level, worldPosition);
        }
    }

    private void completeMosquitoAmberExtraction(Level level, BlockPos pos) {
        // The variant comes from the biome at this block's own position.
        DinoVariant variant = DinoVariant.fromBiome(level.getBiome(pos));

        // This genome uses a java.util.Random seeded from the level's random source, not the
        // random passed to process.
        DnaGenome genome = DnaGenome.createDefault(variant, new Random(level.getRandom().nextLong()));

        ItemStack vial = new ItemStack(ModRegistries.DNA_VIAL.get());
        CompoundTag dnaTag = new CompoundTag();
        // The vial carries its data as custom NBT under Sequence72 and RaceCode, plus a visible
        // name with the race code, rather than sample data set through LabSampling.
        dnaTag.putString("Sequence72", genome.getSequence());
        dnaTag.putString("RaceCode",   variant.getRaceCode());
        vial.set(DataComponents.CUSTOM_DATA, CustomData.of(dnaTag));
        vial.set(DataComponents.CUSTOM_NAME,
                Component.literal("DNA Sample [" + variant.getRaceCode() + "]"));

        // Only the amber shrinks here; the vial slot is left untouched.
        items.get(SLOT_SAMPLE).shrink(1);
        items.set(SLOT_OUTPUT, vial);
    }

    @Override
    protected String progressKey() { return "ExtractProgress"; }
}
