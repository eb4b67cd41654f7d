/*
 * Declares and wires up the fossil lab's registered content using Architectury deferred registers:
 * data component types, fossil and processing-stage items, machine and storage blocks with their
 * block entity types, menus, two item tags and a loot function type, plus the creative catalog
 * entries. Every entry is declared as a supplier that runs only when its register is registered,
 * so field initializers can link entries without resolving them. Block item and block entity
 * suppliers call block get(), so registerBlocks must run before registerItems and registerRest.
 * Static fields initialize top to bottom, so a helper may only receive fields declared above it.
 * menuFor, fossilItem and partItem translate enum values into the registered menu types and items.
 */
package com.dravaza.ingengenes.registry;

import com.dravaza.ingengenes.block.entity.AmberCutterBlockEntity;
import com.dravaza.ingengenes.block.entity.CatalogTableBlockEntity;
import com.dravaza.ingengenes.block.entity.CentrifugeBlockEntity;
import com.dravaza.ingengenes.block.entity.CleaningTableBlockEntity;
import com.dravaza.ingengenes.block.entity.DnaPurifierBlockEntity;
import com.dravaza.ingengenes.block.entity.DnaSequencerBlockEntity;
import com.dravaza.ingengenes.block.entity.EmbryoCalcifierBlockEntity;
import com.dravaza.ingengenes.block.entity.FossilGrinderBlockEntity;
import com.dravaza.ingengenes.block.entity.GeneSplicerBlockEntity;
import com.dravaza.ingengenes.block.entity.LabMachineBlockEntity;
import com.dravaza.ingengenes.block.entity.LabStorageBlockEntity;
import com.dravaza.ingengenes.item.AnimalSampleItem;
import com.dravaza.ingengenes.item.GeneFragmentItem;
import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.CatalogData;
import com.dravaza.ingengenes.lab.FossilOriginFunction;
import com.dravaza.ingengenes.lab.GeneAnimal;
import com.dravaza.ingengenes.lab.GeneFragmentData;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.lab.SourceType;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.menu.LabMachineMenu;
import com.dravaza.ingengenes.menu.LabStorageMenu;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

/** Registration of every fossil-lab content piece. */
public final class LabRegistries {

    /**
     * Only static members are used, so instances are never created.
     */
    private LabRegistries() {}

    // ── registers ─────────────────────────────────────────────────────────
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create("ingen_genes", Registries.DATA_COMPONENT_TYPE);
    /**
     * All registers share the ingen_genes namespace, so an entry's full id is that namespace plus
     * the string given to register, e.g. "centrifuge" becomes ingen_genes:centrifuge.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create("ingen_genes", Registries.BLOCK);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create("ingen_genes", Registries.ITEM);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create("ingen_genes", Registries.BLOCK_ENTITY_TYPE);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create("ingen_genes", Registries.MENU);
    /**
     * The fossil_origin type on this register is built from FossilOriginFunction.CODEC, which lets
     * loot tables decode the function by that id; the register is handed over in registerRest.
     */
    public static final DeferredRegister<LootItemFunctionType<?>> LOOT_FUNCTIONS =
            DeferredRegister.create("ingen_genes", Registries.LOOT_FUNCTION_TYPE);

    /** Loot function that stamps fossils with their origin. */
    public static final RegistrySupplier<LootItemFunctionType<FossilOriginFunction>> FOSSIL_ORIGIN =
            LOOT_FUNCTIONS.register("fossil_origin",
                    () -> new LootItemFunctionType<>(FossilOriginFunction.CODEC));

    /** Items accepted by the fridge and the archive respectively. */
    public static final TagKey<Item> FRIDGE_STORABLE = tag("fridge_storable");
    /**
     * A TagKey only names a tag in the item registry; which items are members is decided by tag
     * data, not by anything in this class.
     */
    public static final TagKey<Item> ARCHIVE_STORABLE = tag("archive_storable");

    /** One server ticker shared by the processing machines. */
    private static final BlockEntityTicker<BlockEntity> MACHINE_TICKER =
            (level, pos, state, be) -> LabMachineBlockEntity.serverTick(level, pos, state, (LabMachineBlockEntity) be);

    // ── components ────────────────────────────────────────────────────────
    public static final RegistrySupplier<DataComponentType<SampleData>> SAMPLE_DATA =
            COMPONENTS.register("sample", () -> DataComponentType.<SampleData>builder()
                    .persistent(SampleData.CODEC).networkSynchronized(SampleData.STREAM_CODEC).cacheEncoding().build());

    /**
     * Like SAMPLE_DATA above, each component type gets a persistent codec for saving stacks, a
     * stream codec for syncing them to clients, and cached encoding so an unchanged value is not
     * re-encoded each time.
     */
    public static final RegistrySupplier<DataComponentType<CatalogData>> CATALOG_DATA =
            COMPONENTS.register("fossil_catalog", () -> DataComponentType.<CatalogData>builder()
                    .persistent(CatalogData.CODEC).networkSynchronized(CatalogData.STREAM_CODEC).cacheEncoding().build());

    /**
     * Filled on ANIMAL_GENES stacks, including the ready-made catalog stacks built in the static
     * block.
     */
    public static final RegistrySupplier<DataComponentType<AnimalGeneData>> ANIMAL_GENE_DATA =
            COMPONENTS.register("animal_genes", () -> DataComponentType.<AnimalGeneData>builder()
                    .persistent(AnimalGeneData.CODEC).networkSynchronized(AnimalGeneData.STREAM_CODEC).cacheEncoding().build());

    /**
     * Filled on GENE_FRAGMENT stacks via GeneFragmentData.of, as the catalog loop does for each
     * GeneAnimal.
     */
    public static final RegistrySupplier<DataComponentType<GeneFragmentData>> GENE_FRAGMENT_DATA =
            COMPONENTS.register("gene_fragment", () -> DataComponentType.<GeneFragmentData>builder()
                    .persistent(GeneFragmentData.CODEC).networkSynchronized(GeneFragmentData.STREAM_CODEC).cacheEncoding().build());

    // ── fossil item families ──────────────────────────────────────────────
    public static final RegistrySupplier<Item> FOSSIL_BONE         = fossil("fossil_bone", SourceType.BONE);
    /**
     * Each family item is a SampleItem built by fossil() with its SourceType and false; fossilItem
     * maps back from a SourceType to these fields.
     */
    public static final RegistrySupplier<Item> FOSSIL_TOOTH        = fossil("fossil_tooth", SourceType.TOOTH);
    public static final RegistrySupplier<Item> FOSSIL_FOOTPRINT    = fossil("fossil_footprint", SourceType.FOOTPRINT);
    public static final RegistrySupplier<Item> FOSSIL_EGG          = fossil("fossil_egg", SourceType.EGG);
    public static final RegistrySupplier<Item> FOSSIL_EGGSHELL     = fossil("fossil_eggshell", SourceType.EGGSHELL);
    public static final RegistrySupplier<Item> COPROLITE           = fossil("coprolite", SourceType.COPROLITE);
    /**
     * The registered id is fossil_skin_feather even though the field is FOSSIL_SKIN; resource and
     * translation files follow the id.
     */
    public static final RegistrySupplier<Item> FOSSIL_SKIN         = fossil("fossil_skin_feather", SourceType.SKIN_FEATHER);

    // ── per-body-part fossils ─────────────────────────────────────────────
    public static final RegistrySupplier<Item> FOSSIL_SKULL        = partFossil("fossil_skull", BodyPart.SKULL);
    /**
     * Body-part fossils all carry SourceType.BONE and differ only in the BodyPart passed through
     * partFossil; partItem is the reverse lookup.
     */
    public static final RegistrySupplier<Item> FOSSIL_JAW          = partFossil("fossil_jaw", BodyPart.JAW);
    public static final RegistrySupplier<Item> FOSSIL_SPINE        = partFossil("fossil_spine", BodyPart.SPINE);
    public static final RegistrySupplier<Item> FOSSIL_RIBCAGE      = partFossil("fossil_ribcage", BodyPart.RIBCAGE);
    public static final RegistrySupplier<Item> FOSSIL_PELVIS       = partFossil("fossil_pelvis", BodyPart.PELVIS);
    public static final RegistrySupplier<Item> FOSSIL_TAIL         = partFossil("fossil_tail", BodyPart.TAIL);
    public static final RegistrySupplier<Item> FOSSIL_FORELIMB     = partFossil("fossil_forelimb", BodyPart.FORELIMB);
    public static final RegistrySupplier<Item> FOSSIL_HINDLIMB     = partFossil("fossil_hindlimb", BodyPart.HINDLIMB);
    public static final RegistrySupplier<Item> FOSSIL_CLAW         = partFossil("fossil_claw", BodyPart.CLAW);
    /**
     * The two amber items pass true where every other SampleItem here passes false, and they use
     * the amber source types rather than BONE.
     */
    public static final RegistrySupplier<Item> INSECT_AMBER        = ITEMS.register("insect_amber",
            () -> new SampleItem(new Item.Properties(), SourceType.AMBER_INSECT, true));
    /**
     * Empty amber is listed in the catalog next to insect amber but has its own SourceType,
     * AMBER_EMPTY.
     */
    public static final RegistrySupplier<Item> EMPTY_AMBER         = ITEMS.register("empty_amber",
            () -> new SampleItem(new Item.Properties(), SourceType.AMBER_EMPTY, true));

    // ── stage items ───────────────────────────────────────────────────────
    public static final RegistrySupplier<Item> FOSSIL_POWDER       = stage("fossil_powder", 64);
    /**
     * Stage items come from stage(), which gives them no SourceType (null); the powder and amber
     * sample stack to 64, the DNA stages below to 16.
     */
    public static final RegistrySupplier<Item> AMBER_SAMPLE        = stage("amber_sample", 64);
    /**
     * A plain Item with default properties and no lab behaviour attached.
     */
    public static final RegistrySupplier<Item> AMBER_SHARD         = ITEMS.register("amber_shard", () -> new Item(new Item.Properties()));
    /**
     * Built directly rather than through stage() only so it can be written out, but it ends up the
     * same: null source, false, stack of 16.
     */
    public static final RegistrySupplier<Item> EMPTY_VIAL          = ITEMS.register("empty_vial",
            () -> new SampleItem(new Item.Properties().stacksTo(16), null, false));
    /**
     * Crude, purified and sample DNA share the same shape as the vial: SampleItem, null source,
     * stack of 16.
     */
    public static final RegistrySupplier<Item> CRUDE_DNA           = stage("crude_dna", 16);
    public static final RegistrySupplier<Item> PURIFIED_DNA        = stage("purified_dna", 16);
    public static final RegistrySupplier<Item> DNA_SAMPLE          = stage("dna_sample", 16);
    /**
     * ANIMAL_SAMPLE, ANIMAL_DNA and ANIMAL_GENES are three ids for the same AnimalSampleItem
     * class, each stacking to 16; only ANIMAL_GENES stacks get ANIMAL_GENE_DATA in the catalog.
     */
    public static final RegistrySupplier<Item> ANIMAL_SAMPLE       = ITEMS.register("animal_sample",
            () -> new AnimalSampleItem(new Item.Properties().stacksTo(16)));
    public static final RegistrySupplier<Item> ANIMAL_DNA          = ITEMS.register("animal_dna",
            () -> new AnimalSampleItem(new Item.Properties().stacksTo(16)));
    public static final RegistrySupplier<Item> ANIMAL_GENES        = ITEMS.register("animal_genes",
            () -> new AnimalSampleItem(new Item.Properties().stacksTo(16)));
    /**
     * Its per-stack data lives in the GENE_FRAGMENT_DATA component.
     */
    public static final RegistrySupplier<Item> GENE_FRAGMENT       = ITEMS.register("gene_fragment",
            () -> new GeneFragmentItem(new Item.Properties().stacksTo(16)));

    // ── block entity types ────────────────────────────────────────────────
    public static final RegistrySupplier<BlockEntityType<CleaningTableBlockEntity>> CLEANING_TABLE_BE =
            BLOCK_ENTITIES.register("fossil_cleaning_table",
                    () -> BlockEntityType.Builder.of(CleaningTableBlockEntity::new, LabRegistries.CLEANING_TABLE.get()).build(null));

    /**
     * Each block entity type names its valid block through LabRegistries.X.get(); the
     * class-qualified name lets the lambda refer to a block field declared further down, and get()
     * needs BLOCKS registered first. build(null) supplies no data fixer type.
     */
    public static final RegistrySupplier<BlockEntityType<CatalogTableBlockEntity>> CATALOG_TABLE_BE =
            BLOCK_ENTITIES.register("fossil_catalog_table",
                    () -> BlockEntityType.Builder.of(CatalogTableBlockEntity::new, LabRegistries.CATALOG_TABLE.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<FossilGrinderBlockEntity>> GRINDER_BE =
            BLOCK_ENTITIES.register("fossil_grinder",
                    () -> BlockEntityType.Builder.of(FossilGrinderBlockEntity::new, LabRegistries.GRINDER.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<AmberCutterBlockEntity>> AMBER_CUTTER_BE =
            BLOCK_ENTITIES.register("amber_cutter",
                    () -> BlockEntityType.Builder.of(AmberCutterBlockEntity::new, LabRegistries.AMBER_CUTTER.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<CentrifugeBlockEntity>> CENTRIFUGE_BE =
            BLOCK_ENTITIES.register("centrifuge",
                    () -> BlockEntityType.Builder.of(CentrifugeBlockEntity::new, LabRegistries.CENTRIFUGE.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<DnaSequencerBlockEntity>> SEQUENCER_BE =
            BLOCK_ENTITIES.register("dna_sequencer",
                    () -> BlockEntityType.Builder.of(DnaSequencerBlockEntity::new, LabRegistries.SEQUENCER.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<EmbryoCalcifierBlockEntity>> CALCIFIER_BE =
            BLOCK_ENTITIES.register("embryo_calcifier",
                    () -> BlockEntityType.Builder.of(EmbryoCalcifierBlockEntity::new, LabRegistries.CALCIFIER.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<GeneSplicerBlockEntity>> SPLICER_BE =
            BLOCK_ENTITIES.register("gene_splicer",
                    () -> BlockEntityType.Builder.of(GeneSplicerBlockEntity::new, LabRegistries.SPLICER.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<DnaPurifierBlockEntity>> PURIFIER_BE =
            BLOCK_ENTITIES.register("dna_purifier",
                    () -> BlockEntityType.Builder.of(DnaPurifierBlockEntity::new, LabRegistries.PURIFIER.get()).build(null));

    /**
     * The fridge and archive types share the LabStorageBlockEntity class; newFridge and newArchive
     * supply the per-block settings, so the same method also serves as the block's factory below.
     */
    public static final RegistrySupplier<BlockEntityType<LabStorageBlockEntity>> FRIDGE_BE =
            BLOCK_ENTITIES.register("dna_fridge",
                    () -> BlockEntityType.Builder.of(LabRegistries::newFridge, LabRegistries.DNA_FRIDGE.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<LabStorageBlockEntity>> ARCHIVE_BE =
            BLOCK_ENTITIES.register("sample_archive",
                    () -> BlockEntityType.Builder.of(LabRegistries::newArchive, LabRegistries.SAMPLE_ARCHIVE.get()).build(null));

    // ── blocks ────────────────────────────────────────────────────────────
    public static final RegistrySupplier<Block> CLEANING_TABLE = machine("fossil_cleaning_table",
            net.minecraft.world.level.block.Blocks.CRAFTING_TABLE, CLEANING_TABLE_BE, CleaningTableBlockEntity::new, MACHINE_TICKER);
    /**
     * machine() receives CATALOG_TABLE_BE and MACHINE_TICKER as already-assigned fields; moving
     * the block entity types or the ticker below these declarations would pass null into the
     * block. Properties are fully copied from the named vanilla block.
     */
    public static final RegistrySupplier<Block> CATALOG_TABLE = machine("fossil_catalog_table",
            net.minecraft.world.level.block.Blocks.CARTOGRAPHY_TABLE, CATALOG_TABLE_BE, CatalogTableBlockEntity::new, MACHINE_TICKER);
    /**
     * The grinder and the machines after it copy an iron block's properties; only the two tables
     * and the archive copy something else.
     */
    public static final RegistrySupplier<Block> GRINDER = machine("fossil_grinder",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, GRINDER_BE, FossilGrinderBlockEntity::new, MACHINE_TICKER);

    /**
     * Like the other processing machines, it shares the single MACHINE_TICKER, which casts the
     * block entity to LabMachineBlockEntity before calling serverTick.
     */
    public static final RegistrySupplier<Block> AMBER_CUTTER = machine("amber_cutter",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, AMBER_CUTTER_BE, AmberCutterBlockEntity::new, MACHINE_TICKER);
    public static final RegistrySupplier<Block> CENTRIFUGE = machine("centrifuge",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, CENTRIFUGE_BE, CentrifugeBlockEntity::new, MACHINE_TICKER);
    public static final RegistrySupplier<Block> SEQUENCER = machine("dna_sequencer",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, SEQUENCER_BE, DnaSequencerBlockEntity::new, MACHINE_TICKER);
    public static final RegistrySupplier<Block> CALCIFIER = machine("embryo_calcifier",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, CALCIFIER_BE, EmbryoCalcifierBlockEntity::new, MACHINE_TICKER);
    public static final RegistrySupplier<Block> SPLICER = machine("gene_splicer",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, SPLICER_BE, GeneSplicerBlockEntity::new, MACHINE_TICKER);
    public static final RegistrySupplier<Block> PURIFIER = machine("dna_purifier",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, PURIFIER_BE, DnaPurifierBlockEntity::new, MACHINE_TICKER);
    /**
     * A null ticker is passed for the fridge and the archive, so MACHINE_TICKER and its
     * LabMachineBlockEntity cast are not given to storage blocks.
     */
    public static final RegistrySupplier<Block> DNA_FRIDGE = machine("dna_fridge",
            net.minecraft.world.level.block.Blocks.IRON_BLOCK, FRIDGE_BE, LabRegistries::newFridge, null);
    /**
     * Copies barrel properties, unlike the iron-based fridge.
     */
    public static final RegistrySupplier<Block> SAMPLE_ARCHIVE = machine("sample_archive",
            net.minecraft.world.level.block.Blocks.BARREL, ARCHIVE_BE, LabRegistries::newArchive, null);

    /**
     * Called when a fridge block entity is created, after registration, so FRIDGE_BE.get()
     * resolves and FRIDGE_MENU, declared later, is assigned by then; 3 and FRIDGE_STORABLE must
     * match the values FRIDGE_MENU passes to its LabStorageMenu.
     */
    private static LabStorageBlockEntity newFridge(BlockPos pos, BlockState state) {
        return new LabStorageBlockEntity(FRIDGE_BE.get(), pos, state, 3, FRIDGE_STORABLE,
                "block.ingen_genes.dna_fridge", FRIDGE_MENU);
    }

    /**
     * The archive counterpart: size 6 and ARCHIVE_STORABLE, the same pair ARCHIVE_MENU uses, and
     * its own translation key.
     */
    private static LabStorageBlockEntity newArchive(BlockPos pos, BlockState state) {
        return new LabStorageBlockEntity(ARCHIVE_BE.get(), pos, state, 6, ARCHIVE_STORABLE,
                "block.ingen_genes.sample_archive", ARCHIVE_MENU);
    }

    /**
     * Each block item supplier calls block.get(), so ITEMS must be registered after BLOCKS; the
     * item reuses the block's id.
     */
    public static final RegistrySupplier<Item> CLEANING_TABLE_ITEM = blockItem("fossil_cleaning_table", CLEANING_TABLE);
    public static final RegistrySupplier<Item> CATALOG_TABLE_ITEM  = blockItem("fossil_catalog_table", CATALOG_TABLE);
    public static final RegistrySupplier<Item> GRINDER_ITEM        = blockItem("fossil_grinder", GRINDER);

    public static final RegistrySupplier<Item> AMBER_CUTTER_ITEM   = blockItem("amber_cutter", AMBER_CUTTER);
    public static final RegistrySupplier<Item> CENTRIFUGE_ITEM     = blockItem("centrifuge", CENTRIFUGE);
    public static final RegistrySupplier<Item> SEQUENCER_ITEM      = blockItem("dna_sequencer", SEQUENCER);
    public static final RegistrySupplier<Item> CALCIFIER_ITEM      = blockItem("embryo_calcifier", CALCIFIER);
    public static final RegistrySupplier<Item> SPLICER_ITEM        = blockItem("gene_splicer", SPLICER);
    public static final RegistrySupplier<Item> PURIFIER_ITEM       = blockItem("dna_purifier", PURIFIER);
    public static final RegistrySupplier<Item> DNA_FRIDGE_ITEM     = blockItem("dna_fridge", DNA_FRIDGE);
    public static final RegistrySupplier<Item> SAMPLE_ARCHIVE_ITEM = blockItem("sample_archive", SAMPLE_ARCHIVE);

    static {
        // The static block runs during class initialization, after every field above and before
        // the menu fields below are assigned, so it must not read any menu supplier. Entries are
        // appended per category in this order.
        InGenCatalog.add(InGenCatalog.Category.MACHINES, CLEANING_TABLE_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, CATALOG_TABLE_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, GRINDER_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, AMBER_CUTTER_ITEM);
        // The DNA extractor item comes from ModRegistries and is placed between the amber cutter
        // and the centrifuge in the machines list.
        InGenCatalog.add(InGenCatalog.Category.MACHINES, ModRegistries.DNA_EXTRACTOR_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, CENTRIFUGE_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, SEQUENCER_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, SPLICER_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, PURIFIER_ITEM);
        InGenCatalog.add(InGenCatalog.Category.MACHINES, CALCIFIER_ITEM);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_BONE);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_TOOTH);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_FOOTPRINT);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_EGG);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_EGGSHELL);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, COPROLITE);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_SKIN);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_SKULL);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_JAW);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_SPINE);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_RIBCAGE);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_PELVIS);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_TAIL);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_FORELIMB);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_HINDLIMB);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, FOSSIL_CLAW);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, INSECT_AMBER);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, EMPTY_AMBER);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, AMBER_SHARD);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, FOSSIL_POWDER);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, AMBER_SAMPLE);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, EMPTY_VIAL);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, CRUDE_DNA);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, PURIFIED_DNA);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, DNA_SAMPLE);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, ANIMAL_SAMPLE);
        // Ready-made stacks: every donor's genes and every gene fragment, both at quality 90.
        for (AnimalDonor donor : AnimalDonor.values()) {
            // The stack is built inside a supplier because ANIMAL_GENES and ANIMAL_GENE_DATA are
            // not yet registered while this block runs; the lambda captures the loop's donor,
            // giving one entry per AnimalDonor.
            InGenCatalog.addStack(InGenCatalog.Category.GENETICS, () -> {
                ItemStack stack = new ItemStack(ANIMAL_GENES.get());
                stack.set(ANIMAL_GENE_DATA.get(), new AnimalGeneData(donor.entityId, 90, donor.strand()));
                return stack;
            });
        }
        // Same deferred pattern for gene fragments: one supplier per GeneAnimal, each calling
        // GeneFragmentData.of only when the catalog asks for the stack.
        for (GeneAnimal animal : GeneAnimal.values()) {
            InGenCatalog.addStack(InGenCatalog.Category.GENETICS, () -> {
                ItemStack stack = new ItemStack(GENE_FRAGMENT.get());
                stack.set(GENE_FRAGMENT_DATA.get(), GeneFragmentData.of(animal, 90));
                return stack;
            });
        }
        // Fridge and archive items go in STORAGE, not MACHINES, matching their separate block
        // entity class and lack of a ticker.
        InGenCatalog.add(InGenCatalog.Category.STORAGE, DNA_FRIDGE_ITEM);
        InGenCatalog.add(InGenCatalog.Category.STORAGE, SAMPLE_ARCHIVE_ITEM);
    }

    // ── menus ─────────────────────────────────────────────────────────────
    public static final RegistrySupplier<MenuType<LabMachineMenu>> CLEANING_TABLE_MENU = machineMenu(LabMachine.CLEANING_TABLE);
    /**
     * Each machine menu is registered under its LabMachine's id by machineMenu; menuFor maps a
     * LabMachine back to these fields.
     */
    public static final RegistrySupplier<MenuType<LabMachineMenu>> CATALOG_TABLE_MENU = machineMenu(LabMachine.CATALOG_TABLE);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> GRINDER_MENU = machineMenu(LabMachine.GRINDER);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> AMBER_CUTTER_MENU = machineMenu(LabMachine.AMBER_CUTTER);
    /**
     * EXTRACTOR has a menu here although its block and item live in ModRegistries.
     */
    public static final RegistrySupplier<MenuType<LabMachineMenu>> EXTRACTOR_MENU = machineMenu(LabMachine.EXTRACTOR);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> CENTRIFUGE_MENU = machineMenu(LabMachine.CENTRIFUGE);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> SEQUENCER_MENU = machineMenu(LabMachine.SEQUENCER);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> CALCIFIER_MENU = machineMenu(LabMachine.EMBRYO_CALCIFIER);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> SPLICER_MENU = machineMenu(LabMachine.GENE_SPLICER);
    public static final RegistrySupplier<MenuType<LabMachineMenu>> PURIFIER_MENU = machineMenu(LabMachine.DNA_PURIFIER);

    /**
     * The factory reads LabRegistries.FRIDGE_MENU inside the lambda; the class-qualified name lets
     * the field refer to itself in its own initializer, and the lambda only runs after the field
     * is assigned.
     */
    public static final RegistrySupplier<MenuType<LabStorageMenu>> FRIDGE_MENU = MENUS.register("dna_fridge",
            () -> new MenuType<>((id, inv) -> new LabStorageMenu(LabRegistries.FRIDGE_MENU.get(), id, inv, 3, FRIDGE_STORABLE),
                    net.minecraft.world.flag.FeatureFlags.VANILLA_SET));

    /**
     * Same self-reference pattern as FRIDGE_MENU, with size 6 and ARCHIVE_STORABLE.
     */
    public static final RegistrySupplier<MenuType<LabStorageMenu>> ARCHIVE_MENU = MENUS.register("sample_archive",
            () -> new MenuType<>((id, inv) -> new LabStorageMenu(LabRegistries.ARCHIVE_MENU.get(), id, inv, 6, ARCHIVE_STORABLE),
                    net.minecraft.world.flag.FeatureFlags.VANILLA_SET));

    /**
     * Must run before registerItems and registerRest, because block items and block entity types
     * resolve blocks through get().
     */
    public static void registerBlocks() { BLOCKS.register(); }

    /**
     * Runs after registerBlocks, since each block item supplier calls block.get().
     */
    public static void registerItems() { ITEMS.register(); }

    /**
     * Block entity types need their blocks, so this runs after registerBlocks; menus and the loot
     * function type depend on nothing else here.
     */
    public static void registerRest() {
        BLOCK_ENTITIES.register();
        MENUS.register();
        LOOT_FUNCTIONS.register();
    }

    /**
     * The switch expression has no default, so the compiler requires a case for every LabMachine;
     * adding a constant fails to compile until it is mapped here. Each call resolves the supplier,
     * so it is valid only after MENUS is registered.
     */
    public static MenuType<LabMachineMenu> menuFor(LabMachine kind) {
        return switch (kind) {
            case CLEANING_TABLE -> CLEANING_TABLE_MENU.get();
            case GRINDER -> GRINDER_MENU.get();
            case AMBER_CUTTER -> AMBER_CUTTER_MENU.get();
            case EXTRACTOR -> EXTRACTOR_MENU.get();
            case CENTRIFUGE -> CENTRIFUGE_MENU.get();
            case SEQUENCER -> SEQUENCER_MENU.get();
            case EMBRYO_CALCIFIER -> CALCIFIER_MENU.get();
            case GENE_SPLICER -> SPLICER_MENU.get();
            case DNA_PURIFIER -> PURIFIER_MENU.get();
            case CATALOG_TABLE -> CATALOG_TABLE_MENU.get();
        };
    }

    /**
     * Only six source types have their own item; BONE and every other value fall to the default.
     * For example, AMBER_INSECT or a null-free unknown type returns FOSSIL_BONE, not INSECT_AMBER.
     */
    public static Item fossilItem(SourceType type) {
        return switch (type) {
            case TOOTH -> FOSSIL_TOOTH.get();
            case FOOTPRINT -> FOSSIL_FOOTPRINT.get();
            case EGG -> FOSSIL_EGG.get();
            case EGGSHELL -> FOSSIL_EGGSHELL.get();
            case COPROLITE -> COPROLITE.get();
            case SKIN_FEATHER -> FOSSIL_SKIN.get();
            default -> FOSSIL_BONE.get();
        };
    }

    /**
     * Exhaustive switch with no default: every BodyPart must have a case. Several parts reuse
     * family items instead of a dedicated part fossil.
     */
    public static Item partItem(BodyPart part) {
        return switch (part) {
            case SKULL -> FOSSIL_SKULL.get();
            case JAW -> FOSSIL_JAW.get();
            // TOOTH maps to the tooth family fossil, since no per-part tooth item is registered.
            case TOOTH -> FOSSIL_TOOTH.get();
            case SPINE -> FOSSIL_SPINE.get();
            case RIBCAGE -> FOSSIL_RIBCAGE.get();
            case PELVIS -> FOSSIL_PELVIS.get();
            case TAIL -> FOSSIL_TAIL.get();
            case FORELIMB -> FOSSIL_FORELIMB.get();
            case HINDLIMB -> FOSSIL_HINDLIMB.get();
            case CLAW -> FOSSIL_CLAW.get();
            case SKIN_FEATHER -> FOSSIL_SKIN.get();
            case EGG -> FOSSIL_EGG.get();
            // BLOOD resolves to the amber sample stage item rather than a fossil.
            case BLOOD -> AMBER_SAMPLE.get();
        };
    }

    /**
     * Every part fossil is a SampleItem with SourceType.BONE, false, and the given BodyPart, so
     * all parts share the bone source.
     */
    private static RegistrySupplier<Item> partFossil(String id, BodyPart part) {
        return ITEMS.register(id,
                () -> new SampleItem(new Item.Properties(), SourceType.BONE, false, part));
    }

    /**
     * Builds a family fossil with default properties, the given source and false, using the
     * three-argument SampleItem constructor.
     */
    private static RegistrySupplier<Item> fossil(String id, SourceType source) {
        return ITEMS.register(id, () -> new SampleItem(new Item.Properties(), source, false));
    }

    /**
     * Stage items have no SourceType (null) and only their stack size varies.
     */
    private static RegistrySupplier<Item> stage(String id, int stackSize) {
        return ITEMS.register(id, () -> new SampleItem(new Item.Properties().stacksTo(stackSize), null, false));
    }

    /**
     * The block entity type is taken as a supplier, not a resolved type, so blocks can be
     * constructed before BLOCK_ENTITIES is registered; ticker may be null, as for the storage
     * blocks.
     */
    private static RegistrySupplier<Block> machine(
            String id,
            net.minecraft.world.level.block.Block copy,
            java.util.function.Supplier<? extends net.minecraft.world.level.block.entity.BlockEntityType<?>> type,
            java.util.function.BiFunction<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState,
                    net.minecraft.world.level.block.entity.BlockEntity> factory,
            net.minecraft.world.level.block.entity.BlockEntityTicker<net.minecraft.world.level.block.entity.BlockEntity>
                    ticker) {
        // The vanilla block passed in is copied in full, so hardness, sound and other behaviour
        // follow that block.
        return BLOCKS.register(id, () -> new com.dravaza.ingengenes.block.LabMachineBlock(
                net.minecraft.world.level.block.state.BlockBehaviour.Properties.ofFullCopy(copy), type, factory, ticker));
    }

    /**
     * block.get() sits inside the supplier, so this only works once BLOCKS has registered; the
     * item shares the block's id.
     */
    private static RegistrySupplier<Item> blockItem(String id, RegistrySupplier<net.minecraft.world.level.block.Block> block) {
        return ITEMS.register(id,
                () -> new com.dravaza.ingengenes.item.DescribedBlockItem(block.get(), new Item.Properties()));
    }

    /**
     * kind is captured by the factory lambda, so each menu type builds LabMachineMenu instances
     * for its own machine.
     */
    private static RegistrySupplier<MenuType<LabMachineMenu>> machineMenu(LabMachine kind) {
        return MENUS.register(kind.id,
                () -> new MenuType<>((id, inv) -> new LabMachineMenu(kind, id, inv),
                        net.minecraft.world.flag.FeatureFlags.VANILLA_SET));
    }

    /**
     * Builds the item tag key under the mod namespace, e.g. "fridge_storable" becomes
     * ingen_genes:fridge_storable.
     */
    private static net.minecraft.tags.TagKey<Item> tag(String path) {
        return net.minecraft.tags.TagKey.create(Registries.ITEM,
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ingen_genes", path));
    }
}
