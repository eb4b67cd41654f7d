package com.dravaza.ingengenes.block;

import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SourceType;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * A regional ore block. Its normal loot drops are stamped with sample data for the
 * position they were mined at; a fossil ore drop without data gets a rock find rolled
 * for that position.
 */
public class RegionalOreBlock extends Block {

    public RegionalOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = super.getDrops(state, params);
        ServerLevel level = params.getLevel();
        Vec3 origin = params.getOptionalParameter(LootContextParams.ORIGIN);
        // Without an origin in the loot context, the drops come back unstamped.
        if (origin != null) {
            BlockPos pos = BlockPos.containing(origin);
            // Seeded from the world seed and block position, so each block rolls the same way.
            long seed = level.getSeed() ^ pos.asLong() * 0x9E3779B97F4A7C15L;
            // Each call gets a fresh RandomSource from the same seed, so every drop of one block
            // position rolls the same sequence. The seed parses as levelSeed ^ (pos.asLong() *
            // constant), because * binds tighter than ^.
            for (ItemStack stack : drops) {
                LabSampling.stampIfRaw(stack, level, pos, RandomSource.create(seed));
                // Only a fossil ore stack still lacking data after stamping gets a rock find. Data
                // that is already set is kept.
                if (stack.is(ModRegistries.FOSSIL_ORE_ITEM.get())
                        && LabSampling.get(stack) == null) {
                    LabSampling.set(stack,
                            LabSampling.found(level, pos, SourceType.ROCK,
                                    RandomSource.create(seed)));
                }
            }
        }
        return drops;
    }
}
