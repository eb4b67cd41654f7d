/*
 * Turns one sample into one purified DNA item per cycle. canProcess needs the machine kind to
 * accept slot 0's stack and needs slot 1 to be empty. process reads the sample's data through
 * LabSampling.ensure, degrades it with bounds 0 and 10, stamps it on a new purified DNA stack in
 * slot 1, then shrinks the input by one.
 */
package com.dravaza.ingengenes.block.entity;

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
 * The centrifuge: an accepted sample goes in and is consumed; purified DNA carrying its
 * slightly degraded data comes out.
 */
public class CentrifugeBlockEntity extends LabMachineBlockEntity {

    public CentrifugeBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.CENTRIFUGE_BE.get(), pos, state, LabMachine.CENTRIFUGE);
    }

    @Override
    protected boolean canProcess() {
        return kind.accepts(0, items.get(0)) && items.get(1).isEmpty();
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        SampleData data = LabSampling.ensure(items.get(0), level, worldPosition, random);
        data = LabSampling.degrade(data, 0, 10, random);
        ItemStack purified = new ItemStack(LabRegistries.PURIFIED_DNA.get());
        LabSampling.set(purified, data);
        items.set(1, purified);
        // Shrunk last, after its data has been read.
        items.get(0).shrink(1);
    }
}
