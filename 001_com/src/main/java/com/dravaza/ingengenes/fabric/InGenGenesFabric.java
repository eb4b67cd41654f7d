/*
 * Sets up the mod's common side on Fabric: the shared init() runs first, then each listed entity
 * type gets its default attribute set, and last two ore placed features are added to overworld
 * biomes. The attribute calls read every entity type through get() on its registry supplier, so
 * they depend on init() having registered those types. Fixed species pass a name key to
 * attributesFor, while the batch list and gene animals derive their key from their own data.
 */
package com.dravaza.ingengenes.fabric;

import com.dravaza.ingengenes.InGenGenes;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.GeneAnimalEntity;
import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.registry.ModRegistries;

import dev.architectury.registry.registries.RegistrySupplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.GenerationStep;

/**
 * Fabric entry point. Runs the shared InGenGenes.init(), then registers the default entity
 * attributes and adds the amber/fossil ore placed features to overworld biomes.
 */
public final class InGenGenesFabric implements ModInitializer {

    /**
     * Fabric calls this once while loading, on both the client and a dedicated server, because it
     * is the common entry point.
     */
    @Override
    public void onInitialize() {
        // Kept first so the shared registration has run before any supplier below is read with
        // get(); reading an Architectury supplier whose entry is not registered yet fails.
        InGenGenes.init();

        // Each key string names the species for attributesFor, and the client entry point
        // registers renderers with the same strings, so a new species needs matching keys in both
        // places.
        FabricDefaultAttributeRegistry.register(ModRegistries.VELOCIRAPTOR.get(), BaseDinoEntity.attributesFor("velociraptor"));
        FabricDefaultAttributeRegistry.register(ModRegistries.DEINONYCHUS.get(), BaseDinoEntity.attributesFor("deinonychus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.GALLIMIMUS.get(), BaseDinoEntity.attributesFor("gallimimus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.DILOPHOSAURUS.get(), BaseDinoEntity.attributesFor("dilophosaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.TYRANNOSAURUS.get(), BaseDinoEntity.attributesFor("tyrannosaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.SPINOSAURUS.get(), BaseDinoEntity.attributesFor("spinosaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.TRICERATOPS.get(), BaseDinoEntity.attributesFor("triceratops"));
        FabricDefaultAttributeRegistry.register(ModRegistries.BRACHIOSAURUS.get(), BaseDinoEntity.attributesFor("brachiosaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.STEGOSAURUS.get(), BaseDinoEntity.attributesFor("stegosaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.ANKYLOSAURUS.get(), BaseDinoEntity.attributesFor("ankylosaurus"));
        // Pteranodon is the one fixed entry not built by attributesFor and uses its own attribute
        // factory, although its client renderer still comes from the shared DinoEntityRenderer.of.
        FabricDefaultAttributeRegistry.register(ModRegistries.PTERANODON.get(), PteranodonEntity.createPteranodonAttributes());
        FabricDefaultAttributeRegistry.register(ModRegistries.CARNOTAURUS.get(), BaseDinoEntity.attributesFor("carnotaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.PARASAUROLOPHUS.get(), BaseDinoEntity.attributesFor("parasaurolophus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.PACHYCEPHALOSAURUS.get(), BaseDinoEntity.attributesFor("pachycephalosaurus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.COMPSOGNATHUS.get(), BaseDinoEntity.attributesFor("compsognathus"));
        FabricDefaultAttributeRegistry.register(ModRegistries.MICRORAPTOR.get(), BaseDinoEntity.attributesFor("microraptor"));
        // Attributes for the batch-registered dinos are looked up by their registry path
        for (RegistrySupplier<EntityType<BaseDinoEntity>> dino : ModRegistries.DINOS_2_0_19) {
            // A dino added to DINOS_2_0_19 gets its attributes here with no further edit. Its id's
            // getPath() value then doubles as the attributesFor key, so the two names must
            // agree.
            FabricDefaultAttributeRegistry.register(dino.get(), BaseDinoEntity.attributesFor(dino.getId().getPath()));
        }
        // Gene animals
        ModRegistries.GENE_ANIMALS.forEach((animal, type) ->
                FabricDefaultAttributeRegistry.register(type.get(), GeneAnimalEntity.attributesFor(animal)));

        // The feature goes into the UNDERGROUND_ORES step of each biome the selector counts as
        // overworld; the key only names the placed feature, so its path must match one registered
        // under the ingen_genes namespace.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                ResourceKey.create(Registries.PLACED_FEATURE,
                        ResourceLocation.fromNamespaceAndPath("ingen_genes", "amber_ore_placed")));
        // Same selector and step as the amber feature, with only the key path differing, so both
        // ores generate in the same biomes.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                ResourceKey.create(Registries.PLACED_FEATURE,
                        ResourceLocation.fromNamespaceAndPath("ingen_genes", "fossil_ore_placed")));
    }
}
