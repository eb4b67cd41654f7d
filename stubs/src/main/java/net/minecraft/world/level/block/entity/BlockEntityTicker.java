// Stand-in for Minecraft 1.21.1's BlockEntityTicker: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Runs once per level tick for a block entity. */
@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {

    void tick(Level level, BlockPos pos, BlockState state, T blockEntity);
}
