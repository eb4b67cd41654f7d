package com.dravaza.ingengenes.block.entity;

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

/** Fossil grinder: specimen -> sequencer-ready powder. */
public class FossilGrinderBlockEntity extends LabMachineBlockEntity {

    public FossilGrinderBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.GRINDER_BE.get(), pos, state, LabMachine.GRINDER);
    }

    @Override
    protected boolean canProcess() {
        return kind.accepts(0, items.get(0)) && items.get(1).isEmpty();
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        // A raw block gets its sample data at first contact with the machine.
        SampleData in = LabSampling.ensure(items.get(0), level,
                worldPosition, random);
        SourceType sourceType = in.sourceEnum();
        // Footprints, eggshells and coprolites are graded by their source type even when a bone
        // part is set.
        boolean macroRemains = sourceType == SourceType.FOOTPRINT
                || sourceType == SourceType.EGGSHELL
                || sourceType == SourceType.COPROLITE;
        // Bones are judged by their part; traces, by the substrate.
        float grade = (in.partEnum() != null && !macroRemains)
                ? in.partEnum().dnaFactor : sourceType.dnaFactor;
        // The grade scales integrity with rounding, so integrity 80 at factor 0.5 becomes 40.
        int integrity = Math.round(in.integrity() * grade);

        SampleData out = in.withIntegrity(integrity);
        // Grinding is a partly sheltered degradation of the specimen.
        out = LabSampling.degrade(out, 2, 8, random);

        ItemStack powder = new ItemStack(LabRegistries.FOSSIL_POWDER.get());
        LabSampling.set(powder, out);
        items.set(1, powder);
        // The specimen is consumed only after the powder has been placed.
        items.get(0).shrink(1);
    }
}
