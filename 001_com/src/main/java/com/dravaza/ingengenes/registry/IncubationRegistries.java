/*
 * Sets up the deferred registers for egg incubation and queues their entries. These are a
 * persisted, network-synced egg data component, three egg items, three incubator blocks with block
 * items, one block entity type shared by all three blocks, and one menu type per egg size. Entries
 * are only queued when the class initializes, and each register is submitted by its own register*
 * method. The item and block-entity suppliers call get() on the block suppliers, so blocks must
 * already be registered when those suppliers run. The static block also files the three incubator
 * items under the catalog's MACHINES category.
 */
package com.dravaza.ingengenes.registry;

import com.dravaza.ingengenes.block.IncubatorBlock;
import com.dravaza.ingengenes.block.entity.IncubatorBlockEntity;
import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.item.DescribedBlockItem;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.menu.IncubatorMenu;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Holds the egg incubation registries: the egg data component, egg items,
 * incubator blocks and their items, the incubator block entity and menus.
 */
public final class IncubationRegistries {
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create("ingen_genes", Registries.DATA_COMPONENT_TYPE);
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create("ingen_genes", Registries.BLOCK);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create("ingen_genes", Registries.ITEM);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create("ingen_genes", Registries.BLOCK_ENTITY_TYPE);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create("ingen_genes", Registries.MENU);

    /**
     * On saved stacks the egg data is written with DinoEggData.CODEC, and it is sent to clients
     * with STREAM_CODEC; cacheEncoding lets an encoded value be reused instead of re-encoded each
     * time.
     */
    public static final RegistrySupplier<DataComponentType<DinoEggData>> EGG_DATA =
            COMPONENTS.register("dino_egg", () -> DataComponentType.<DinoEggData>builder()
                    .persistent(DinoEggData.CODEC)
                    .networkSynchronized(DinoEggData.STREAM_CODEC)
                    .cacheEncoding()
                    .build());

    // One egg item per egg size.
    public static final RegistrySupplier<Item> DINO_EGG_SMALL = egg("dino_egg_small", DinoSpecies.EggSize.SMALL);
    public static final RegistrySupplier<Item> DINO_EGG_MEDIUM = egg("dino_egg_medium", DinoSpecies.EggSize.MEDIUM);
    public static final RegistrySupplier<Item> DINO_EGG_LARGE = egg("dino_egg_large", DinoSpecies.EggSize.LARGE);

    // Incubator block per egg size: small / medium / large cases.
    public static final RegistrySupplier<Block> INCUBATOR_SMALL =
            incubator("incubator_small", DinoSpecies.EggSize.SMALL);
    public static final RegistrySupplier<Block> INCUBATOR_MEDIUM =
            incubator("incubator_medium", DinoSpecies.EggSize.MEDIUM);
    public static final RegistrySupplier<Block> INCUBATOR_LARGE =
            incubator("incubator_large", DinoSpecies.EggSize.LARGE);

    // Block items for the incubator blocks; listed under the MACHINES catalog category.
    public static final RegistrySupplier<Item> INCUBATOR_SMALL_ITEM =
            ITEMS.register("incubator_small", () -> new DescribedBlockItem(INCUBATOR_SMALL.get(), new Item.Properties()));
    public static final RegistrySupplier<Item> INCUBATOR_MEDIUM_ITEM =
            ITEMS.register("incubator_medium", () -> new DescribedBlockItem(INCUBATOR_MEDIUM.get(), new Item.Properties()));
    public static final RegistrySupplier<Item> INCUBATOR_LARGE_ITEM =
            ITEMS.register("incubator_large", () -> new DescribedBlockItem(INCUBATOR_LARGE.get(), new Item.Properties()));

    /**
     * All three incubator blocks are passed to Builder.of, so one block entity type serves every
     * case size; build(null) supplies no data-fixer type.
     */
    public static final RegistrySupplier<BlockEntityType<IncubatorBlockEntity>> INCUBATOR_BE =
            BLOCK_ENTITIES.register("incubator", () -> BlockEntityType.Builder.of(
                    IncubatorBlockEntity::new, INCUBATOR_SMALL.get(), INCUBATOR_MEDIUM.get(), INCUBATOR_LARGE.get()
            ).build(null));

    // One MenuType per case size.
    public static final RegistrySupplier<MenuType<IncubatorMenu>> INCUBATOR_SMALL_MENU = menu("incubator_small", DinoSpecies.EggSize.SMALL);
    public static final RegistrySupplier<MenuType<IncubatorMenu>> INCUBATOR_MEDIUM_MENU = menu("incubator_medium", DinoSpecies.EggSize.MEDIUM);
    public static final RegistrySupplier<MenuType<IncubatorMenu>> INCUBATOR_LARGE_MENU = menu("incubator_large", DinoSpecies.EggSize.LARGE);

    static {
        // Only the suppliers are stored here; InGenCatalog calls get() on them when a creative tab
        // is filled, so items must be registered before any tab is built.
        InGenCatalog.add(InGenCatalog.Category.MACHINES, INCUBATOR_SMALL_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, INCUBATOR_MEDIUM_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, INCUBATOR_LARGE_ITEM);
    }

    private IncubationRegistries() {
    }

    /**
     * Each register* call submits one deferred register; callers control the order, and components
     * and blocks have to precede the entries whose suppliers read them.
     */
    public static void registerComponents() {
        COMPONENTS.register();
    }

    public static void registerBlocks() {
        BLOCKS.register();
    }

    public static void registerItems() {
        ITEMS.register();
    }

    /**
     * Block entities resolve the incubator blocks when their supplier runs, so this call belongs
     * after registerBlocks.
     */
    public static void registerRest() {
        BLOCK_ENTITIES.register();
        MENUS.register();
    }

    /** Resolves the registered menu type for an egg case size. */
    public static net.minecraft.world.inventory.MenuType<IncubatorMenu> menuFor(DinoSpecies.EggSize size) {
        // The switch covers every EggSize constant, so it needs no default branch. For example,
        // MEDIUM returns the value of INCUBATOR_MEDIUM_MENU, and a null size makes the switch
        // throw NullPointerException.
        return switch (size) {
            case SMALL -> INCUBATOR_SMALL_MENU.get();
            case MEDIUM -> INCUBATOR_MEDIUM_MENU.get();
            case LARGE -> INCUBATOR_LARGE_MENU.get();
        };
    }

    /**
     * The factory lambda calls menuFor(size) only when a menu is created, not at registration, so
     * it can look up the very menu type being registered here; the same size is passed on to
     * IncubatorMenu.
     */
    private static RegistrySupplier<MenuType<IncubatorMenu>> menu(String name, DinoSpecies.EggSize size) {
        return MENUS.register(name, () -> new MenuType<>((containerId, inventory) ->
                new IncubatorMenu(menuFor(size), size, containerId, inventory), FeatureFlags.VANILLA_SET));
    }

    /**
     * Each egg stack holds at most one item and shows uncommon rarity; the size given here is
     * handed to DinoEggItem.
     */
    private static RegistrySupplier<Item> egg(String name, DinoSpecies.EggSize size) {
        return ITEMS.register(name, () -> new DinoEggItem(
                new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON), size));
    }

    /**
     * Properties are copied from the iron block, then strength is set to hardness 3.0 and blast
     * resistance 6.0 with metal sounds. noOcclusion stops the block from hiding neighbouring
     * faces, and the light level is computed from the LIT state each time it is read.
     */
    private static RegistrySupplier<Block> incubator(String name, DinoSpecies.EggSize size) {
        return BLOCKS.register(name, () -> new IncubatorBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)
                        .strength(3.0f, 6.0f)
                        .sound(SoundType.METAL)
                        .noOcclusion()
                        // Light level 9 while lit, none otherwise.
                        .lightLevel(state -> state.getValue(IncubatorBlock.LIT) ? 9 : 0),
                size));
    }
}
