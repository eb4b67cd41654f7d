/*
 * Declares the mod's items for the Forge loader: eleven spawn eggs, each tied to an entity from
 * ModEntities with a pair of egg colors, plus three plain material items. Every entry is handed to
 * one DeferredRegister as a supplier, so no Item is built while this class loads. The register
 * builds them when Forge fires the item registry event, which requires ITEMS to be attached to the
 * mod event bus. The ids and colors mirror ModItemsFabric and ModItemsNeo.
 */
package com.dravaza.ingengenes.items;

import com.dravaza.ingengenes.item.InGenItems;
import com.dravaza.ingengenes.registry.ModEntities;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * Items register under the "ingen_genes" namespace, so the path "velociraptor_spawn_egg"
     * becomes the id ingen_genes:velociraptor_spawn_egg. Each RegistryObject below resolves to its
     * Item only after the registry event has run, and calling get() earlier fails.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ingen_genes");

    // ── Spawn Eggs ───────────────────
    public static final RegistryObject<Item> VELOCIRAPTOR_SPAWN_EGG =
            ITEMS.register("velociraptor_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VELOCIRAPTOR,
                            0x3C7837, 0x82B450, InGenItems.defaultProps()));

    /**
     * ForgeSpawnEggItem takes the entity as a supplier, so ModEntities.TYRANNOSAURUS need not be
     * resolved when this egg is built. The two ints are the egg's base and spot colors as
     * 0xRRGGBB: 0x783719 is red 120, green 55, blue 25.
     */
    public static final RegistryObject<Item> TYRANNOSAURUS_SPAWN_EGG =
            ITEMS.register("tyrannosaurus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.TYRANNOSAURUS,
                            0x783719, 0xB47846, InGenItems.defaultProps()));

    public static final RegistryObject<Item> TRICERATOPS_SPAWN_EGG =
            ITEMS.register("triceratops_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.TRICERATOPS,
                            0x505F73, 0x8CA0AA, InGenItems.defaultProps()));

    public static final RegistryObject<Item> BRACHIOSAURUS_SPAWN_EGG =
            ITEMS.register("brachiosaurus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.BRACHIOSAURUS,
                            0xA08C46, 0xD2C382, InGenItems.defaultProps()));

    public static final RegistryObject<Item> DILOPHOSAURUS_SPAWN_EGG =
            ITEMS.register("dilophosaurus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.DILOPHOSAURUS,
                            0xBE6E0A, 0xE6B93C, InGenItems.defaultProps()));

    public static final RegistryObject<Item> PARASAUROLOPHUS_SPAWN_EGG =
            ITEMS.register("parasaurolophus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.PARASAUROLOPHUS,
                            0xAA5A28, 0xDCA05A, InGenItems.defaultProps()));

    public static final RegistryObject<Item> ANKYLOSAURUS_SPAWN_EGG =
            ITEMS.register("ankylosaurus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.ANKYLOSAURUS,
                            0x374B23, 0x648246, InGenItems.defaultProps()));

    public static final RegistryObject<Item> GALLIMIMUS_SPAWN_EGG =
            ITEMS.register("gallimimus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.GALLIMIMUS,
                            0xD2B96E, 0xF0E1AA, InGenItems.defaultProps()));

    public static final RegistryObject<Item> PTERANODON_SPAWN_EGG =
            ITEMS.register("pteranodon_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.PTERANODON,
                            0x5F739B, 0xAAC3DC, InGenItems.defaultProps()));

    public static final RegistryObject<Item> SPINOSAURUS_SPAWN_EGG =
            ITEMS.register("spinosaurus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.SPINOSAURUS,
                            0x146482, 0x50AABE, InGenItems.defaultProps()));

    /**
     * Every egg here has a twin with the same path and colors in ModItemsFabric and ModItemsNeo,
     * so adding or changing one means doing the same in both of those.
     */
    public static final RegistryObject<Item> PACHYCEPHALOSAURUS_SPAWN_EGG =
            ITEMS.register("pachycephalosaurus_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.PACHYCEPHALOSAURUS,
                            0xAF7D2D, 0xE1B964, InGenItems.defaultProps()));

    // ── Materials ────────────────────
    public static final RegistryObject<Item> DNA_STRAND =
            ITEMS.register("dna_strand",
                    () -> new Item(InGenItems.defaultProps()));

    /**
     * GENE_SYRINGE is the only entry built with rareProps rather than defaultProps, and what that
     * changes is decided by InGenItems.
     */
    public static final RegistryObject<Item> GENE_SYRINGE =
            ITEMS.register("gene_syringe",
                    () -> new Item(InGenItems.rareProps()));

    public static final RegistryObject<Item> AMBER_FRAGMENT =
            ITEMS.register("amber_fragment",
                    () -> new Item(InGenItems.defaultProps()));
}
