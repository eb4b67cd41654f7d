/*
 * Declares the mod's items in a Forge DeferredRegister under the ingen_genes namespace: eleven
 * spawn eggs, one per entity type registered in ModEntities, plus three plain material items. Each
 * entry registers a supplier, so no Item object is built until the register runs during registry
 * events. The RegistryObject fields hold a value only after that. Spawn eggs come from
 * SRGHelper.forgeSpawnEgg, given an entity entry, two hex colour values and
 * InGenItems.defaultProps().
 */
package com.dravaza.ingengenes.items;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.item.InGenItems;
import com.dravaza.ingengenes.registry.ModEntities;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static registrations; the class holds no instance state.
 */
public class ModItems {

    /**
     * Joined with each path below, the namespace gives item ids such as
     * ingen_genes:velociraptor_spawn_egg and ingen_genes:dna_strand.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "ingen_genes");

    // ---- Spawn eggs ---
    public static final RegistryObject<Item> VELOCIRAPTOR_SPAWN_EGG = ITEMS.register("velociraptor_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.VELOCIRAPTOR,  0x3C7837, 0x82B450, InGenItems.defaultProps()));
    /**
     * The ModEntities RegistryObject itself is passed, not its resolved value. The egg can
     * therefore be built even if the entity type register has not yet produced the type when this
     * supplier runs.
     */
    public static final RegistryObject<Item> TYRANNOSAURUS_SPAWN_EGG = ITEMS.register("tyrannosaurus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.TYRANNOSAURUS, 0x783719, 0xB47846, InGenItems.defaultProps()));
    public static final RegistryObject<Item> TRICERATOPS_SPAWN_EGG = ITEMS.register("triceratops_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.TRICERATOPS,   0x505F73, 0x8CA0AA, InGenItems.defaultProps()));
    public static final RegistryObject<Item> BRACHIOSAURUS_SPAWN_EGG = ITEMS.register("brachiosaurus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.BRACHIOSAURUS, 0xA08C46, 0xD2C382, InGenItems.defaultProps()));
    public static final RegistryObject<Item> DILOPHOSAURUS_SPAWN_EGG = ITEMS.register("dilophosaurus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.DILOPHOSAURUS, 0xBE6E0A, 0xE6B93C, InGenItems.defaultProps()));
    public static final RegistryObject<Item> PARASAUROLOPHUS_SPAWN_EGG = ITEMS.register("parasaurolophus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.PARASAUROLOPHUS, 0xAA5A28, 0xDCA05A, InGenItems.defaultProps()));
    public static final RegistryObject<Item> ANKYLOSAURUS_SPAWN_EGG = ITEMS.register("ankylosaurus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.ANKYLOSAURUS,  0x374B23, 0x648246, InGenItems.defaultProps()));
    public static final RegistryObject<Item> GALLIMIMUS_SPAWN_EGG = ITEMS.register("gallimimus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.GALLIMIMUS,    0xD2B96E, 0xF0E1AA, InGenItems.defaultProps()));
    public static final RegistryObject<Item> PTERANODON_SPAWN_EGG = ITEMS.register("pteranodon_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.PTERANODON,    0x5F739B, 0xAAC3DC, InGenItems.defaultProps()));
    public static final RegistryObject<Item> SPINOSAURUS_SPAWN_EGG = ITEMS.register("spinosaurus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.SPINOSAURUS,   0x146482, 0x50AABE, InGenItems.defaultProps()));
    public static final RegistryObject<Item> PACHYCEPHALOSAURUS_SPAWN_EGG = ITEMS.register("pachycephalosaurus_spawn_egg",
            () -> SRGHelper.forgeSpawnEgg(ModEntities.PACHYCEPHALOSAURUS, 0xAF7D2D, 0xE1B964, InGenItems.defaultProps()));

    // -- Material items ---
    public static final RegistryObject<Item> DNA_STRAND =
            ITEMS.register("dna_strand", () -> new Item(InGenItems.defaultProps()));

    /**
     * Unlike the other two material items, the syringe is built with InGenItems.rareProps()
     * instead of defaultProps().
     */
    public static final RegistryObject<Item> GENE_SYRINGE =
            ITEMS.register("gene_syringe", () -> new Item(InGenItems.rareProps()));

    /**
     * Like DNA_STRAND, this is a bare Item with no behaviour beyond what its properties give it.
     */
    public static final RegistryObject<Item> AMBER_FRAGMENT =
            ITEMS.register("amber_fragment", () -> new Item(InGenItems.defaultProps()));
}
