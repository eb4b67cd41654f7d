/*
 * Declares the mod's blocks, items, block entity type, entity types and creative tabs, all under
 * the "ingen_genes" namespace. Static field initializers and static blocks only queue suppliers on
 * five deferred registers and fill InGenCatalog; nothing is built until registerAll flushes the
 * registers. registerAll interleaves these registers with those of LabRegistries and
 * IncubationRegistries so that blocks exist before the items and block entity that call get() on
 * them, and entities exist before spawn eggs and spawn rules. Creative tabs read InGenCatalog
 * lazily when their contents are built, so every catalog entry added during class initialization
 * appears in them.
 */
package com.dravaza.ingengenes.registry;

import com.dravaza.ingengenes.block.DnaExtractorBlock;
import com.dravaza.ingengenes.block.RegionalOreBlock;
import com.dravaza.ingengenes.block.entity.DnaExtractorBlockEntity;
import com.dravaza.ingengenes.item.DescribedBlockItem;
import com.dravaza.ingengenes.item.DonorSyringeItem;
import com.dravaza.ingengenes.item.SampleItem;

import dev.architectury.core.item.ArchitecturySpawnEggItem;
import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Field order matters here because static initializers run top to bottom: the GENE_ANIMALS static
 * block must run before the livestock egg fields, and registerDino resolves DinoSpecies eagerly
 * while the class loads.
 */
public final class ModRegistries {
    /**
     * All five registers share the "ingen_genes" namespace, and the same literal is repeated when
     * entity type ids are built below, so a rename has to touch every occurrence.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create("ingen_genes", Registries.BLOCK);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("ingen_genes", Registries.ITEM);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create("ingen_genes", Registries.BLOCK_ENTITY_TYPE);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create("ingen_genes", Registries.ENTITY_TYPE);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create("ingen_genes", Registries.CREATIVE_MODE_TAB);

    /**
     * Copies every iron block property, then adds noOcclusion so the extractor is not treated as a
     * full opaque cube when faces of neighbouring blocks are culled.
     */
    public static final RegistrySupplier<Block> DNA_EXTRACTOR = BLOCKS.register("dna_extractor",
            () -> new DnaExtractorBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).noOcclusion()));
    /**
     * Amber ore inherits all deepslate gold ore properties unchanged, while fossil ore below
     * starts from stone and overrides hardness and blast resistance together with strength(2.5F).
     */
    public static final RegistrySupplier<Block> AMBER_ORE = BLOCKS.register("amber_ore",
            () -> new RegionalOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_GOLD_ORE)));
    public static final RegistrySupplier<Block> FOSSIL_ORE = BLOCKS.register("fossil_ore",
            () -> new RegionalOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).strength(2.5F)));

    /**
     * DNA_EXTRACTOR.get() runs only when the item supplier is invoked, which requires the block
     * register to have fired first; registerAll calls BLOCKS.register() before ITEMS.register()
     * for this reason.
     */
    public static final RegistrySupplier<Item> DNA_EXTRACTOR_ITEM = ITEMS.register("dna_extractor",
            () -> new DescribedBlockItem(DNA_EXTRACTOR.get(), new Item.Properties()));
    /**
     * The plain block items reuse the block ids, so "amber_ore" and "fossil_ore" name both a block
     * and an item.
     */
    public static final RegistrySupplier<Item> AMBER_ORE_ITEM = ITEMS.register("amber_ore", () -> new BlockItem(AMBER_ORE.get(), new Item.Properties()));
    public static final RegistrySupplier<Item> FOSSIL_ORE_ITEM = ITEMS.register("fossil_ore", () -> new BlockItem(FOSSIL_ORE.get(), new Item.Properties()));
    public static final RegistrySupplier<Item> MOSQUITO_AMBER = ITEMS.register("mosquito_amber",
            () -> new SampleItem(new Item.Properties(), com.dravaza.ingengenes.lab.SourceType.AMBER_MOSQUITO, true));
    public static final RegistrySupplier<Item> REGIONAL_FOSSIL = ITEMS.register("regional_fossil",
            () -> new SampleItem(new Item.Properties(), com.dravaza.ingengenes.lab.SourceType.ROCK, true));
    /**
     * A stack size of 1 keeps each vial in its own slot.
     */
    public static final RegistrySupplier<Item> DNA_VIAL = ITEMS.register("dna_vial",
            () -> new Item(new Item.Properties().stacksTo(1)));
    /**
     * Syringes stack up to 16 instead of the default 64.
     */
    public static final RegistrySupplier<Item> DONOR_SYRINGE = ITEMS.register("donor_syringe",
            () -> new DonorSyringeItem(new Item.Properties().stacksTo(16)));
    /**
     * The registry id is "ingen_field_guide", not the field name; the id is what worlds, models
     * and language files refer to.
     */
    public static final RegistrySupplier<Item> FIELD_GUIDEBOOK = ITEMS.register("ingen_field_guide",
            () -> new com.dravaza.ingengenes.item.FieldGuideItem(new Item.Properties().stacksTo(1)));

    /**
     * The block entity type is tied only to DNA_EXTRACTOR and, like the block item, resolves the
     * block inside its supplier, so BLOCK_ENTITIES must register after BLOCKS. build(null) passes
     * no data-fixer type.
     */
    public static final RegistrySupplier<BlockEntityType<DnaExtractorBlockEntity>> DNA_EXTRACTOR_BE = BLOCK_ENTITIES.register("dna_extractor",
            () -> BlockEntityType.Builder.of(DnaExtractorBlockEntity::new, DNA_EXTRACTOR.get()).build(null));

    /**
     * Each registerDino call reads DinoSpecies immediately while ModRegistries loads, so every
     * species id listed here must already be known to DinoSpecies at that moment.
     */
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> VELOCIRAPTOR = registerDino("velociraptor");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> DEINONYCHUS = registerDino("deinonychus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> GALLIMIMUS = registerDino("gallimimus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> DILOPHOSAURUS = registerDino("dilophosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> TYRANNOSAURUS = registerDino("tyrannosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> SPINOSAURUS = registerDino("spinosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> TRICERATOPS = registerDino("triceratops");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> BRACHIOSAURUS = registerDino("brachiosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> STEGOSAURUS = registerDino("stegosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> ANKYLOSAURUS = registerDino("ankylosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> CARNOTAURUS = registerDino("carnotaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> PARASAUROLOPHUS = registerDino("parasaurolophus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> PACHYCEPHALOSAURUS = registerDino("pachycephalosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> COMPSOGNATHUS = registerDino("compsognathus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> MICRORAPTOR = registerDino("microraptor");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> ALLOSAURUS = registerDino("allosaurus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> BARYONYX = registerDino("baryonyx");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> OVIRAPTOR = registerDino("oviraptor");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> IGUANODON = registerDino("iguanodon");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> DIPLODOCUS = registerDino("diplodocus");
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> DIMORPHODON = registerDino("dimorphodon");

    /**
     * Immutable list of six of the dinosaur suppliers declared above, in the same order as their
     * fields.
     */
    public static final List<RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>>> DINOS_2_0_19 = List.of(
            ALLOSAURUS, BARYONYX, OVIRAPTOR, IGUANODON, DIPLODOCUS, DIMORPHODON);

    /* Gene livestock entities, one per GeneAnimal, followed by the Pteranodon. */
    public static final java.util.Map<com.dravaza.ingengenes.lab.GeneAnimal, RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.GeneAnimalEntity>>> GENE_ANIMALS = new java.util.LinkedHashMap<>();
    static {
        // Iterates GeneAnimal in declaration order; the LinkedHashMap keeps that order for later
        // lookups and iteration. This block must stay above the livestock egg fields, since
        // GENE_ANIMALS.get would otherwise return null there.
        for (com.dravaza.ingengenes.lab.GeneAnimal animal : com.dravaza.ingengenes.lab.GeneAnimal.values()) {
            // Each entity uses animal.id as its registry path and as the "ingen_genes:<id>" type
            // id. Eye height is 85% of the box height, so a height of 2.0 gives an eye height of
            // 1.7. The tracking range is given in chunks.
            GENE_ANIMALS.put(animal, ENTITIES.register(animal.id, () -> EntityType.Builder
                    .<com.dravaza.ingengenes.entity.GeneAnimalEntity>of(com.dravaza.ingengenes.entity.GeneAnimalEntity::new, MobCategory.CREATURE)
                    .sized(animal.width, animal.height).eyeHeight(animal.height * 0.85f).clientTrackingRange(8)
                    .build(ResourceLocation.fromNamespaceAndPath("ingen_genes", animal.id).toString())));
        }
    }
    /**
     * Pteranodon uses its own entity class but takes its box and eye height from the "pteranodon"
     * DinoSpecies entry. That entry is looked up inside the supplier, so it is read only when
     * entities register, unlike registerDino.
     */
    public static final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.PteranodonEntity>> PTERANODON =
            ENTITIES.register("pteranodon", () -> EntityType.Builder.of(com.dravaza.ingengenes.entity.PteranodonEntity::new, MobCategory.CREATURE)
                    .sized(com.dravaza.ingengenes.entity.DinoSpecies.get("pteranodon").width(), com.dravaza.ingengenes.entity.DinoSpecies.get("pteranodon").height())
                    .eyeHeight(com.dravaza.ingengenes.entity.DinoSpecies.get("pteranodon").eyeHeight())
                    .build(ResourceLocation.fromNamespaceAndPath("ingen_genes", "pteranodon").toString()));

    /**
     * Each call registers "<species>_spawn_egg". The two ints are passed through unchanged as the
     * egg's background and highlight colours, and the entity supplier is handed over unresolved so
     * the type is fetched only after ENTITIES has registered.
     */
    public static final RegistrySupplier<Item> VELOCIRAPTOR_EGG = egg("velociraptor", VELOCIRAPTOR, 0x544638, 0xB05428);
    public static final RegistrySupplier<Item> DEINONYCHUS_EGG = egg("deinonychus", DEINONYCHUS, 0x5C382C, 0xDA7028);
    public static final RegistrySupplier<Item> DILOPHOSAURUS_EGG = egg("dilophosaurus", DILOPHOSAURUS, 0x486C54, 0xE86234);
    public static final RegistrySupplier<Item> GALLIMIMUS_EGG = egg("gallimimus", GALLIMIMUS, 0x967854, 0xC45A52);
    public static final RegistrySupplier<Item> TYRANNOSAURUS_EGG = egg("tyrannosaurus", TYRANNOSAURUS, 0x565C3C, 0x964A32);
    public static final RegistrySupplier<Item> SPINOSAURUS_EGG = egg("spinosaurus", SPINOSAURUS, 0x2E5E68, 0xC4543A);
    public static final RegistrySupplier<Item> TRICERATOPS_EGG = egg("triceratops", TRICERATOPS, 0x76685C, 0xAA4E3A);
    public static final RegistrySupplier<Item> BRACHIOSAURUS_EGG = egg("brachiosaurus", BRACHIOSAURUS, 0x68746E, 0xBAB08C);
    public static final RegistrySupplier<Item> STEGOSAURUS_EGG = egg("stegosaurus", STEGOSAURUS, 0x705A3E, 0xDA7C2C);
    public static final RegistrySupplier<Item> ANKYLOSAURUS_EGG = egg("ankylosaurus", ANKYLOSAURUS, 0x625446, 0xD6C8A8);
    /**
     * The Pteranodon egg takes a PteranodonEntity supplier; the helper's wildcard bound accepts
     * any Mob entity type.
     */
    public static final RegistrySupplier<Item> PTERANODON_EGG = egg("pteranodon", PTERANODON, 0x968066, 0xCA4032);
    public static final RegistrySupplier<Item> CARNOTAURUS_EGG = egg("carnotaurus", CARNOTAURUS, 0x784838, 0xC43C28);
    public static final RegistrySupplier<Item> PARASAUROLOPHUS_EGG = egg("parasaurolophus", PARASAUROLOPHUS, 0x606844, 0xC87832);
    public static final RegistrySupplier<Item> PACHYCEPHALOSAURUS_EGG = egg("pachycephalosaurus", PACHYCEPHALOSAURUS, 0x7C644A, 0xE2D6BA);
    public static final RegistrySupplier<Item> COMPSOGNATHUS_EGG = egg("compsognathus", COMPSOGNATHUS, 0x706846, 0xAA783C);
    public static final RegistrySupplier<Item> MICRORAPTOR_EGG = egg("microraptor", MICRORAPTOR, 0x1E202C, 0x466EAA);
    public static final RegistrySupplier<Item> ALLOSAURUS_EGG = egg("allosaurus", ALLOSAURUS, 0x6E543E, 0xBE462E);
    public static final RegistrySupplier<Item> BARYONYX_EGG = egg("baryonyx", BARYONYX, 0x486058, 0xC86E3C);
    public static final RegistrySupplier<Item> OVIRAPTOR_EGG = egg("oviraptor", OVIRAPTOR, 0x604C3E, 0x4678AA);
    public static final RegistrySupplier<Item> IGUANODON_EGG = egg("iguanodon", IGUANODON, 0x626C4C, 0xB6783C);
    public static final RegistrySupplier<Item> DIPLODOCUS_EGG = egg("diplodocus", DIPLODOCUS, 0x6C6860, 0xAA8C64);
    public static final RegistrySupplier<Item> DIMORPHODON_EGG = egg("dimorphodon", DIMORPHODON, 0x3C3834, 0xD2AA28);

    /* Spawn eggs for the gene livestock. */
    public static final RegistrySupplier<Item> OSTRICH_EGG = egg("ostrich", GENE_ANIMALS.get(com.dravaza.ingengenes.lab.GeneAnimal.OSTRICH), 0x282422, 0xECE8E2);
    /**
     * These lookups depend on the GENE_ANIMALS static block having run above them; each key must
     * be a GeneAnimal constant or the egg gets a null type supplier.
     */
    public static final RegistrySupplier<Item> CROCODILE_EGG = egg("crocodile", GENE_ANIMALS.get(com.dravaza.ingengenes.lab.GeneAnimal.CROCODILE), 0x46502E, 0xCEC696);
    public static final RegistrySupplier<Item> KOMODO_DRAGON_EGG = egg("komodo_dragon", GENE_ANIMALS.get(com.dravaza.ingengenes.lab.GeneAnimal.KOMODO_DRAGON), 0x605646, 0xC8963C);
    public static final RegistrySupplier<Item> GIANT_TORTOISE_EGG = egg("giant_tortoise", GENE_ANIMALS.get(com.dravaza.ingengenes.lab.GeneAnimal.GIANT_TORTOISE), 0x4E463A, 0xAA9E80);
    public static final RegistrySupplier<Item> OWL_EGG = egg("owl", GENE_ANIMALS.get(com.dravaza.ingengenes.lab.GeneAnimal.OWL), 0x785C3E, 0xECAA28);
    public static final RegistrySupplier<Item> GECKO_EGG = egg("gecko", GENE_ANIMALS.get(com.dravaza.ingengenes.lab.GeneAnimal.GECKO), 0x6E82A0, 0xE6783C);

    /* The main tab with every catalog entry, plus one tab per catalog category group. */
    public static final RegistrySupplier<CreativeModeTab> INGEN_TAB = TABS.register("ingen_tab", () -> CreativeTabRegistry.create(builder -> builder
            .title(Component.translatable("itemGroup.ingen_genes.main"))
            .icon(() -> new ItemStack(MOSQUITO_AMBER.get()))
            .displayItems((params, out) -> InGenCatalog.fill(out))));

    /**
     * Icon suppliers reach into LabRegistries only when the tab draws its icon, so those items
     * need not exist while this class initializes.
     */
    public static final RegistrySupplier<CreativeModeTab> TAB_MACHINES = categoryTab("machines",
            () -> new ItemStack(LabRegistries.CLEANING_TABLE_ITEM.get()), InGenCatalog.Category.MACHINES);
    /**
     * The fossils tab is the only one that merges two categories, showing ore blocks and fossil
     * samples together.
     */
    public static final RegistrySupplier<CreativeModeTab> TAB_FOSSILS = categoryTab("fossils",
            () -> new ItemStack(LabRegistries.FOSSIL_BONE.get()), InGenCatalog.Category.ORES, InGenCatalog.Category.FOSSILS);
    public static final RegistrySupplier<CreativeModeTab> TAB_GENETICS = categoryTab("genetics",
            () -> new ItemStack(LabRegistries.DNA_SAMPLE.get()), InGenCatalog.Category.GENETICS);
    public static final RegistrySupplier<CreativeModeTab> TAB_STORAGE = categoryTab("storage",
            () -> new ItemStack(LabRegistries.DNA_FRIDGE_ITEM.get()), InGenCatalog.Category.STORAGE);
    /**
     * Gene livestock spawn eggs are filed under GENETICS, so this tab shows only dinosaur eggs and
     * the default laid eggs added below.
     */
    public static final RegistrySupplier<CreativeModeTab> TAB_DINOSAURS = categoryTab("dinosaurs",
            () -> new ItemStack(VELOCIRAPTOR_EGG.get()), InGenCatalog.Category.DINOSAURS);

    /**
     * Builds one tab from a short id and any number of categories. For "fossils", the registry id
     * becomes "ingen_tab_fossils" and the title key "itemGroup.ingen_genes.fossils". The cats
     * array is captured by the lambda and passed to InGenCatalog.fill every time the tab's
     * contents are built.
     */
    private static RegistrySupplier<CreativeModeTab> categoryTab(String id, java.util.function.Supplier<ItemStack> icon,
                                                                 InGenCatalog.Category... cats) {
        // The catalog is consulted only inside displayItems, so entries added after this supplier
        // is created still show up, as long as they are added before the tab is populated.
        return TABS.register("ingen_tab_" + id, () -> CreativeTabRegistry.create(builder -> builder
                .title(Component.translatable("itemGroup.ingen_genes." + id))
                .icon(icon)
                .displayItems((params, out) -> InGenCatalog.fill(out, cats))));
    }

    /* Catalog entries shown by the creative tabs. */
    static {
        // Catalog registration holds suppliers rather than items, so it is fine that none of these
        // has been created when this block runs.
        InGenCatalog.add(InGenCatalog.Category.ORES, AMBER_ORE_ITEM);
        InGenCatalog.add(InGenCatalog.Category.ORES, FOSSIL_ORE_ITEM);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, REGIONAL_FOSSIL);
        InGenCatalog.add(InGenCatalog.Category.FOSSILS, MOSQUITO_AMBER);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, DNA_VIAL);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, DONOR_SYRINGE);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, FIELD_GUIDEBOOK);
        // Every dinosaur spawn egg field, the Pteranodon included, is filed under DINOSAURS.
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, VELOCIRAPTOR_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, DEINONYCHUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, DILOPHOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, GALLIMIMUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, TYRANNOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, SPINOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, TRICERATOPS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, BRACHIOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, STEGOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, ANKYLOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, PTERANODON_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, CARNOTAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, PARASAUROLOPHUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, PACHYCEPHALOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, COMPSOGNATHUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, MICRORAPTOR_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, ALLOSAURUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, BARYONYX_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, OVIRAPTOR_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, IGUANODON_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, DIPLODOCUS_EGG);
        InGenCatalog.add(InGenCatalog.Category.DINOSAURS, DIMORPHODON_EGG);
        // The six livestock spawn eggs go under GENETICS rather than DINOSAURS, so they appear in
        // the main tab and the genetics tab.
        InGenCatalog.add(InGenCatalog.Category.GENETICS, OSTRICH_EGG);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, CROCODILE_EGG);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, KOMODO_DRAGON_EGG);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, GIANT_TORTOISE_EGG);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, OWL_EGG);
        InGenCatalog.add(InGenCatalog.Category.GENETICS, GECKO_EGG);
        /* One laid egg per species with a default genome seeded from the species id, built when the tab is filled. */
        for (com.dravaza.ingengenes.entity.DinoSpecies spec : com.dravaza.ingengenes.entity.DinoSpecies.all()) {
            // Added as a stack supplier, so each egg stack is created fresh whenever a tab fills.
            // The Random seed is the species id's hashCode, which String defines
            // deterministically, so a given species always gets the same default genome sequence.
            // Every species uses the FOREST_130001 variant.
            InGenCatalog.addStack(InGenCatalog.Category.DINOSAURS, () -> com.dravaza.ingengenes.item.DinoEggItem.create(
                    new com.dravaza.ingengenes.genetics.DinoEggData(spec.id(),
                            com.dravaza.ingengenes.genetics.DnaGenome.createDefault(
                                    com.dravaza.ingengenes.genetics.DinoVariant.FOREST_130001,
                                    new java.util.Random(spec.id().hashCode())).getSequence(),
                            "", "", "", "", 0, "", 0)));
        }
    }

    /**
     * Shared by all spawn eggs; type may be a dinosaur, Pteranodon or livestock supplier, and it
     * must already be registered on ENTITIES by the time ITEMS registers.
     */
    private static RegistrySupplier<Item> egg(String species, RegistrySupplier<? extends EntityType<? extends Mob>> type, int background, int highlight) {
        return ITEMS.register(species + "_spawn_egg",
                () -> new ArchitecturySpawnEggItem(type, background, highlight, new Item.Properties()));
    }

    /**
     * One entity class serves every dinosaur: the factory passes the species string to
     * BaseDinoEntity, and size and eye height come from the DinoSpecies entry captured here at
     * call time.
     */
    private static RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity>> registerDino(String species) {
        // Resolved eagerly rather than inside the supplier, so an unknown species fails, or yields
        // whatever DinoSpecies.get returns, while the class loads rather than at registration.
        final com.dravaza.ingengenes.entity.DinoSpecies spec = com.dravaza.ingengenes.entity.DinoSpecies.get(species);
        return ENTITIES.register(species, () -> EntityType.Builder
                .of((EntityType<com.dravaza.ingengenes.entity.BaseDinoEntity> type, Level level) -> new com.dravaza.ingengenes.entity.BaseDinoEntity(type, level, species),
                        MobCategory.CREATURE)
                .sized(spec.width(), spec.height())
                .eyeHeight(spec.eyeHeight())
                .build(ResourceLocation.fromNamespaceAndPath("ingen_genes", species).toString()));
    }

    /**
     * The order matters: data components first, then blocks, entities, items (which resolve blocks
     * and reference entity suppliers), block entities (which resolve blocks), the remaining lab
     * and incubation entries, then tabs, and finally spawn rules.
     */
    public static void registerAll() {
        com.dravaza.ingengenes.registry.LabRegistries.COMPONENTS.register();
        com.dravaza.ingengenes.registry.IncubationRegistries.registerComponents();
        // Each own register is flushed before the matching LabRegistries and IncubationRegistries
        // step, so their suppliers can rely on this class's blocks and items already being
        // registered.
        BLOCKS.register();
        com.dravaza.ingengenes.registry.LabRegistries.registerBlocks();
        com.dravaza.ingengenes.registry.IncubationRegistries.registerBlocks();
        ENTITIES.register();
        ITEMS.register();
        com.dravaza.ingengenes.registry.LabRegistries.registerItems();
        com.dravaza.ingengenes.registry.IncubationRegistries.registerItems();
        BLOCK_ENTITIES.register();
        com.dravaza.ingengenes.registry.LabRegistries.registerRest();
        com.dravaza.ingengenes.registry.IncubationRegistries.registerRest();
        TABS.register();
        // Runs last because it needs GENE_ANIMALS already filled, which the static initializers do
        // before this method can be called.
        registerGeneAnimalSpawns();
    }

    /**
     * Adds ground spawning for every GeneAnimal in two parts: a placement rule that checks
     * candidate positions, and a biome modification that adds a CREATURE spawn entry.
     */
    private static void registerGeneAnimalSpawns() {
        for (com.dravaza.ingengenes.lab.GeneAnimal animal : com.dravaza.ingengenes.lab.GeneAnimal.values()) {
            final RegistrySupplier<EntityType<com.dravaza.ingengenes.entity.GeneAnimalEntity>> type = GENE_ANIMALS.get(animal);
            // Places spawns on the ground at the motion-blocking height that ignores leaves, then
            // filters them through GeneAnimalEntity.checkSpawnRules.
            dev.architectury.registry.level.entity.SpawnPlacementsRegistry.register(type, net.minecraft.world.entity.SpawnPlacementTypes.ON_GROUND,
                    net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    com.dravaza.ingengenes.entity.GeneAnimalEntity::checkSpawnRules);
            // Biomes qualify when they carry any tag in animal.biomes. type.get() is called only
            // when the modification is applied, after entity registration. Weight and group sizes
            // come from the animal's spawnWeight, spawnMin and spawnMax.
            dev.architectury.registry.level.biome.BiomeModifications.addProperties(
                    ctx -> animal.biomes.stream().anyMatch(ctx::hasTag),
                    (ctx, props) -> props.getSpawnProperties().addSpawn(MobCategory.CREATURE,
                            new net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData(type.get(), animal.spawnWeight, animal.spawnMin, animal.spawnMax)));
        }
    }

}
