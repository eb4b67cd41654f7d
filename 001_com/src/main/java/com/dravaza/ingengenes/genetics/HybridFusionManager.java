package com.dravaza.ingengenes.genetics;

/**
 * Splices two genomes together codon by codon and rates the hybrid's
 * instability; at or above {@link #ABERRATION_THRESHOLD} it is an aberration.
 */
public final class HybridFusionManager {
    public static final int ABERRATION_THRESHOLD = 75;

    public record FusionResult(DnaGenome genome, int instabilityPercent, boolean isAberration) {
    }

    private HybridFusionManager() {
    }

    public static FusionResult fuse(DnaGenome primary, DnaGenome secondary, int donorCount, boolean forceMutation) {
        String a = primary.getSequence();
        String b = secondary.getSequence();
        StringBuilder fused = new StringBuilder(DnaGenome.TOTAL_LENGTH);

        for (int i = 0; i < DnaGenome.TOTAL_LENGTH; i += 3) {
            // Codons alternate, so in every locus codons 0 and 2 come from primary and 1 and 3
            // from secondary. Gene values therefore come from primary, and the race marker from
            // secondary.
            boolean pickA = ((i / 3) % 2) == 0;
            fused.append(pickA ? a.substring(i, i + 3) : b.substring(i, i + 3));
        }
        // E.g. 2 donors give 48, and 5 donors give 78, an aberration. forceMutation alone with no
        // donors gives 73, just below the threshold.
        int instability = Math.min(100, 28 + donorCount * 10 + (forceMutation ? 45 : 0));

        return new FusionResult(new DnaGenome(fused.toString()), instability, instability >= ABERRATION_THRESHOLD);
    }
}
