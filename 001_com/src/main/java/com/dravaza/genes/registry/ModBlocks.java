/*
 * Declares three blocks and one block item for each, in two deferred registers that share the mod
 * namespace, and attaches both to the mod event bus. Each block and item is built from a supplier
 * at registration time. Each item supplier reads its block holder, so it relies on blocks being
 * registered before items, as the game's registry order gives.
 */
package com.dravaza.genes.registry;

import com.dravaza.genes.block.AmberBlock;
import com.dravaza.genes.block.FossilBlock;
import com.dravaza.genes.block.HybridizationLabBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the blocks of the mod and their item forms. */
public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("ingen_genes");
    /**
     * Items here go into the same item registry and namespace as ModItems.ITEMS, so their ids must
     * not repeat any id registered there.
     */
    public static final DeferredRegister.Items BLOCK_ITEMS = DeferredRegister.createItems("ingen_genes");

    /**
     * strength takes hardness and then blast resistance; requiresCorrectToolForDrops makes the
     * block drop nothing unless it is mined with a suitable tool.
     */
    public static final DeferredHolder<Block, FossilBlock> FOSSIL_BLOCK = BLOCKS.register("fossil_block", () -> new FossilBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.BONE_BLOCK).requiresCorrectToolForDrops()));

    public static final DeferredHolder<Block, AmberBlock> AMBER_BLOCK = BLOCKS.register("amber_block", () -> new AmberBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_ORANGE).strength(1.5F, 1.5F).sound(SoundType.GLASS).requiresCorrectToolForDrops()));

    public static final DeferredHolder<Block, HybridizationLabBlock> HYBRIDIZATION_LAB =
            BLOCKS.register("hybridization_lab", () -> new HybridizationLabBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL).strength(4.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));

    /**
     * The block item reuses the block's id, which works because blocks and items live in separate
     * registries.
     */
    public static final DeferredHolder<Item, BlockItem> FOSSIL_BLOCK_ITEM = BLOCK_ITEMS.register("fossil_block",
            () -> new BlockItem(FOSSIL_BLOCK.get(), new Item.Properties()));
    public static final DeferredHolder<Item, BlockItem> AMBER_BLOCK_ITEM = BLOCK_ITEMS.register("amber_block",
            () -> new BlockItem(AMBER_BLOCK.get(), new Item.Properties()));
    public static final DeferredHolder<Item, BlockItem> HYBRIDIZATION_LAB_ITEM = BLOCK_ITEMS.register("hybridization_lab",
            () -> new BlockItem(HYBRIDIZATION_LAB.get(), new Item.Properties()));

    private ModBlocks() {}

    public static void register(final IEventBus modBus) {
        // Both registers must be attached; without BLOCK_ITEMS the blocks would have no item form.
        BLOCKS.register(modBus);
        BLOCK_ITEMS.register(modBus);
    }
}
