package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoMutation;
import com.dravaza.ingengenes.genetics.GeneticInheritance;
import com.dravaza.ingengenes.item.DinoEggItem;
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
 * Embryo calcifier. Combines a sequenced DNA sample with the item in the
 * second slot into a dino egg.
 * Unsequenced tubes are inert: the sequencer must resolve them first.
 */
public class EmbryoCalcifierBlockEntity extends LabMachineBlockEntity {

    /** Minimum read coverage the calcifier accepts (percent). */
    public static final int MIN_READABLE = 50;

    public EmbryoCalcifierBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.CALCIFIER_BE.get(), pos, state, LabMachine.EMBRYO_CALCIFIER);
    }

    /** Usable: sequenced, known species, pure source, readable. */
    public static boolean usable(ItemStack stack) {
        SampleData d = LabSampling.get(stack);
        // Every condition must hold. canProcess relies on this check, so process only guards
        // against a null sample.
        return d != null && d.isSequenced() && d.hasSpecies()
                && DinoSpecies.exists(d.species()) && d.pureSpecies()
                && LabSampling.completeness(d.sequence()) >= MIN_READABLE;
    }

    @Override
    protected boolean canProcess() {
        // Slot 2 must be empty so a finished egg is never overwritten, and slot 1 must hold an
        // item the machine accepts.
        return items.get(2).isEmpty()
                && kind.accepts(1, items.get(1))
                && usable(items.get(0));
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        SampleData tube = LabSampling.get(items.get(0));
        if (tube == null) return;

        // Only what was read survives; missing sites are arbitrated.
        GeneticInheritance.Result resolved =
                GeneticInheritance.fillGapsRandomly(tube.sequence(), random);

        // Variance adds the mutations from gap filling to the foreign bases left by earlier
        // splicing.
        int variance = resolved.mutations() + tube.foreign();
        // Each point of variance adds a 0.3% chance of a visible mutation.
        DinoMutation mutation = DinoMutation.NONE;
        // The chance equals variance times 0.003. A variance of 20 gives 6%, and from 334 upward a
        // mutation is certain.
        if (random.nextFloat() < (variance / 10.0f) * 0.03f) {
            mutation = GeneticInheritance.randomVisible(random);
        }

        // The total variance is stored on the egg as well as driving the mutation roll.
        DinoEggData egg = new DinoEggData(tube.species(), resolved.genome(),
                "", "", "", "", variance, mutation.id, 0);
        items.set(2, DinoEggItem.create(egg));
        // One tube and one second-slot item are consumed per egg.
        items.get(0).shrink(1);
        items.get(1).shrink(1);
    }
}
