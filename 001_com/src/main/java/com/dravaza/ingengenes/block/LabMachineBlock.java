package com.dravaza.ingengenes.block;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * One block class for the lab machines and the lab storage blocks. The block entity type,
 * its factory and the server ticker are handed in at registration; the storage blocks pass
 * a null ticker and never tick.
 */
public class LabMachineBlock extends Block implements EntityBlock {

    private final Supplier<? extends BlockEntityType<?>> type;
    private final BiFunction<BlockPos, BlockState, BlockEntity> factory;
    private final BlockEntityTicker<BlockEntity> ticker;

    public LabMachineBlock(BlockBehaviour.Properties properties,
                           Supplier<? extends BlockEntityType<?>> type,
                           BiFunction<BlockPos, BlockState, BlockEntity> factory,
                           BlockEntityTicker<BlockEntity> ticker) {
        super(properties);
        this.type = type;
        this.factory = factory;
        this.ticker = ticker;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return factory.apply(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> blockEntityType) {
        // Only the server runs the machines, and only for this block's own entity type.
        if (level.isClientSide || ticker == null || blockEntityType != type.get()) return null;
        return (tickLevel, pos, tickState, be) -> ticker.tick(tickLevel, pos, tickState, be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MenuProvider provider) {
            player.openMenu(provider);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change of the same block keeps the contents; only a real removal spills them.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof Container container) {
            Containers.dropContents(level, pos, container);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
