/*
 * Lists three regional races, each with a texture key and a six-digit race code. fromBiome picks a
 * race from biome tags and base temperature. resolveTexture builds the skin path from species, sex
 * and the race key.
 */
package com.dravaza.ingengenes.genetics;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;

public enum DinoVariant {
    FOREST_130001("forest", "130001"),
    DESERT_130002("desert", "130002"),
    /**
     * These race codes are the numeric codes DnaGenome.withNumericCode accepts for setting the
     * regional marker.
     */
    ARCTIC_130003("arctic", "130003");

    private final String key;
    private final String raceCode;

    DinoVariant(String key, String raceCode) {
        this.key = key;
        this.raceCode = raceCode;
    }

    public String getKey() {
        return this.key;
    }

    public String getRaceCode() {
        return this.raceCode;
    }

    public static DinoVariant fromBiome(Holder<Biome> biome) {
        // The desert checks run first, so a biome that also passes an arctic test still yields
        // DESERT.
        if (biome.is(BiomeTags.IS_BADLANDS) || biome.is(BiomeTags.HAS_DESERT_PYRAMID) || biome.is(BiomeTags.IS_SAVANNA)) {
            return DESERT_130002;
        }
        // A base temperature below 0.25 counts as cold even without a taiga or mountain tag.
        if (biome.is(BiomeTags.IS_TAIGA) || biome.is(BiomeTags.IS_MOUNTAIN) || biome.value().getBaseTemperature() < 0.25F) {
            return ARCTIC_130003;
        }
        return FOREST_130001;
    }

    public ResourceLocation resolveTexture(String speciesId, boolean isMale) {
        String sex = isMale ? "male" : "female";
        // For species velociraptor, female, DESERT this gives
        // ingen_genes:textures/entity/velociraptor/female_desert.png.
        return ResourceLocation.fromNamespaceAndPath(
                "ingen_genes",
                "textures/entity/" + speciesId + "/" + sex + "_" + this.key + ".png"
        );
    }
}
