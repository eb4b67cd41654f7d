/*
 * Declares the same eleven spawn eggs and three materials for NeoForge, using the same ids and
 * colors as ModItems and ModItemsFabric. Entries go into one DeferredRegister as suppliers, so no
 * Item is built at class load. NeoForge creates them during its item registry event once ITEMS has
 * been registered on the mod event bus, and only then do the RegistryObject fields resolve.
 */
package com.dravaza.ingengenes.items;

import com.dravaza.ingengenes.item.InGenItems;
import com.dravaza.ingengenes.registry.ModEntitiesNeo;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryObject;

public class ModItemsNeo {

    /**
     * Unlike the Forge version, the register is keyed by Registries.ITEM, the vanilla registry
     * key, rather than a Forge registry object. The namespace "ingen_genes" makes the first entry
     * ingen_genes:velociraptor_spawn_egg.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "ingen_genes");

    /**
     * DeferredSpawnEggItem takes the entity type as a supplier, so ModEntitiesNeo.VELOCIRAPTOR may
     * still be unresolved when this egg is constructed. 0x3C7837 and 0x82B450 are its base and
     * spot colors.
     */
    public static final RegistryObject<Item> VELOCIRAPTOR_SPAWN_EGG =
            ITEMS.register("velociraptor_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.VELOCIRAPTOR,
                            0x3C7837, 0x82B450, InGenItems.defaultProps()));

    /**
     * Each lambda builds a new instance when called, and the register invokes it during the
     * registry event and stores the result for the RegistryObject to return.
     */
    public static final RegistryObject<Item> TYRANNOSAURUS_SPAWN_EGG =
            ITEMS.register("tyrannosaurus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.TYRANNOSAURUS,
                            0x783719, 0xB47846, InGenItems.defaultProps()));

    public static final RegistryObject<Item> TRICERATOPS_SPAWN_EGG =
            ITEMS.register("triceratops_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.TRICERATOPS,
                            0x505F73, 0x8CA0AA, InGenItems.defaultProps()));

    public static final RegistryObject<Item> BRACHIOSAURUS_SPAWN_EGG =
            ITEMS.register("brachiosaurus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.BRACHIOSAURUS,
                            0xA08C46, 0xD2C382, InGenItems.defaultProps()));

    public static final RegistryObject<Item> DILOPHOSAURUS_SPAWN_EGG =
            ITEMS.register("dilophosaurus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.DILOPHOSAURUS,
                            0xBE6E0A, 0xE6B93C, InGenItems.defaultProps()));

    public static final RegistryObject<Item> PARASAUROLOPHUS_SPAWN_EGG =
            ITEMS.register("parasaurolophus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.PARASAUROLOPHUS,
                            0xAA5A28, 0xDCA05A, InGenItems.defaultProps()));

    public static final RegistryObject<Item> ANKYLOSAURUS_SPAWN_EGG =
            ITEMS.register("ankylosaurus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.ANKYLOSAURUS,
                            0x374B23, 0x648246, InGenItems.defaultProps()));

    public static final RegistryObject<Item> GALLIMIMUS_SPAWN_EGG =
            ITEMS.register("gallimimus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.GALLIMIMUS,
                            0xD2B96E, 0xF0E1AA, InGenItems.defaultProps()));

    public static final RegistryObject<Item> PTERANODON_SPAWN_EGG =
            ITEMS.register("pteranodon_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.PTERANODON,
                            0x5F739B, 0xAAC3DC, InGenItems.defaultProps()));

    public static final RegistryObject<Item> SPINOSAURUS_SPAWN_EGG =
            ITEMS.register("spinosaurus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.SPINOSAURUS,
                            0x146482, 0x50AABE, InGenItems.defaultProps()));

    public static final RegistryObject<Item> PACHYCEPHALOSAURUS_SPAWN_EGG =
            ITEMS.register("pachycephalosaurus_spawn_egg",
                    () -> new DeferredSpawnEggItem(ModEntitiesNeo.PACHYCEPHALOSAURUS,
                            0xAF7D2D, 0xE1B964, InGenItems.defaultProps()));

    public static final RegistryObject<Item> DNA_STRAND =
            ITEMS.register("dna_strand",
                    () -> new Item(InGenItems.defaultProps()));

    /**
     * Only the syringe uses rareProps, while the other two materials share defaultProps with the
     * eggs.
     */
    public static final RegistryObject<Item> GENE_SYRINGE =
            ITEMS.register("gene_syringe",
                    () -> new Item(InGenItems.rareProps()));

    /**
     * The material items are plain Item instances with no behavior of their own beyond the
     * properties from InGenItems.
     */
    public static final RegistryObject<Item> AMBER_FRAGMENT =
            ITEMS.register("amber_fragment",
                    () -> new Item(InGenItems.defaultProps()));
}
