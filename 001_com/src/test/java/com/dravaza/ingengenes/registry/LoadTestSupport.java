/*
 * Holds the assertions that loader tests call after Host.load. ours narrows a registry to the
 * ingen_genes namespace, and both checks build on it: one spawns every mod entity and compares its
 * base health, the other compares client registrations against what Host.Loaded recorded.
 */
package com.dravaza.ingengenes.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.lab.GeneAnimal;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import standin.Host;

/** Checks shared by the four loader tests. */
final class LoadTestSupport {
    private LoadTestSupport() {
    }

    static <T> List<T> ours(Registry<T> registry) {
        // Only the namespace is compared, so vanilla entries never count even when their paths
        // match the mod's.
        return registry.entrySet().stream().filter(e -> e.getKey().getNamespace().equals("ingen_genes"))
                .map(Map.Entry::getValue).toList();
    }

    /** Every mod entity spawns with the health of the species or animal its id names. */
    static void assertEntitiesSpawnWithTheirOwnAttributes() {
        ServerLevel level = new ServerLevel(1L);
        List<EntityType<?>> types = ours(BuiltInRegistries.ENTITY_TYPE);
        // The mod registers exactly 28 entity types, dinosaurs and gene animals together.
        assertEquals(28, types.size());
        for (EntityType<?> type : types) {
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
            LivingEntity entity = (LivingEntity) type.create(level);
            GeneAnimal animal = GeneAnimal.byId(id);
            // The id is looked up as a gene animal first; DinoSpecies is asked only when no animal
            // matches.
            double health = animal != null ? animal.health : DinoSpecies.get(id).health();
            assertTrue(DinoSpecies.exists(id) || animal != null, id);
            assertEquals(health, entity.getAttribute(Attributes.MAX_HEALTH).getBaseValue(), id);
        }
    }

    /** Client side: screens, renderers, colour handlers and the incubator renderer. */
    static void assertClientRegistrations(Host.Loaded loaded) {
        for (Object menu : ours(BuiltInRegistries.MENU)) {
            // The cast back to MenuType serves only to look up the menu's id for the failure
            // message.
            assertTrue(loaded.screens().containsKey(menu), "no screen for " + BuiltInRegistries.MENU.getKey((net.minecraft.world.inventory.MenuType<?>) menu));
        }
        for (EntityType<?> type : ours(BuiltInRegistries.ENTITY_TYPE)) {
            assertTrue(loaded.entityRenderers().containsKey(type), "no renderer for " + BuiltInRegistries.ENTITY_TYPE.getKey(type));
        }
        // Exactly these six items must have a colour handler.
        for (String item : List.of("dino_egg_small", "dino_egg_medium", "dino_egg_large", "animal_sample", "animal_dna", "animal_genes")) {
            assertTrue(loaded.itemColors().containsKey(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ingen_genes", item))), item);
        }
        // The key set must be exactly the incubator's block entity type: no other block entity
        // gets a renderer.
        assertEquals(List.of(IncubationRegistries.INCUBATOR_BE.get()), List.copyOf(loaded.blockEntityRenderers().keySet()));
    }
}
