package com.dravaza.ingengenes.block;

import com.dravaza.ingengenes.block.entity.IncubatorBlockEntity;
import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.registry.IncubationRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * The incubator case in one of the three egg sizes. LIT shows that an egg is warming,
 * FACING turns the front (where hatchlings come out) toward the player who placed it. The rest
 * (block entity, server ticker, menu, dropping the eggs) works as for the lab machines.
 */
public class IncubatorBlock extends LabMachineBlock {

    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final DirectionProperty FACING = DirectionProperty.create("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    private final DinoSpecies.EggSize size;

    public IncubatorBlock(BlockBehaviour.Properties properties, DinoSpecies.EggSize size) {
        super(properties, IncubationRegistries.INCUBATOR_BE, IncubatorBlockEntity::new,
                (level, pos, state, be) -> IncubatorBlockEntity.serverTick(level, pos, state, (IncubatorBlockEntity) be));
        this.size = size;
        registerDefaultState(stateDefinition.any().setValue(LIT, false).setValue(FACING, Direction.NORTH));
    }

    /** The largest egg size this case takes. */
    public DinoSpecies.EggSize size() {
        return size;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT, FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces back toward the placer.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof IncubatorBlockEntity incubator ? incubator.comparatorSignal() : 0;
    }
}
