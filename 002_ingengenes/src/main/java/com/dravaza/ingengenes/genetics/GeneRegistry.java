/*
 * Holds the gene table as a lazily built singleton: a map from gene key to a definition whose
 * ordered alleles each pair a two-letter codon with a trait name and a float modifier. bootstrap
 * fills six genes once, get looks one up by key, and resolve turns a codon string into an allele,
 * either by exact match or by counting G and C letters. GeneExpression in this document calls
 * getInstance, get and resolve, and reads the resulting modifier.
 */
package com.dravaza.ingengenes.genetics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Central registry of all gene definitions.
 *
 * Each gene has a list of alleles keyed by codon.
 * Expression values are resolved at spawn time by GeneExpression.
 *
 * Gene definitions are hard-coded here as the canonical source.
 */
public class GeneRegistry {

    // -------------------------------------------------------------------------
    // Gene keys
    // -------------------------------------------------------------------------
    public static final String SIZE        = "size";
    /**
     * get matches keys exactly, so renaming one here changes which definition every caller
     * receives.
     */
    public static final String AGGRESSION  = "aggression";
    public static final String SKIN        = "skin";
    public static final String SPEED       = "speed";
    public static final String NIGHTVIS    = "nightvision";
    public static final String REGEN       = "regen";

    // -------------------------------------------------------------------------
    // Singleton
    // -------------------------------------------------------------------------
    private static GeneRegistry INSTANCE;

    /**
     * LinkedHashMap keeps insertion order, so allGenes yields size, aggression, skin, speed,
     * nightvision, regen in that order; defining an existing key again replaces its value but
     * keeps its place.
     */
    private final Map<String, GeneDefinition> genes = new LinkedHashMap<>();

    private GeneRegistry() {}

    public static GeneRegistry getInstance() {
        if (INSTANCE == null) {
            bootstrap();
        }
        return INSTANCE;
    }

    // -------------------------------------------------------------------------
    // Bootstrap
    // -------------------------------------------------------------------------

    public static void bootstrap() {
        // Repeat calls return at once, so the table is built at most once.
        if (INSTANCE != null) return;
        GeneRegistry r = new GeneRegistry();

        // Size — max-health modifier
        r.define(SIZE,
            new GeneDefinition.Allele("AA", "tiny",   -0.25f),
            new GeneDefinition.Allele("AT", "normal",  0.0f),
            new GeneDefinition.Allele("TC", "large",   0.2f),
            new GeneDefinition.Allele("GG", "giant",   0.45f));

        // Aggression
        r.define(AGGRESSION,
            new GeneDefinition.Allele("AA", "passive", -0.2f),
            new GeneDefinition.Allele("AT", "neutral",  0.0f),
            new GeneDefinition.Allele("TC", "hostile",  0.2f),
            new GeneDefinition.Allele("GG", "apex",     0.5f));

        // Skin / armour plating — grants base defense points
        r.define(SKIN,
            new GeneDefinition.Allele("AA", "bare",          -0.1f),
            new GeneDefinition.Allele("AT", "scales",         0.05f),
            new GeneDefinition.Allele("TC", "proto_feathers", 0.1f),
            new GeneDefinition.Allele("GG", "feathers",       0.2f));

        // Speed — movement speed
        r.define(SPEED,
            new GeneDefinition.Allele("AA", "slow",   -0.1f),
            new GeneDefinition.Allele("AT", "normal",  0.0f),
            new GeneDefinition.Allele("TC", "fast",    0.1f),
            new GeneDefinition.Allele("GG", "sprint",  0.2f));

        // Night vision — grants the night vision effect at full strength
        r.define(NIGHTVIS,
            new GeneDefinition.Allele("AA", "none",    0.0f),
            new GeneDefinition.Allele("TC", "partial", 0.5f),
            new GeneDefinition.Allele("GG", "full",    1.0f));

        // Regeneration — grants the regeneration effect
        r.define(REGEN,
            new GeneDefinition.Allele("AA", "none",     0.0f),
            new GeneDefinition.Allele("AT", "slow",     0.25f),
            new GeneDefinition.Allele("TC", "moderate", 0.5f),
            new GeneDefinition.Allele("GG", "rapid",    1.0f));

        // INSTANCE is set only after all six genes are defined, so getInstance on the same thread
        // never returns a half-filled map.
        INSTANCE = r;
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list, and that list order becomes the
     * fallback order used by resolve.
     */
    private void define(String key, GeneDefinition.Allele... alleles) {
        genes.put(key, new GeneDefinition(key, Arrays.asList(alleles)));
    }

    /**
     * An unknown key gives an empty Optional rather than null, and GeneExpression then skips that
     * gene.
     */
    public Optional<GeneDefinition> get(String key) {
        return Optional.ofNullable(genes.get(key));
    }

    public Collection<GeneDefinition> allGenes() {
        return Collections.unmodifiableCollection(genes.values());
    }

    // -------------------------------------------------------------------------
    // Inner types
    // -------------------------------------------------------------------------

    public static class GeneDefinition {

        public final String key;
        private final List<Allele> alleles;

        GeneDefinition(String key, List<Allele> alleles) {
            this.key     = key;
            this.alleles = alleles;
        }

        /**
         * Resolve an Allele from a codon.
         * Unknown codons fall back to an allele picked by their G+C content.
         */
        public Allele resolve(String codon) {
            // An exact codon match wins first; the string TC, for example, returns large for size.
            for (Allele a : alleles) {
                if (a.codon.equals(codon)) return a;
            }
            // Fallback: count G+C content
            int gc = 0;
            for (char c : codon.toCharArray()) if (c == 'G' || c == 'C') gc++;
            // Map gc count to allele index, capped at the last allele
            int idx = Math.min(gc, alleles.size() - 1);
            return alleles.get(idx);
        }

        public List<Allele> getAlleles() {
            return Collections.unmodifiableList(alleles);
        }

        // -----------------------------------------------------------------------
        public static class Allele {
            public final String codon;
            public final String traitKey;
            /** Normalised modifier — interpretation depends on the gene key. */
            public final float modifier;

            /**
             * GeneExpression reads modifier per gene: size adds modifier times current max health
             * (0.45 on 40 adds 18), speed multiplies base speed, skin becomes modifier times 4
             * armour only when positive, regen needs at least 0.5 and night vision at least 1.0.
             */
            public Allele(String codon, String traitKey, float modifier) {
                this.codon    = codon;
                this.traitKey = traitKey;
                this.modifier = modifier;
            }
        }

        // -----------------------------------------------------------------------
        public static class Builder {
            private final String key;
            private final List<Allele> alleles = new ArrayList<>();

            public Builder(String key) { this.key = key; }

            public Builder allele(String codon, String traitKey, float modifier) {
                alleles.add(new Allele(codon, traitKey, modifier));
                return this;
            }

            public GeneDefinition build() {
                // build passes its own list, so alleles added to this Builder afterwards also
                // appear in a definition it has already built.
                return new GeneDefinition(key, alleles);
            }
        }
    }
}
