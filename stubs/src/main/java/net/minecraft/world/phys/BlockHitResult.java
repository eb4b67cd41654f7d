// Stand-in for Minecraft 1.21.1's BlockHitResult: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Where a player's look hit a block; only the block position is kept. */
public class BlockHitResult {

    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.blockPos = blockPos;
    }

    public BlockPos getBlockPos() { return blockPos; }
}
