/*
 * Loads Fabric's server side and checks that every mod entity has its attributes. It then checks
 * that exactly two ore features, amber then fossil, are added through BiomeModifications at the
 * underground ores step. Each feature's id must match a placed_feature JSON on the classpath and,
 * once the _placed suffix is removed, a configured_feature JSON.
 */
package com.dravaza.ingengenes.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.junit.jupiter.api.Test;

import standin.Host;

/** Loading on Fabric's server side, with the ore features and their data. */
class FabricLoadTest {
    @Test
    void registersEverythingWithAttributesAndOreFeatures() {
        Host.load("fabric", false);
        LoadTestSupport.assertEntitiesSpawnWithTheirOwnAttributes();
        assertEquals(List.of("ingen_genes:amber_ore_placed", "ingen_genes:fossil_ore_placed"),
                BiomeModifications.FEATURES.stream().map(f -> f.key().location().toString()).toList());
        for (BiomeModifications.Feature f : BiomeModifications.FEATURES) {
            assertEquals(GenerationStep.Decoration.UNDERGROUND_ORES, f.step());
            String path = f.key().location().getPath();
            // For example, fossil_ore_placed needs placed_feature/fossil_ore_placed.json and
            // configured_feature/fossil_ore.json.
            assertNotNull(getClass().getClassLoader().getResource("data/ingen_genes/worldgen/placed_feature/" + path + ".json"));
            assertNotNull(getClass().getClassLoader().getResource("data/ingen_genes/worldgen/configured_feature/"
                    + path.replace("_placed", "") + ".json"));
        }
    }
}
