/*
 * Registers the same eleven entity types, with the same ids, categories, hitbox sizes and tracking
 * ranges as ModEntities, through a NeoForge DeferredRegister. The register is keyed by the vanilla
 * Registries.ENTITY_TYPE key rather than a Forge registry constant. Every type is built by one
 * chain: SRGHelper.entityBuilderOf with a constructor and mob category, then sized, then
 * clientTrackingRange, then buildEntityType with the registry path. Suppliers run only when the
 * register fires during registry events. Any change to a type's size, category or range here has
 * to be made in ModEntities as well for the two to stay alike.
 */
package com.dravaza.ingengenes.registry;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;
import com.dravaza.ingengenes.entity.AnkylosaurusEntity;
import com.dravaza.ingengenes.entity.BrachiosaurusEntity;
import com.dravaza.ingengenes.entity.DilophosaurusEntity;
import com.dravaza.ingengenes.entity.GallimimusEntity;
import com.dravaza.ingengenes.entity.PachycephalosaurusEntity;
import com.dravaza.ingengenes.entity.ParasaurolophusEntity;
import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.entity.SpinosaurusEntity;
import com.dravaza.ingengenes.entity.TriceratopsEntity;
import com.dravaza.ingengenes.entity.TyrannosaurusEntity;
import com.dravaza.ingengenes.entity.VelociraptorEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryObject;

/**
 * Holds only static registrations and no instance state; the entity classes are referenced through
 * constructor method references.
 */
public class ModEntitiesNeo {

    /**
     * The namespace string matches ModEntities and ModItems, so ids come out the same, for example
     * ingen_genes:velociraptor.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "ingen_genes");

    /**
     * Velociraptor: monster category, a 1.2 by 1.6 box, range 8. Tyrannosaurus, dilophosaurus and
     * spinosaurus share the monster category; the others are creatures.
     */
    public static final RegistryObject<EntityType<VelociraptorEntity>> VELOCIRAPTOR =
            ENTITY_TYPES.register("velociraptor", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(VelociraptorEntity::new, SRGHelper2.mobCategoryMonster()), 1.2F, 1.6F), 8),
                            "velociraptor"));

    /**
     * Range 10 goes only to this entry, brachiosaurus and spinosaurus, the three with boxes taller
     * than 4.0; every other type gets 8.
     */
    public static final RegistryObject<EntityType<TyrannosaurusEntity>> TYRANNOSAURUS =
            ENTITY_TYPES.register("tyrannosaurus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(TyrannosaurusEntity::new, SRGHelper2.mobCategoryMonster()), 2.0F, 4.0F), 10),
                            "tyrannosaurus"));

    public static final RegistryObject<EntityType<TriceratopsEntity>> TRICERATOPS =
            ENTITY_TYPES.register("triceratops", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(TriceratopsEntity::new, SRGHelper2.mobCategoryCreature()), 2.0F, 2.0F), 8),
                            "triceratops"));

    /**
     * Brachiosaurus's 2.5 by 5.5 box is the tallest registered.
     */
    public static final RegistryObject<EntityType<BrachiosaurusEntity>> BRACHIOSAURUS =
            ENTITY_TYPES.register("brachiosaurus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(BrachiosaurusEntity::new, SRGHelper2.mobCategoryCreature()), 2.5F, 5.5F), 10),
                            "brachiosaurus"));

    public static final RegistryObject<EntityType<DilophosaurusEntity>> DILOPHOSAURUS =
            ENTITY_TYPES.register("dilophosaurus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(DilophosaurusEntity::new, SRGHelper2.mobCategoryMonster()), 1.0F, 1.8F), 8),
                            "dilophosaurus"));

    public static final RegistryObject<EntityType<ParasaurolophusEntity>> PARASAUROLOPHUS =
            ENTITY_TYPES.register("parasaurolophus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(ParasaurolophusEntity::new, SRGHelper2.mobCategoryCreature()), 1.5F, 2.5F), 8),
                            "parasaurolophus"));

    /**
     * Ankylosaurus and pteranodon are the only two types whose width exceeds their height: 2.0
     * over 1.6 here, 1.8 over 0.9 for pteranodon.
     */
    public static final RegistryObject<EntityType<AnkylosaurusEntity>> ANKYLOSAURUS =
            ENTITY_TYPES.register("ankylosaurus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(AnkylosaurusEntity::new, SRGHelper2.mobCategoryCreature()), 2.0F, 1.6F), 8),
                            "ankylosaurus"));

    /**
     * Gallimimus is the narrowest at 0.9 wide and 2.0 tall, in the creature category with range 8.
     */
    public static final RegistryObject<EntityType<GallimimusEntity>> GALLIMIMUS =
            ENTITY_TYPES.register("gallimimus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(GallimimusEntity::new, SRGHelper2.mobCategoryCreature()), 0.9F, 2.0F), 8),
                            "gallimimus"));

    public static final RegistryObject<EntityType<PteranodonEntity>> PTERANODON =
            ENTITY_TYPES.register("pteranodon", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(PteranodonEntity::new, SRGHelper2.mobCategoryCreature()), 1.8F, 0.9F), 8),
                            "pteranodon"));

    /**
     * Spinosaurus matches brachiosaurus's 2.5 width but is shorter at 4.5, and is a monster rather
     * than a creature.
     */
    public static final RegistryObject<EntityType<SpinosaurusEntity>> SPINOSAURUS =
            ENTITY_TYPES.register("spinosaurus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(SpinosaurusEntity::new, SRGHelper2.mobCategoryMonster()), 2.5F, 4.5F), 10),
                            "spinosaurus"));

    /**
     * Pachycephalosaurus has the same 1.0 by 1.8 box as dilophosaurus but the creature category.
     */
    public static final RegistryObject<EntityType<PachycephalosaurusEntity>> PACHYCEPHALOSAURUS =
            ENTITY_TYPES.register("pachycephalosaurus", () ->
                    SRGHelper.buildEntityType(
                            SRGHelper.clientTrackingRange(SRGHelper.sized(SRGHelper.entityBuilderOf(PachycephalosaurusEntity::new, SRGHelper2.mobCategoryCreature()), 1.0F, 1.8F), 8),
                            "pachycephalosaurus"));

    /** Total number of dinosaur species implemented. */
    public static int speciesCount() { return 11; }
}
