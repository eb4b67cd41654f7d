// Stand-in for Fabric's BiomeModifications: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Keeps the features mods add to biomes, so the host can list and check them. */
public final class BiomeModifications {
    /** Every feature added, in order. */
    public static final List<Feature> FEATURES = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<Holder<Biome>> selector, GenerationStep.Decoration step,
                                  ResourceKey<PlacedFeature> feature) {
        FEATURES.add(new Feature(selector, step, feature));
    }

    /** One added feature. */
    public record Feature(Predicate<Holder<Biome>> selector, GenerationStep.Decoration step,
                          ResourceKey<PlacedFeature> key) {
    }
}
