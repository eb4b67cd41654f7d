// Stand-in for Minecraft 1.21.1's BlockState: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block with a value for each of its properties. States are shared: setValue returns the one
 * instance for that combination of values, so states compare with ==.
 */
public class BlockState {

    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    /** Every state of this block made so far, by its values. */
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> family;

    /** The state of {@code owner} with each property at its default (first) value. */
    public BlockState(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        this.family = new HashMap<>();
        family.put(values, this);
    }

    private BlockState(BlockState from, Map<Property<?>, Comparable<?>> values) {
        this.owner = from.owner;
        this.values = values;
        this.family = from.family;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    public boolean isAir() {
        return owner == Blocks.AIR;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        synchronized (family) {
            return family.computeIfAbsent(changed, v -> new BlockState(this, v));
        }
    }

    /** Whether a mob may spawn standing on this block: any block but air in the stand-in. */
    public boolean isValidSpawn(LevelAccessor level, BlockPos pos, EntityType<?> type) {
        return !isAir();
    }

    public List<ItemStack> getDrops(LootParams.Builder params) {
        return owner.getDrops(this, params);
    }

    /** Right-click on this block with an empty hand. */
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    /** Called by the level when this state is replaced by {@code newState}. */
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        owner.onRemove(this, level, pos, newState, movedByPiston);
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.toString());
    }
}
