/*
 * On each server-side break, this block pops one to three fossil pieces. With a 5% chance it also
 * drops an amber mosquito stamped with the local biome and a random species, and plays a chime.
 * The species list omits stegosaurus, unlike AmberBlock's.
 */
package com.dravaza.genes.block;

import com.dravaza.genes.item.AmberMosquitoItem;
import com.dravaza.genes.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bloco de fossil. Quebrar dropa fragmentos; chance rara (5%) de aparecer um mosquito em ambar
 * com o bioma do local.
 */
public class FossilBlock extends Block {

    public FossilBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos,
                                   ItemStack stack, boolean drop) {
        super.spawnAfterBreak(state, level, pos, stack, drop);
        RandomSource rng = level.getRandom();

        // Drop base: 1-3 fragmentos de fossil
        int count = 1 + rng.nextInt(3);
        // count is 1 + nextInt(3), so 1, 2 or 3 single-item stacks are popped, each as its own
        // item entity.
        for (int i = 0; i < count; i++) {
            popResource(level, pos, new ItemStack(ModItems.FOSSIL_PIECE.get()));
        }

        // 5% chance de soltar mosquito em ambar
        if (rng.nextFloat() < 0.05f) {
            // The biome lookup only happens inside the rare branch, falling back to
            // "minecraft:plains" when the biome has no key.
            String biomeId = level.getBiome(pos).unwrapKey()
                    .map(k -> k.location().toString()).orElse("minecraft:plains");
            ItemStack amber = AmberMosquitoItem.withBiome(biomeId, pickSpecies(rng));
            popResource(level, pos, amber);
            // A null player sends the chime to every nearby player, the breaker included, and
            // pitch 1.2 plays it slightly higher.
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0f, 1.2f);
        }
    }

    private static String pickSpecies(RandomSource rng) {
        // nextInt(4) picks among the four options, each with a 1 in 4 chance.
        String[] opts = {"velociraptor", "triceratops", "pteranodon", "unknown"};
        return opts[rng.nextInt(opts.length)];
    }
}
