// Stand-in for Fabric's BiomeSelectors: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

/** Predicates that choose the biomes a modification applies to. */
public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    /** Every biome of the overworld; the stand-in's biomes are all overworld ones. */
    public static Predicate<Holder<Biome>> foundInOverworld() {
        return biome -> true;
    }
}
