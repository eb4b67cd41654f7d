// Stand-in for Minecraft 1.21.1's LevelAccessor: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/** Read access to a level as spawn rules and spawn setup see it. */
public interface LevelAccessor {

    BlockState getBlockState(BlockPos pos);

    /** Light at a position, with {@code skyDarken} taken off the sky light. */
    int getRawBrightness(BlockPos pos, int skyDarken);

    RandomSource getRandom();

    Holder<Biome> getBiome(BlockPos pos);

    boolean isClientSide();

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
}
