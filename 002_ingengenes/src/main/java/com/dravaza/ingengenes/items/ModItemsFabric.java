/*
 * Registers the same eleven spawn eggs and three materials for the Fabric loader, writing each
 * straight into the vanilla item registry as the static fields initialize. The fields run in
 * declaration order the first time the class is touched, so calling the empty init() is what
 * triggers every registration, and it must happen before the item registry is frozen. Each egg
 * reads its EntityType from ModEntitiesFabric directly, so that class is initialized first.
 */
package com.dravaza.ingengenes.items;

import com.dravaza.ingengenes.item.InGenItems;
import com.dravaza.ingengenes.registry.ModEntitiesFabric;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

public class ModItemsFabric {

    /**
     * Vanilla SpawnEggItem needs a built EntityType rather than a supplier, unlike the Forge and
     * NeoForge variants. The ints are the base and spot colors, so 0x3C7837 is red 60, green 120,
     * blue 55.
     */
    public static final SpawnEggItem VELOCIRAPTOR_SPAWN_EGG = reg("velociraptor_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.VELOCIRAPTOR, 0x3C7837, 0x82B450, InGenItems.defaultProps()));
    public static final SpawnEggItem TYRANNOSAURUS_SPAWN_EGG = reg("tyrannosaurus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.TYRANNOSAURUS, 0x783719, 0xB47846, InGenItems.defaultProps()));
    public static final SpawnEggItem TRICERATOPS_SPAWN_EGG = reg("triceratops_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.TRICERATOPS, 0x505F73, 0x8CA0AA, InGenItems.defaultProps()));
    public static final SpawnEggItem BRACHIOSAURUS_SPAWN_EGG = reg("brachiosaurus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.BRACHIOSAURUS, 0xA08C46, 0xD2C382, InGenItems.defaultProps()));
    public static final SpawnEggItem DILOPHOSAURUS_SPAWN_EGG = reg("dilophosaurus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.DILOPHOSAURUS, 0xBE6E0A, 0xE6B93C, InGenItems.defaultProps()));
    public static final SpawnEggItem PARASAUROLOPHUS_SPAWN_EGG = reg("parasaurolophus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.PARASAUROLOPHUS, 0xAA5A28, 0xDCA05A, InGenItems.defaultProps()));
    public static final SpawnEggItem ANKYLOSAURUS_SPAWN_EGG = reg("ankylosaurus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.ANKYLOSAURUS, 0x374B23, 0x648246, InGenItems.defaultProps()));
    public static final SpawnEggItem GALLIMIMUS_SPAWN_EGG = reg("gallimimus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.GALLIMIMUS, 0xD2B96E, 0xF0E1AA, InGenItems.defaultProps()));
    public static final SpawnEggItem PTERANODON_SPAWN_EGG = reg("pteranodon_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.PTERANODON, 0x5F739B, 0xAAC3DC, InGenItems.defaultProps()));
    public static final SpawnEggItem SPINOSAURUS_SPAWN_EGG = reg("spinosaurus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.SPINOSAURUS, 0x146482, 0x50AABE, InGenItems.defaultProps()));
    public static final SpawnEggItem PACHYCEPHALOSAURUS_SPAWN_EGG = reg("pachycephalosaurus_spawn_egg",
            new SpawnEggItem(ModEntitiesFabric.PACHYCEPHALOSAURUS, 0xAF7D2D, 0xE1B964, InGenItems.defaultProps()));

    public static final Item DNA_STRAND    = reg("dna_strand",    new Item(InGenItems.defaultProps()));
    public static final Item GENE_SYRINGE  = reg("gene_syringe",  new Item(InGenItems.rareProps()));
    public static final Item AMBER_FRAGMENT= reg("amber_fragment",new Item(InGenItems.defaultProps()));

    /**
     * Builds the id ingen_genes:<path> and returns the same item that Registry.register stored,
     * typed as T so the spawn egg fields keep the SpawnEggItem type without a cast.
     */
    private static <T extends Item> T reg(String path, T item) {
        return Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("ingen_genes", path), item);
    }

    /**
     * The body is empty: calling it only forces class initialization, which runs every reg call
     * above.
     */
    public static void init() {}
}
