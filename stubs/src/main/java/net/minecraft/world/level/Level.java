// Stand-in for Minecraft 1.21.1's Level: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * A small world: block states by position (air where nothing was set), the block entities of
 * those blocks, a list of entities, one biome for every position, and a clock. {@link #tick()}
 * advances the clock, ticks the entities and runs each block entity's ticker.
 */
public class Level implements LevelAccessor {

    public final boolean isClientSide;
    protected final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private Holder<Biome> biome = new Holder.Reference<>(BuiltInRegistries.BIOME, Biomes.PLAINS.location(),
            new Biome(0.8F));
    private long gameTime;
    private long dayTime;

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    /** Ticks since the level was made. */
    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Day is the first 13000 ticks of each 24000-tick day. */
    public boolean isDay() {
        return Math.floorMod(dayTime, 24000L) < 13000L;
    }

    /** Sky light only: 15 under open sky, by day and by night, less {@code skyDarken}; 0 under a roof. */
    @Override
    public int getRawBrightness(BlockPos pos, int skyDarken) {
        for (BlockPos above : blocks.keySet()) {
            if (above.getX() == pos.getX() && above.getZ() == pos.getZ() && above.getY() > pos.getY()) return 0;
        }
        return Math.max(0, 15 - skyDarken);
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    /** Sets the biome every position of this level is in (plains at first). */
    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    // ----------------------------------------------------------------- blocks

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Puts a state at a position. On the server the old state's onRemove runs first (while its
     * block entity is still there); a block entity goes when its block changes, and an entity
     * block gets a new one from newBlockEntity (or keeps its own, given the new state). Returns
     * false if the state was already there.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (!isClientSide) old.onRemove(this, pos, state, false);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!old.is(state.getBlock())) blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null) {
                blockEntity.setBlockState(state);
            } else if ((blockEntity = entityBlock.newBlockEntity(pos, state)) != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Breaks the block with no tool: its drops fall if {@code dropBlock}, then air replaces it. False if it was air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) Block.dropResources(state, this, pos);
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Would send the block change to clients; nothing to do in the stand-in. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // ----------------------------------------------------------------- entities

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** Every entity added and not yet removed (removed ones go at the end of a tick). */
    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Living entities in the box, other than {@code source}, that pass the targeting conditions. */
    public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetingConditions conditions,
                                                              LivingEntity source, AABB box) {
        return getEntitiesOfClass(type, box, e -> e != source && conditions.test(source, e));
    }

    /** Would tell clients about an entity event (e.g. 18 = love hearts); nothing to do here. */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    /** Would play a sound to players nearby; nothing is played in the stand-in. */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
                          float pitch) {
    }

    // ----------------------------------------------------------------- ticking

    /**
     * One game tick: the clock moves on, every entity not removed ticks (removed ones are then
     * dropped), then every block entity runs the ticker its block gives.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntities.get(blockEntity.getBlockPos()) == blockEntity) tickBlockEntity(blockEntity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockState state = getBlockState(pos);
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
    }
}
