package com.dravaza.ingengenes.block;

import com.dravaza.ingengenes.block.entity.DnaExtractorBlockEntity;
import com.dravaza.ingengenes.block.entity.LabMachineBlockEntity;
import com.dravaza.ingengenes.registry.ModRegistries;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The DNA extractor: a lab machine block registered in ModRegistries, with its own block
 * entity type there, ticked by the shared machine engine.
 */
public class DnaExtractorBlock extends LabMachineBlock {

    public DnaExtractorBlock(BlockBehaviour.Properties properties) {
        super(properties, ModRegistries.DNA_EXTRACTOR_BE, DnaExtractorBlockEntity::new,
                (level, pos, state, be) -> LabMachineBlockEntity.serverTick(level, pos, state, (LabMachineBlockEntity) be));
    }
}
