/*
 * Lists the visible mutations, each with a lookup id, an RGB tint and health and speed bonuses.
 * Only gigantism and dwarfism change size. byId turns a stored id back into a constant, and
 * translationKey builds the display-name key.
 */
package com.dravaza.ingengenes.genetics;

/** Visible genetic mutations that restyle a dinosaur's skin. */
public enum DinoMutation {
    /**
     * NONE has the empty id, which byId also returns for null, empty or unknown ids.
     */
    NONE("", 0xFFFFFF, 0.0D, 0.0D),
    MELANISTIC("melanistic", 0x5A5A5A, 0.10D, 0.00D),
    ERYTHRISTIC("erythristic", 0xFFB4A0, 0.00D, 0.05D),
    XANTHIC("xanthic", 0xFFF0A0, 0.00D, 0.05D),
    HYPOMELANISTIC("hypomelanistic", 0xF0E6DC, -0.10D, 0.00D),
    GIGANTISM("gigantism", 0xFFFFFF, 0.15D, -0.05D),
    DWARFISM("dwarfism", 0xFFFFFF, -0.10D, 0.10D);

    public final String id;
    /**
     * RGB in 0xRRGGBB form with no alpha byte.
     */
    public final int tint;
    public final double healthBonus;
    public final double speedBonus;

    DinoMutation(String id, int tint, double healthBonus, double speedBonus) {
        this.id = id;
        this.tint = tint;
        this.healthBonus = healthBonus;
        this.speedBonus = speedBonus;
    }

    /** Size offset for the gigantism and dwarfism mutations. */
    public double sizeBonus() {
        return this == GIGANTISM ? 0.18D : this == DWARFISM ? -0.18D : 0.0D;
    }

    public String translationKey() {
        // NONE maps to "none" because its id is empty; MELANISTIC gives
        // mutation.ingen_genes.melanistic.
        return "mutation.ingen_genes." + (this == NONE ? "none" : this.id);
    }

    public static DinoMutation byId(String id) {
        if (id == null || id.isEmpty()) {
            return NONE;
        }
        // A case-sensitive linear scan, so "Melanistic" falls through to NONE.
        for (DinoMutation mutation : values()) {
            if (mutation.id.equals(id)) {
                return mutation;
            }
        }
        return NONE;
    }
}
