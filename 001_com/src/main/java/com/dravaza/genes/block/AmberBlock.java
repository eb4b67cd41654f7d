/*
 * On each server-side break, this block drops one amber mosquito stamped with the biome id at the
 * break position and a random species. A second one, with its own species roll, drops with 20%
 * chance.
 */
package com.dravaza.genes.block;

import com.dravaza.genes.item.AmberMosquitoItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bloco de Ambar. Ao quebrar, dropa mosquito em ambar com o bioma do local e uma especie
 * sorteada.
 */
public class AmberBlock extends Block {
    public AmberBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean drop) {
        super.spawnAfterBreak(state, level, pos, stack, drop);
        RandomSource rng = level.getRandom();
        // A biome with no registry key falls back to "minecraft:plains", so the item always
        // carries a biome id.
        String biomeId = level.getBiome(pos).unwrapKey()
                .map(k -> k.location().toString()).orElse("minecraft:plains");
        ItemStack amber = AmberMosquitoItem.withBiome(biomeId, pickSpecies(rng));
        popResource(level, pos, amber);

        // 20% de drop adicional
        if (rng.nextFloat() < 0.2f) {
            // The extra drop rolls its species again, so the two mosquitoes can differ.
            popResource(level, pos, AmberMosquitoItem.withBiome(biomeId, pickSpecies(rng)));
        }
    }

    private static String pickSpecies(RandomSource rng) {
        // nextInt(5) yields 0 to 4, so each of the five options, "unknown" included, has a 1 in 5
        // chance.
        String[] opts = {"velociraptor", "triceratops", "pteranodon", "stegosaurus", "unknown"};
        return opts[rng.nextInt(opts.length)];
    }
}
