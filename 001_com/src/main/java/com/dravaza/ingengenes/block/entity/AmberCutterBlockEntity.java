package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.lab.SourceType;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The amber cutter: amber becomes shards, sometimes with a blood sample holding DNA.
 * Mosquito amber always yields a sample; plain insect amber only by chance.
 */
public class AmberCutterBlockEntity extends LabMachineBlockEntity {

    /** Chance that plain insect amber yields a DNA sample. */
    public static final float INSECT_DNA_CHANCE = 0.3f;

    public AmberCutterBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.AMBER_CUTTER_BE.get(), pos, state, LabMachine.AMBER_CUTTER);
    }

    @Override
    protected boolean canProcess() {
        // Slot 1 must be empty because a recovered sample replaces it outright. Slot 2 must fit
        // the full two shards even when only one will be made.
        return kind.accepts(0, items.get(0)) && items.get(1).isEmpty()
                && fits(2, new ItemStack(LabRegistries.AMBER_SHARD.get(), 2));
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        ItemStack amber = items.get(0);
        SampleData data = LabSampling.ensure(amber, level, worldPosition, random);
        // A non-amber source is treated as mosquito amber, so it always yields a sample.
        SourceType source = data.sourceEnum().isAmber()
                ? data.sourceEnum() : SourceType.AMBER_MOSQUITO;
        boolean sequenceable = source == SourceType.AMBER_MOSQUITO
                || (source == SourceType.AMBER_INSECT
                && random.nextFloat() < INSECT_DNA_CHANCE);
        if (sequenceable) {
            if (!data.hasSpecies()) {
                // No species yet: roll one from the sample's region.
                data = LabSampling.withOrigin(data,
                        data.regionEnum().rollSpecies(random, source), random);
            }
            data = data.withSource(source).withPart(BodyPart.BLOOD).withIdentified(true);
            // Integrity scales by the source's DNA factor and rounds, e.g. integrity 80 with a
            // factor of 0.5 gives 40.
            data = data.withIntegrity(Math.round(data.integrity() * source.dnaFactor));
            data = LabSampling.degrade(data, 0, 5, random);
            ItemStack sample = new ItemStack(LabRegistries.AMBER_SAMPLE.get());
            LabSampling.set(sample, data);
            items.set(1, sample);
        }
        // Two shards, or one when a sample was recovered.
        output(2, new ItemStack(LabRegistries.AMBER_SHARD.get(), sequenceable ? 1 : 2));
        // One amber is consumed every cycle, whether or not a sample came out.
        amber.shrink(1);
    }
}
