/*
 * Runs a three-slot egg incubator on the server. Each tick the chamber temperature steps toward a
 * player-set target. Every occupied slot then advances its own progress by an amount chosen from
 * how far that temperature sits from its species' ideal. Per-slot progress, temperature sums and
 * reading counts live in arrays parallel to the item list, and are zeroed whenever a slot is set,
 * emptied or hatched. When a slot reaches its threshold, hatch spawns the creature in front of the
 * block with a temperature-biased sex and clears the slot. The menu reads everything through the
 * ContainerData view, and the full saved state doubles as the client update tag.
 */
package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.block.IncubatorBlock;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.menu.IncubatorMenu;
import com.dravaza.ingengenes.registry.IncubationRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Incubator BE in all three sizes. Holds up to three eggs, only of a
 * fitting size, and each keeps its own incubation progress so they can finish
 * at different rates. The chamber temperature eases toward the player-set
 * target, and each egg's progress slows or stalls when the chamber is off the
 * species' ideal. The mean temperature an egg saw biases the hatchling's sex.
 */
public class IncubatorBlockEntity extends BaseContainerBlockEntity {

    /**
     * Sizes the item list, every per-slot array and the first block of ContainerData indices;
     * changing it also shifts the temperature, target and ideal indices.
     */
    public static final int SLOTS = 3;
    /** ContainerData entries: three per-egg progresses, temp, target, plus three ideals. */
    public static final int DATA_COUNT = 2 * SLOTS + 2;

    /**
     * Range the target is clamped to when written through the container data; the temperature only
     * ever steps toward the target.
     */
    public static final int MIN_TEMP = 200;
    public static final int MAX_TEMP = 450;
    /** Starting chamber temperature. */
    public static final int AMBIENT_TEMP = 200;

    /**
     * Replaced wholesale by loadAdditional and setItems, so other code must not hold on to the
     * list.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
    /** Banked incubation progress per slot. */
    private final int[] progress = new int[SLOTS];
    /** Running temperature readings per slot — the averages bias the hatchling's sex. */
    private final long[] tempSum = new long[SLOTS];
    /**
     * Counts only ticks on which the egg advanced, so stalled time never enters the average.
     */
    private final int[] tempCount = new int[SLOTS];
    private int temperature = AMBIENT_TEMP;
    /**
     * Default target before any player change; saved and restored with the block.
     */
    private int target = 365;

    /**
     * Layout: 0-2 are each slot's progress in permille, 3 the current temperature, 4 the target,
     * 5-7 the ideal temperature of the egg in slots 0-2.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            if (index < SLOTS) return permille(index);
            if (index == SLOTS) return temperature;
            if (index == SLOTS + 1) return target;
            // For example index 6 gives idealOf(6 - 5), the ideal for slot 1.
            if (index < DATA_COUNT) return idealOf(index - (SLOTS + 2));
            return 0;
        }

        // Writes to any other index are ignored; a requested target of 500 is stored as 450 and
        // 150 as 200.
        @Override
        public void set(int index, int value) {
            // Only the target is client-editable; progress is server state.
            if (index == SLOTS + 1) target = Mth.clamp(value, MIN_TEMP, MAX_TEMP);
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public IncubatorBlockEntity(BlockPos pos, BlockState state) {
        super(IncubationRegistries.INCUBATOR_BE.get(), pos, state);
    }

    /** The size this block was placed as — eggs must fit it. */
    public DinoSpecies.EggSize size() {
        // Falls back to SMALL if the state's block is not an IncubatorBlock.
        return getBlockState().getBlock() instanceof IncubatorBlock incubator
                ? incubator.size()
                : DinoSpecies.EggSize.SMALL;
    }

    /** Shared with the container menus: which eggs fit this incubator. */
    public static boolean accepts(DinoSpecies.EggSize incubator, ItemStack stack) {
        // False for empty stacks and any non-egg item, so the slot filter and the menus reject
        // them alike.
        return stack.getItem() instanceof DinoEggItem egg && egg.size().fitsIn(incubator);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // An occupied slot holds exactly one egg — only an empty one takes a new one.
        return accepts(size(), stack) && items.get(slot).isEmpty();
    }

    /**
     * Together with canPlaceItem this keeps each slot to a single egg.
     */
    @Override
    public int getMaxStackSize() {
        return 1;
    }

    /**
     * Temperature drift happens first so every slot in this tick sees the same updated value;
     * dirty collects whether a save and client sync is needed.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, IncubatorBlockEntity be) {
        if (!(level instanceof ServerLevel server)) return;
        boolean dirty = false;

        // Temperature moves one degree toward the target every 10 ticks.
        if (server.getGameTime() % 10L == 0L && be.temperature != be.target) {
            // Starting from 200 with target 365, 165 one-degree steps at one per 10 ticks take
            // 1650 ticks.
            be.temperature += Integer.signum(be.target - be.temperature);
            dirty = true;
        }

        // True if any egg advanced this tick; drives the LIT state below.
        boolean active = false;
        for (int slot = 0; slot < SLOTS; slot++) {
            ItemStack stack = be.items.get(slot);
            DinoEggData eggData = DinoEggItem.data(stack);
            // A slot whose egg vanished gets its counters cleared, but dirty is set only if
            // something was non-zero, to avoid a sync every tick.
            if (stack.isEmpty() || eggData == null) {
                if (be.progress[slot] != 0 || be.tempCount[slot] != 0) {
                    be.progress[slot] = 0;
                    be.tempSum[slot] = 0L;
                    be.tempCount[slot] = 0;
                    dirty = true;
                }
                continue;
            }
            var species = DinoSpecies.get(eggData.species());
            // With an ideal of 360: at 365 the diff is 5 and the egg gains 2; at 385 it is 25 and
            // gains 1; at 400 it is 40 and stalls.
            int diff = Math.abs(be.temperature - DinoEggItem.idealTemperature(species));
            // In the zone: fast. Near it: slow. Outside: the egg stalls.
            int advance = diff <= 10 ? 2 : diff <= 30 ? 1 : 0;
            // A stalled egg keeps its banked progress and adds no temperature reading.
            if (advance != 0) {
                active = true;
                be.progress[slot] += advance;
                be.tempSum[slot] += be.temperature;
                be.tempCount[slot]++;
                // The threshold is doubled because the in-zone rate is 2 per tick; with 1000
                // incubation ticks an egg at ideal needs 1000 ticks, one just outside the zone
                // 2000.
                if (be.progress[slot] >= species.incubationTicks() * 2) {
                    be.hatch(server, slot, eggData, species);
                    dirty = true;
                }
            }
        }

        // The block is only rewritten when LIT actually changes. UPDATE_ALL notifies neighbours and
        // sends the change to clients.
        if (state.getValue(IncubatorBlock.LIT) != active) {
            level.setBlock(pos, state.setValue(IncubatorBlock.LIT, active), Block.UPDATE_ALL);
            // Keep the upper block's glow in step as well.
            BlockPos other = pos.above();
            // The block above is updated only if it is also an incubator block.
            BlockState otherState = level.getBlockState(other);
            if (otherState.getBlock() instanceof IncubatorBlock) {
                level.setBlock(other, otherState.setValue(IncubatorBlock.LIT, active), Block.UPDATE_ALL);
            }
        }
        // Besides real changes, state is re-sent every 40 game ticks while any egg advances, so
        // clients see fresh saved state.
        if (dirty || (active && server.getGameTime() % 40L == 0L)) {
            be.setChangedAndSync();
        }
    }

    private void hatch(ServerLevel level, int slot, DinoEggData eggData, DinoSpecies species) {
        // Mean-temperature male bias: warmer => more males.
        float meanTemp = tempCount[slot] > 0 ? (float) tempSum[slot] / tempCount[slot] : DinoEggItem.idealTemperature(species);
        // With an ideal of 360: a mean of 370 gives 0.5 + 1.0 * 0.25 = 0.75; 380 gives 1.0,
        // clamped to 0.9; 340 gives 0, raised to 0.1. With no readings the mean is the ideal, so
        // 0.5.
        float sexBias = Mth.clamp(0.5F + ((meanTemp - DinoEggItem.idealTemperature(species)) / 10.0F) * 0.25F, 0.1F, 0.9F);
        // Male when the random float falls below the bias, so a higher bias means more males.
        boolean isMale = level.getRandom().nextFloat() < sexBias;

        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(
                ResourceLocation.fromNamespaceAndPath("ingen_genes", eggData.species()));
        // The type is looked up by the egg's species id; if create returns null, no creature
        // spawns but the sound, particles and slot clearing still happen.
        Entity entity = type.create(level);
        Direction facing = getBlockState().getValue(IncubatorBlock.FACING);
        // The hatchling appears in the block the incubator faces.
        BlockPos exit = worldPosition.relative(facing);
        if (entity != null) {
            // Centred on that block and turned to the same facing.
            entity.moveTo(exit.getX() + 0.5, exit.getY(), exit.getZ() + 0.5, facing.toYRot(), 0.0F);
            if (entity instanceof BaseDinoEntity dino) {
                // Run the normal spawn setup, then apply the egg's genetics and sex.
                dino.finalizeSpawn(level, level.getCurrentDifficultyAt(exit), MobSpawnType.BREEDING, null);
                dino.hatchFrom(eggData, isMale);
            }
            level.addFreshEntity(entity);
        }
        level.playSound(null, worldPosition, SoundEvents.TURTLE_EGG_HATCH,
                SoundSource.BLOCKS, 1.0F, 0.9F + level.getRandom().nextFloat() * 0.2F);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, worldPosition.getX() + 0.5, worldPosition.getY() + 1.1,
                worldPosition.getZ() + 0.5, 12, 0.3, 0.2, 0.3, 0.0);
        // The slot is cleared through the list directly rather than setItem; the caller marks the
        // tick dirty after hatch, which triggers the sync.
        items.set(slot, ItemStack.EMPTY);
        progress[slot] = 0;
        tempSum[slot] = 0L;
        tempCount[slot] = 0;
    }

    /**
     * Progress against twice the incubation ticks, capped at 1000; long math keeps progress * 1000
     * from overflowing. Example: progress 500 of total 2000 gives 250.
     */
    private int permille(int slot) {
        DinoEggData eggData = DinoEggItem.data(items.get(slot));
        if (eggData == null) return 0;
        int total = DinoSpecies.get(eggData.species()).incubationTicks() * 2;
        // Math.max guards against a zero total.
        return (int) Math.min(1000L, progress[slot] * 1000L / Math.max(1, total));
    }

    /**
     * 0 for an empty slot, so the menu can tell there is no ideal to show.
     */
    private int idealOf(int slot) {
        DinoEggData eggData = DinoEggItem.data(items.get(slot));
        return eggData == null ? 0 : DinoEggItem.idealTemperature(DinoSpecies.get(eggData.species()));
    }

    /**
     * Same value scaled to 0.0-1.0.
     */
    public float progressOf(int slot) {
        return permille(slot) / 1000.0F;
    }

    /** Comparator output: 5 per occupied slot, so 0-15 across the three. */
    public int comparatorSignal() {
        // Counts occupied slots only, regardless of progress: two eggs give 10.
        int occupied = 0;
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) occupied++;
        }
        return occupied * 5;
    }

    @Override
    public int getContainerSize() {
        return SLOTS;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Any write, even the same egg, resets the slot's counters and syncs at once.
        super.setItem(slot, stack);
        progress[slot] = 0;
        tempSum[slot] = 0L;
        tempCount[slot] = 0;
        setChangedAndSync();
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // The reset happens only when something was actually taken out.
        ItemStack removed = super.removeItem(slot, amount);
        if (!removed.isEmpty()) {
            // The slot is now empty — a replacement egg starts from scratch.
            progress[slot] = 0;
            tempSum[slot] = 0L;
            tempCount[slot] = 0;
            setChangedAndSync();
        }
        return removed;
    }

    /**
     * setChanged marks the block for saving; on the server, sendBlockUpdated sends the update
     * packet built by getUpdatePacket.
     */
    public void setChangedAndSync() {
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected Component getDefaultName() {
        // Uses the block's own description id, so each incubator size shows its own name.
        return Component.translatable(getBlockState().getBlock().getDescriptionId());
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Both the menu type and the slot rules follow this block's size; data is the live view,
        // not a copy.
        return new IncubatorMenu(IncubationRegistries.menuFor(size()), size(), containerId, inventory, this, data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // Per-slot counters are saved alongside the items so an egg keeps its progress and
        // temperature history across reloads.
        tag.putIntArray("Progress", progress);
        tag.putLongArray("TempSum", tempSum);
        tag.putIntArray("TempCount", tempCount);
        tag.putInt("Temperature", temperature);
        tag.putInt("Target", target);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh empty list means slots absent from the tag load as empty.
        items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        // Copies into the existing final arrays; a missing or shorter array leaves the rest of the
        // entries unchanged.
        copy(tag.getIntArray("Progress"), progress);
        long[] sums = tag.getLongArray("TempSum");
        for (int slot = 0; slot < SLOTS && slot < sums.length; slot++) {
            tempSum[slot] = sums[slot];
        }
        copy(tag.getIntArray("TempCount"), tempCount);
        // Absent keys keep the current values, which are the field defaults on a new block entity.
        if (tag.contains("Temperature")) temperature = tag.getInt("Temperature");
        if (tag.contains("Target")) target = tag.getInt("Target");
    }

    /**
     * Copies only as many entries as the shorter array holds.
     */
    private static void copy(int[] from, int[] to) {
        for (int slot = 0; slot < to.length && slot < from.length; slot++) {
            to[slot] = from[slot];
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full saved state goes to clients, including items, progress and temperatures.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
