/*
 * Maps each dinosaur species' spawn biome to one of fourteen skin variants, each carrying a
 * numeric id, a lowercase key and a display name. Each species method tests biome tags or exact
 * biome keys in a fixed order and returns the first match, so a biome that carries several tested
 * tags gets whichever is checked first. When nothing matches, some species flip a coin with the
 * supplied RandomSource and the rest return DEFAULT. byId turns a stored id back into a variant.
 */
package com.dravaza.ingengenes.entity;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

/**
 * Biome-driven dinosaur variant system.
 *
 * Each species picks a variant from the biome it spawns in (jungle, badlands,
 * savanna, etc.). Some species pick randomly between two variants in biomes
 * without a specific match.
 */
public enum DinoVariant {

    // ---- Generic variants ----
    DEFAULT     (0, "default",      "Grassland"),
    JUNGLE      (1, "jungle",       "Jungle"),
    ARID        (2, "arid",         "Arid"),
    COASTAL     (3, "coastal",      "Coastal"),
    PLAINS      (4, "plains",       "Plains"),
    RIPARIAN    (5, "riparian",     "Riparian"),
    HIGHLAND    (6, "highland",     "Highland"),
    LOWLAND     (7, "lowland",      "Lowland"),
    SAVANNA     (8, "savanna",      "Savanna"),
    FOREST      (9, "forest",       "Forest"),
    WETLAND     (10,"wetland",      "Wetland"),
    CANYON      (11,"canyon",       "Canyon"),
    INLAND      (12,"inland",       "Inland"),
    MONGOLIAN   (13, "mongolian",    "Mongolian"),;

    /**
     * Stable number kept apart from ordinal(); byId searches on it, so constants can be reordered
     * without changing what a stored id maps back to, as long as each id stays unique. The current
     * ids run 0 to 13 in declaration order.
     */
    public final int id;
    public final String key;         // used in texture filename
    /**
     * Human-readable label, which can differ from the key: DEFAULT has key default but label
     * Grassland.
     */
    public final String displayName;

    DinoVariant(int id, String key, String displayName) {
        this.id = id;
        this.key = key;
        this.displayName = displayName;
    }

    /** Looks up a variant by id, falling back to DEFAULT for unknown ids. */
    public static DinoVariant byId(int id) {
        // Linear scan over all constants, which is trivial for fourteen entries. An id such as 14
        // or -1 matches nothing and becomes DEFAULT rather than throwing.
        for (DinoVariant v : values()) if (v.id == id) return v;
        return DEFAULT;
    }

    // -------------------------------------------------------------------------
    // Biome-driven variant selection
    // -------------------------------------------------------------------------

    /**
     * Returns the appropriate variant for a Velociraptor based on its spawn biome.
     */
    public static DinoVariant forVelociraptor(Holder<Biome> biome, RandomSource random) {
        // The first true test wins, so a biome in both the jungle and forest tags would give
        // JUNGLE here, not FOREST.
        if (biome.is(BiomeTags.IS_JUNGLE))       return JUNGLE;
        if (biome.is(BiomeTags.IS_BADLANDS))     return CANYON;
        if (biome.is(BiomeTags.IS_SAVANNA))      return SAVANNA;
        // These are exact biome keys rather than tags, so only those two biomes yield HIGHLAND.
        if (biome.is(Biomes.WINDSWEPT_HILLS) || biome.is(Biomes.WINDSWEPT_GRAVELLY_HILLS))
            return HIGHLAND;
        if (biome.is(BiomeTags.IS_FOREST))       return FOREST;
        if (biome.is(BiomeTags.IS_TAIGA))        return MONGOLIAN;
        // Reached only when no test above matched. nextBoolean splits roughly evenly, and nothing
        // is cached here, so a second call for the same biome may return the other variant.
        return random.nextBoolean() ? DEFAULT : PLAINS;
    }

    /**
     * Tyrannosaurus picks variant based on biome.
     */
    public static DinoVariant forTyrannosaurus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_JUNGLE))     return JUNGLE;
        // Badlands gives ARID for Tyrannosaurus, where Velociraptor and Pachycephalosaurus map it
        // to CANYON.
        if (biome.is(BiomeTags.IS_BADLANDS))   return ARID;
        if (biome.is(BiomeTags.IS_SAVANNA))    return SAVANNA;
        if (biome.is(BiomeTags.IS_FOREST))     return FOREST;
        if (biome.is(BiomeTags.IS_TAIGA))      return MONGOLIAN;
        // The fallback is fixed, so the result depends only on the biome and random is not
        // consulted.
        return DEFAULT;
    }

    /**
     * Triceratops picks from biome.
     */
    public static DinoVariant forTriceratops(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_SAVANNA))    return SAVANNA;
        if (biome.is(BiomeTags.IS_BADLANDS))   return ARID;
        if (biome.is(BiomeTags.IS_JUNGLE))     return JUNGLE;
        if (biome.is(BiomeTags.IS_FOREST))     return FOREST;
        // Taiga yields HIGHLAND for Triceratops, unlike the MONGOLIAN result for Velociraptor,
        // Tyrannosaurus and Gallimimus.
        if (biome.is(BiomeTags.IS_TAIGA))      return HIGHLAND;
        return random.nextBoolean() ? DEFAULT : PLAINS;
    }

    /** Brachiosaurus picks variant based on biome. */
    public static DinoVariant forBrachiosaurus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_JUNGLE))   return JUNGLE;
        if (biome.is(BiomeTags.IS_SAVANNA))  return SAVANNA;
        if (biome.is(BiomeTags.IS_BADLANDS)) return ARID;
        // Forest gives LOWLAND only for Brachiosaurus; the other species map it to FOREST.
        if (biome.is(BiomeTags.IS_FOREST))   return LOWLAND;
        return DEFAULT;
    }

    /** Dilophosaurus picks variant based on biome. */
    public static DinoVariant forDilophosaurus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_JUNGLE))    return JUNGLE;
        if (biome.is(BiomeTags.IS_BADLANDS))  return ARID;
        if (biome.is(BiomeTags.IS_SAVANNA))   return SAVANNA;
        // Beach and river are only reached after the jungle, badlands and savanna tests fail.
        if (biome.is(BiomeTags.IS_BEACH))     return COASTAL;
        if (biome.is(BiomeTags.IS_RIVER))     return RIPARIAN;
        return DEFAULT;
    }

    /** Parasaurolophus picks variant based on biome. */
    public static DinoVariant forParasaurolophus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_JUNGLE))  return JUNGLE;
        if (biome.is(BiomeTags.IS_SAVANNA)) return SAVANNA;
        // River and beach share RIPARIAN for this species, while Dilophosaurus and Spinosaurus
        // split them into RIPARIAN and COASTAL.
        if (biome.is(BiomeTags.IS_RIVER) || biome.is(BiomeTags.IS_BEACH)) return RIPARIAN;
        if (biome.is(BiomeTags.IS_FOREST))  return FOREST;
        return random.nextBoolean() ? DEFAULT : PLAINS;
    }

    /** Ankylosaurus picks variant based on biome. */
    public static DinoVariant forAnkylosaurus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_BADLANDS)) return ARID;
        if (biome.is(BiomeTags.IS_SAVANNA))  return SAVANNA;
        if (biome.is(BiomeTags.IS_JUNGLE))   return JUNGLE;
        if (biome.is(BiomeTags.IS_FOREST))   return FOREST;
        return DEFAULT;
    }

    /** Gallimimus picks variant based on biome. */
    public static DinoVariant forGallimimus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_SAVANNA))  return SAVANNA;
        if (biome.is(BiomeTags.IS_BADLANDS)) return ARID;
        if (biome.is(BiomeTags.IS_JUNGLE))   return JUNGLE;
        if (biome.is(BiomeTags.IS_TAIGA))    return MONGOLIAN;
        return random.nextBoolean() ? DEFAULT : PLAINS;
    }

    /** Pteranodon picks variant based on biome (coastal for beach/ocean, default otherwise). */
    public static DinoVariant forPteranodon(Holder<Biome> biome, RandomSource random) {
        // Ocean counts as COASTAL only for this species.
        if (biome.is(BiomeTags.IS_BEACH) || biome.is(BiomeTags.IS_OCEAN)) return COASTAL;
        if (biome.is(BiomeTags.IS_RIVER))    return RIPARIAN;
        if (biome.is(BiomeTags.IS_JUNGLE))   return JUNGLE;
        return DEFAULT;
    }

    /** Spinosaurus picks variant based on biome. */
    public static DinoVariant forSpinosaurus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_JUNGLE))  return JUNGLE;
        if (biome.is(BiomeTags.IS_RIVER))   return RIPARIAN;
        if (biome.is(BiomeTags.IS_BEACH))   return COASTAL;
        if (biome.is(BiomeTags.IS_BADLANDS)) return ARID;
        // Swamp and mangrove swamp are tested last by exact key, so they give WETLAND only if none
        // of the tags above matched.
        if (biome.is(Biomes.SWAMP) || biome.is(Biomes.MANGROVE_SWAMP)) return WETLAND;
        return DEFAULT;
    }

    /** Pachycephalosaurus picks variant based on biome. */
    public static DinoVariant forPachycephalosaurus(Holder<Biome> biome, RandomSource random) {
        if (biome.is(BiomeTags.IS_BADLANDS)) return CANYON;
        if (biome.is(BiomeTags.IS_SAVANNA))  return SAVANNA;
        // Either the taiga tag or the exact WINDSWEPT_HILLS key leads to HIGHLAND;
        // WINDSWEPT_GRAVELLY_HILLS is not tested here.
        if (biome.is(BiomeTags.IS_TAIGA) || biome.is(Biomes.WINDSWEPT_HILLS)) return HIGHLAND;
        if (biome.is(BiomeTags.IS_JUNGLE))   return JUNGLE;
        // The fallback pairs DEFAULT with INLAND, and this is the only selector that returns
        // INLAND.
        return random.nextBoolean() ? DEFAULT : INLAND;
    }
}
