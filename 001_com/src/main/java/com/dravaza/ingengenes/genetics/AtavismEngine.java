package com.dravaza.ingengenes.genetics;

import java.util.Map;

/**
 * Atavism data: donor species with the gene they boost, and the vanilla mobs
 * that have an atavistic counterpart.
 */
public final class AtavismEngine {
    public enum DonorSpecies {
        /**
         * geneId uses DnaGenome's gene ids, e.g. 150 regeneration, 140 night vision, 130
         * speed/race. The signature is three dash-separated codons. DnaGenome's constructor drops
         * the dashes, but GeneticInheritance.normalise would read them as gaps.
         */
        AXOLOTL(150, 28, "ATG-GCT-CGA"),
        CUTTLEFISH(120, 24, "CGT-TAC-GGA"),
        BAT(140, 30, "TTC-AAG-CTG"),
        CHEETAH(130, 22, "GGA-CCT-ATC"),
        KOMODO(110, 25, "CAG-TTG-ACC");

        public final int geneId;
        public final int boost;
        public final String codonSignature;

        DonorSpecies(int geneId, int boost, String codonSignature) {
            this.geneId = geneId;
            this.boost = boost;
            this.codonSignature = codonSignature;
        }
    }

    /** Vanilla entity ids mapped to their atavistic counterparts. */
    public static final Map<String, String> VANILLA_ATAVISM_TARGETS = Map.of(
            "minecraft:chicken", "atavistic_theropod_chicken",
            "minecraft:wolf", "atavistic_dire_wolf",
            "minecraft:pig", "atavistic_entelodont_boar",
            "minecraft:cow", "atavistic_aurochs",
            "minecraft:horse", "atavistic_hippidion"
    );

    private AtavismEngine() {
    }

    public static boolean supportsAtavism(String vanillaEntityId) {
        return VANILLA_ATAVISM_TARGETS.containsKey(vanillaEntityId);
    }
}
