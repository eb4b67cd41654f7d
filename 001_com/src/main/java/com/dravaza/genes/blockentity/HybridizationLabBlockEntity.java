/*
 * Holds a three-slot inventory for the hybridization lab: two inputs that accept only DNA syringes
 * and an output that refuses insertion through the handler. tryHybridize reads a genome from each
 * input's custom data, breeds them, puts the child in a filled syringe in the output and clears
 * both inputs. The same handler instance is passed to the menu built by getMenuProvider, saved to
 * NBT under "inventory", and sent to clients through the update tag and packet.
 */
package com.dravaza.genes.blockentity;

import com.dravaza.genes.client.screen.HybridizationLabMenu;
import com.dravaza.genes.genetics.Genome;
import com.dravaza.genes.item.DNASyringeItem;
import com.dravaza.genes.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class HybridizationLabBlockEntity extends BlockEntity {

    public static final int SLOT_A = 0;
    public static final int SLOT_B = 1;
    public static final int SLOT_OUT = 2;
    public static final int SLOTS = 3;

    /**
     * Every slot change calls setChanged so the block entity is marked to be saved.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Insertion through the handler checks this, so only code calling setStackInSlot can
            // fill SLOT_OUT.
            return switch (slot) {
                case SLOT_A, SLOT_B -> stack.getItem() instanceof DNASyringeItem;
                case SLOT_OUT -> false;
                default -> false;
            };
        }
    };

    public HybridizationLabBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HYBRIDIZATION_LAB_BE.get(), pos, state);
    }

    /**
     * Returns the live handler, so callers change this block entity's contents directly.
     */
    public ItemStackHandler inventory() {
        return inventory;
    }

    /**
     * Tenta gerar um hibrido a partir dos dois DNAs nos slots. Retorna true se sucedido.
     */
    public boolean tryHybridize(RandomSource rng) {
        ItemStack a = inventory.getStackInSlot(SLOT_A);
        ItemStack b = inventory.getStackInSlot(SLOT_B);
        // Both inputs must be filled and the output empty, so an occupied output blocks the run
        // instead of being overwritten.
        if (a.isEmpty() || b.isEmpty()) return false;
        if (!inventory.getStackInSlot(SLOT_OUT).isEmpty()) return false;

        Genome ga = extractGenome(a);
        Genome gb = extractGenome(b);
        // A syringe with no custom data, or one flagged "empty", yields null and aborts with the
        // inputs left in place.
        if (ga == null || gb == null) return false;

        float mutationChance = 0.15f;
        // Uses the same 0.15 mutation chance as velociraptor breeding.
        Genome child = ga.breedWith(gb, rng, mutationChance);

        ItemStack result = DNASyringeItem.filledWith(child);
        inventory.setStackInSlot(SLOT_OUT, result);
        // Both inputs are cleared outright, whatever their stack size.
        inventory.setStackInSlot(SLOT_A, ItemStack.EMPTY);
        inventory.setStackInSlot(SLOT_B, ItemStack.EMPTY);
        setChanged();
        return true;
    }

    private static Genome extractGenome(ItemStack stack) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        if (cd == null) return null;
        // copyTag returns a copy, so reading the genome leaves the item's stored data unchanged.
        CompoundTag tag = cd.copyTag();
        if (tag.getBoolean("empty")) return null;
        return Genome.load(tag);
    }

    public MenuProvider getMenuProvider(BlockState state) {
        return new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.translatable("block.ingen_genes.hybridization_lab");
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player) {
                // The menu gets this same handler and a level access at this position, so slot
                // edits in the screen act on this block entity.
                return new HybridizationLabMenu(id, playerInv,
                        ContainerLevelAccess.create(level, getBlockPos()),
                        inventory, getBlockPos());
            }
        };
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // loadAdditional reads this key back only if it is present, so a tag without it keeps an
        // empty inventory.
        tag.put("inventory", inventory.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("inventory")) {
            inventory.deserializeNBT(registries, tag.getCompound("inventory"));
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Adds the full inventory to the update tag, so clients receive the slot contents when the
        // chunk loads.
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, carrying the inventory to clients when a block
        // update is sent.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
