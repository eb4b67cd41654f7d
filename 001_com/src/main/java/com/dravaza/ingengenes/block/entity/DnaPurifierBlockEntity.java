/*
 * purifiable judges a stack from its sample data alone, and canProcess adds the check for an empty
 * output slot. process rebuilds the SampleData with GeneEditing's purified sequence, integrity 100
 * and foreign 0, keeps every other field, and moves it onto a new DNA sample item.
 */
package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.genetics.GeneEditing;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The DNA purifier: a sequenced, attributed sample with foreign DNA, lost integrity or
 * impurities goes in; a DNA sample with the purified sequence, full integrity and no
 * foreign DNA comes out.
 */
public class DnaPurifierBlockEntity extends LabMachineBlockEntity {

    public DnaPurifierBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.PURIFIER_BE.get(), pos, state, LabMachine.DNA_PURIFIER);
    }

    /** Purifiable = sequenced without gaps, attributed, and not already pristine. */
    public static boolean purifiable(ItemStack stack) {
        SampleData data = LabSampling.get(stack);
        // A sequence containing '-' counts as having gaps and is refused, as is data that is
        // missing, unsequenced or without a species.
        if (data == null || !data.isSequenced() || !data.hasSpecies()
                || data.sequence().indexOf('-') >= 0) return false;
        // After that any one flaw is enough: integrity 100 and foreign 0 still qualify when
        // GeneEditing.impurity reports more than 0.
        return data.foreign() > 0 || data.integrity() < 100
                || GeneEditing.impurity(data.sequence(), data.species()) > 0;
    }

    @Override
    protected boolean canProcess() {
        return items.get(1).isEmpty() && purifiable(items.get(0));
    }

    @Override
    protected void whileWorking(ServerLevel level) {
        if (progress % 20 == 0) {
            level.sendParticles(ParticleTypes.END_ROD,
                    worldPosition.getX() + 0.5, worldPosition.getY() + 1.05,
                    worldPosition.getZ() + 0.5, 2, 0.15, 0.05, 0.15, 0.01);
        }
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        SampleData data = LabSampling.get(items.get(0));
        // With no data on the input, process returns early and nothing is consumed.
        if (data == null) return;
        String pure = GeneEditing.purify(data.sequence(), data.species());
        // The sixth argument, 100, and the eighth, 0, replace the old integrity and foreign
        // values; all other fields are copied unchanged.
        SampleData out = new SampleData(data.species(), data.region(), data.source(),
                data.quality(), data.ageMa(), 100, pure, 0, data.donors(),
                data.part(), data.identified(), data.origins());
        ItemStack result = new ItemStack(LabRegistries.DNA_SAMPLE.get());
        LabSampling.set(result, out);
        items.set(1, result);
        // The input shrinks only after the result is in place.
        items.get(0).shrink(1);
    }
}
