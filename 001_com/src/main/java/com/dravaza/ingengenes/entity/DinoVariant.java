/*
 * Maps a dinosaur's spawn biome to one of a fixed set of appearance variants, one static method
 * per species. Each method runs a chain of SRGHelper2.holderIs checks against biome tags or single
 * biomes and returns on the first match, so a biome that matched several checks gets the variant
 * of the earliest one. Some species end with a random pick between DEFAULT and a second variant
 * when nothing matched; the rest return DEFAULT. byId turns a stored number back into a constant.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.compat.SRGHelper2;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;

/**
 * All biome-based morph variants available to dinosaurs.
 */
public enum DinoVariant {
    DEFAULT (0, "default",  "Grassland"),  // baseline fallback for every species
    JUNGLE  (1, "jungle",   "Jungle"),
    ARID    (2, "arid",     "Arid"),
    COASTAL (3, "coastal",  "Coastal"),
    PLAINS  (4, "plains",   "Plains"),
    RIPARIAN(5, "riparian", "Riparian"),
    HIGHLAND(6, "highland", "Highland"),
    LOWLAND  (7,  "lowland",   "Lowland"),
    SAVANNA  (8,  "savanna",   "Savanna"),
    FOREST   (9,  "forest",    "Forest"),
    WETLAND  (10, "wetland",   "Wetland"),
    CANYON   (11, "canyon",    "Canyon"),
    INLAND   (12, "inland",    "Inland"),
    MONGOLIAN(13, "mongolian", "Mongolian"),
    ;

    /**
     * Numeric identifier that byId searches for. It matches each constant's declaration position
     * here, but byId compares this field rather than the ordinal, so reordering the constants
     * keeps old ids valid as long as each id stays unique.
     */
    public final int    id;
    /** Lowercase key, e.g. "jungle". */
    public final String key;
    /**
     * Human-facing label. For DEFAULT it reads "Grassland", so it is not always the key with a
     * capital first letter.
     */
    public final String displayName;

    DinoVariant(int id, String key, String displayName) {
        this.id          = id;
        this.key         = key;
        this.displayName = displayName;
    }

    /**
     * Linear scan over all constants, returning the first whose id equals the argument. An id with
     * no match, such as 99 or a negative number, yields DEFAULT instead of null or an exception,
     * so callers always get a usable variant.
     */
    public static DinoVariant byId(int id) {
        for (var v : values()) if (v.id == id) return v;
        return DEFAULT;
    }

    // === Per-species biome → variant mappings (biome checks only) ===

    public static DinoVariant forVelociraptor(Holder<Biome> biome, RandomSource r) {
        // The checks run top to bottom and the first true one wins, so moving a line changes the
        // result for any biome that would pass more than one check.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))       return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands()))     return CANYON;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))      return SAVANNA;
        // Highland is decided by two specific biomes rather than a tag, so other hill or mountain
        // biomes do not reach this branch.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeWindsweptHills()) ||
            SRGHelper2.holderIs(biome, SRGHelper2.biomeWindsweptGravellyHills())) return HIGHLAND;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagForest()))       return FOREST;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagTaiga()))        return MONGOLIAN;
        // Fallback when no check matched: a true result from randomNextBoolean gives DEFAULT and a
        // false result gives PLAINS.
        return SRGHelper2.randomNextBoolean(r) ? DEFAULT : PLAINS;
    }

    /**
     * Can only return JUNGLE, ARID, SAVANNA, FOREST, MONGOLIAN or DEFAULT. Unmatched biomes always
     * get DEFAULT, with no random branch, and badlands map to ARID where the raptor gets CANYON.
     */
    public static DinoVariant forTyrannosaurus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagForest()))   return FOREST;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagTaiga()))    return MONGOLIAN;
        return DEFAULT;
    }

    public static DinoVariant forTriceratops(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagForest()))   return FOREST;
        // Taiga maps to HIGHLAND here, while the raptor, tyrannosaur and gallimimus methods map it
        // to MONGOLIAN.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagTaiga()))    return HIGHLAND;
        return SRGHelper2.randomNextBoolean(r) ? DEFAULT : PLAINS;
    }

    public static DinoVariant forBrachiosaurus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))  return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna())) return SAVANNA;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        // Forest biomes give LOWLAND for this species instead of FOREST.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagForest()))  return LOWLAND;
        return DEFAULT;
    }

    public static DinoVariant forDilophosaurus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        // Beach is tested before river, so a biome passing both checks becomes COASTAL.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBeach()))    return COASTAL;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagRiver()))    return RIPARIAN;
        return DEFAULT;
    }

    public static DinoVariant forParasaurolophus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        // River and beach both fold into RIPARIAN; this species never gets COASTAL.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagRiver()) ||
            SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBeach()))     return RIPARIAN;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagForest()))   return FOREST;
        return SRGHelper2.randomNextBoolean(r) ? DEFAULT : PLAINS;
    }

    public static DinoVariant forAnkylosaurus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagForest()))   return FOREST;
        return DEFAULT;
    }

    public static DinoVariant forGallimimus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagTaiga()))    return MONGOLIAN;
        return SRGHelper2.randomNextBoolean(r) ? DEFAULT : PLAINS;
    }

    public static DinoVariant forPteranodon(Holder<Biome> biome, RandomSource r) {
        // Beach and ocean are checked first, so they take priority over river and jungle.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBeach()) ||
            SRGHelper2.holderIs(biome, SRGHelper2.biomeTagOcean())) return COASTAL;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagRiver()))  return RIPARIAN;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle())) return JUNGLE;
        return DEFAULT;
    }

    public static DinoVariant forSpinosaurus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagRiver()))    return RIPARIAN;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBeach()))    return COASTAL;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return ARID;
        // Swamp and mangrove swamp are matched as specific biomes after all the tag checks, so
        // they only give WETLAND when none of the earlier tag checks passed.
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeMangroveSwamp()) ||
            SRGHelper2.holderIs(biome, SRGHelper2.biomeSwamp()))        return WETLAND;
        return DEFAULT;
    }

    public static DinoVariant forPachycephalosaurus(Holder<Biome> biome, RandomSource r) {
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagBadlands())) return CANYON;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagSavanna()))  return SAVANNA;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagTaiga()) ||
            SRGHelper2.holderIs(biome, SRGHelper2.biomeWindsweptHills())) return HIGHLAND;
        if (SRGHelper2.holderIs(biome, SRGHelper2.biomeTagJungle()))   return JUNGLE;
        // The random fallback pairs DEFAULT with INLAND here instead of PLAINS.
        return SRGHelper2.randomNextBoolean(r) ? DEFAULT : INLAND;
    }
}
