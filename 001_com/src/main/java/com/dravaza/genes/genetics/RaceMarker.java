package com.dravaza.genes.genetics;

/**
 * Ingen's racial classification used to build hybrids and render variants.
 */
public final class RaceMarker {

    public static final int FOREST = 130001;
    public static final int DESERT = 130002;
    public static final int ARCTIC = 130003;

    /**
     * Codes outside the three constants map to the unknown key.
     */
    public static String nameKey(int code) {
        return switch (code) {
            case FOREST -> "race.ingen_genes.forest";
            case DESERT -> "race.ingen_genes.desert";
            case ARCTIC -> "race.ingen_genes.arctic";
            default -> "race.ingen_genes.unknown";
        };
    }

    /** Map a biome id into the nearest Ingen race for gene inheritance. */
    public static int raceForBiome(String biomeId) {
        // A null or blank biome defaults to FOREST.
        if (biomeId == null || biomeId.isBlank()) {
            return FOREST;
        }
        String b = biomeId.toLowerCase();
        // Substring match on the lowercased id, checked before the cold terms, so "snowy_desert"
        // maps to DESERT. Ids that match nothing map to FOREST.
        if (b.contains("desert") || b.contains("badlands") || b.contains("savanna")) {
            return DESERT;
        }
        if (b.contains("snow") || b.contains("ice") || b.contains("frozen") || b.contains("taiga")) {
            return ARCTIC;
        }
        return FOREST;
    }
}
