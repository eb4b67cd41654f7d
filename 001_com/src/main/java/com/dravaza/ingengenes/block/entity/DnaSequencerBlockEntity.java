package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.item.AnimalSampleItem;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sequencer: tube -> DNA sample. A fossil tube is sampled and sequenced; an
 * animal DNA bottle ({@link AnimalSampleItem}) is re-pipetted into a fresh
 * tube (purity drops slightly).
 */
public class DnaSequencerBlockEntity extends LabMachineBlockEntity {

    public DnaSequencerBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.SEQUENCER_BE.get(), pos, state, LabMachine.SEQUENCER);
    }

    @Override
    protected boolean canProcess() {
        // Runs only with an accepted input in slot 0 and an empty slot 1, so a finished product is
        // never overwritten.
        return kind.accepts(0, items.get(0)) && items.get(1).isEmpty();
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        if (items.get(0).is(LabRegistries.ANIMAL_DNA.get())) {
            // Re-pipetting: slight purity loss; the genes are reset to the donor's strand.
            AnimalGeneData sourceData = AnimalSampleItem.data(items.get(0));
            // A bottle without gene data falls back to a chicken donor at purity 70.
            AnimalGeneData animal = sourceData != null ? sourceData
                    : new AnimalGeneData("minecraft:chicken", 70, "");
            AnimalDonor donor = animal.donor();
            ItemStack out = new ItemStack(LabRegistries.ANIMAL_GENES.get());
            // Purity loses 0 to 3 points per pass, so a bottle at 70 comes out between 67 and 70.
            out.set(LabRegistries.ANIMAL_GENE_DATA.get(), animal
                    .withPurity(animal.purity() - random.nextInt(4))
                    .withGenes(donor != null ? donor.strand() : AnimalDonor.CHICKEN.strand()));
            items.set(1, out);
            // The input is consumed only after the output has been placed.
            items.get(0).shrink(1);
            return;
        }

        SampleData tube = LabSampling.ensure(items.get(0), level,
                worldPosition, random);
        // Sequencing exposes the tube for a while: a little more decay.
        tube = LabSampling.degrade(tube, 0, 5, random);
        // The sequence is read after the extra decay, so it reflects the degraded tube.
        tube = tube.withSequence(LabSampling.sequence(tube, random));
        ItemStack out = new ItemStack(LabRegistries.DNA_SAMPLE.get());
        LabSampling.set(out, tube);
        items.set(1, out);
        items.get(0).shrink(1);
    }
}
