package com.dravaza.ingengenes.genetics;

import java.util.Random;
import java.util.function.IntUnaryOperator;

/**
 * Pure DNA-editing maths: filling gaps in a locus and purifying a strand
 * against its species reference. The species reference is deterministic; a
 * purified strand matches it everywhere except the first codon of each locus
 * and the locked race positions.
 */
public final class GeneEditing {
    /** The speed/race locus (GENE_SPEED_RACE = 130); positions 3-5 and 9-11 are locked. */
    public static final int RACE_LOCUS = 3;

    private static final char[] BASES = {'A', 'C', 'G', 'T'};

    /**
     * Result of {@link #complete}: the finished strand, how many filled
     * positions failed the faithfulness roll, and how many gaps were filled.
     */
    public record Completion(String strand, int foreign, int filled) {
    }

    private GeneEditing() {
    }

    /** True if the locus currently contains gaps. */
    public static boolean hasGaps(String strand, int locus) {
        // normalise pads short input with gaps, so a strand under 72 letters reports gaps in its
        // missing loci. locus must be 0-5.
        String s = GeneticInheritance.normalise(strand);
        int start = locus * DnaGenome.LOCUS_LENGTH;
        return s.substring(start, start + DnaGenome.LOCUS_LENGTH).indexOf('-') >= 0;
    }

    /** True for the locked race/region nucleotides inside the race locus. */
    public static boolean isRacePosition(int locus, int offset) {
        // These are absolute positions 39-41 and 45-47, the same ones
        // GeneticInheritance.isProtected guards.
        return locus == RACE_LOCUS
                && ((offset >= 3 && offset < 6) || (offset >= 9 && offset < 12));
    }

    /**
     * Fill every gap in one locus.
     * <p>
     * Gaps take the fragment's base (or a random one where the fragment has a
     * gap too). Past the first codon, each filled base rolls against a
     * faithfulness derived from {@code compat} and {@code purity}; a failed roll
     * counts as foreign and may swap in a random base. Locked race positions are
     * filled from {@code raceCodon} and {@code regionSig} instead.
     *
     * @param raceCodon  race value (0-63) written to positions 3-5 of the race locus
     * @param regionSig  three-letter signature written to positions 9-11 of the race locus
     * @param nextInt    source of randomness: returns an int in [0, bound)
     */
    public static Completion complete(String strand, int locus, String fragment,
                                      int compat, int purity, int raceCodon,
                                      String regionSig,
                                      IntUnaryOperator nextInt) {
        StringBuilder sb = new StringBuilder(GeneticInheritance.normalise(strand));
        // The fragment is indexed from the locus start, not the strand start. Only its first 12
        // letters are used, and short input is padded with gaps.
        String frag = GeneticInheritance.normalise(fragment
                + "-".repeat(DnaGenome.TOTAL_LENGTH)).substring(0, DnaGenome.LOCUS_LENGTH);
        String race = DnaGenome.encodeCodon(raceCodon);
        // E.g. compat 80, purity 60 gives round(80 * 80 / 100) = 64, so each roll fails 36% of the
        // time. Purity 0 halves compat.
        int faithful = Math.max(0, Math.min(100, Math.round(compat * (50 + purity / 2.0F) / 100.0F)));
        int start = locus * DnaGenome.LOCUS_LENGTH;
        int foreign = 0;
        int filled = 0;
        for (int i = 0; i < DnaGenome.LOCUS_LENGTH; i++) {
            // Existing letters are never overwritten; only gaps are filled.
            if (sb.charAt(start + i) != '-') {
                continue;
            }
            char letter;
            // The race codon and region signature are written as given and never roll for
            // faithfulness.
            if (locus == RACE_LOCUS && i >= 3 && i < 6) {
                letter = race.charAt(i - 3);                   // race codon
            } else if (locus == RACE_LOCUS && i >= 9) {
                letter = regionSig.length() >= 3 ? regionSig.charAt(i - 9) : 'A'; // region signature
            } else {
                // A random base is drawn only where the fragment also has a gap, so the number of
                // nextInt calls depends on the fragment.
                letter = frag.charAt(i) != '-' ? frag.charAt(i) : BASES[nextInt.applyAsInt(4)];
                // The first codon always keeps the fragment's gene value. A failed roll swaps the
                // base only half the time, and the new base may equal the old one, so foreign can
                // exceed the letters actually changed.
                if (i >= 3 && nextInt.applyAsInt(100) >= faithful) {
                    foreign++;                                  // an imperfect fit may leak a foreign base
                    if (nextInt.applyAsInt(2) == 0) {
                        letter = BASES[nextInt.applyAsInt(4)];
                    }
                }
            }
            sb.setCharAt(start + i, letter);
            filled++;
        }
        return new Completion(sb.toString(), foreign, filled);
    }

    /** The pristine 72-character reference genome for a species. */
    public static String reference(String species) {
        // Uses the same seed and variant as DinoEggData.genomeOrDefault, so the same species
        // always gives the same reference.
        return DnaGenome.createDefault(DinoVariant.FOREST_130001, new Random(species.hashCode())).getSequence();
    }

    /** Restore every non-locked position past each locus's first codon to the species reference. */
    public static String purify(String strand, String species) {
        String s = GeneticInheritance.normalise(strand);
        if (s.indexOf('-') >= 0) {
            // The returned strand is the normalised form, not the caller's original string.
            return s; // a strand with gaps is returned unchanged
        }
        String ref = reference(species);
        StringBuilder sb = new StringBuilder(s);
        for (int locus = 0; locus < DnaGenome.LOCUS_COUNT; locus++) {
            int start = locus * DnaGenome.LOCUS_LENGTH;
            // Starting at 3 keeps each locus's gene-value codon, so purifying never changes
            // readLocusValue results.
            for (int i = 3; i < DnaGenome.LOCUS_LENGTH; i++) {
                if (!isRacePosition(locus, i)) {
                    sb.setCharAt(start + i, ref.charAt(start + i));
                }
            }
        }
        // The round trip through DnaGenome validates the 72-letter result.
        return new DnaGenome(sb.toString()).getSequence();
    }

    /** Count of purifiable nucleotides that diverge from the species reference. */
    public static int impurity(String strand, String species) {
        String s = GeneticInheritance.normalise(strand);
        String ref = reference(species);
        int n = 0;
        for (int locus = 0; locus < DnaGenome.LOCUS_COUNT; locus++) {
            int start = locus * DnaGenome.LOCUS_LENGTH;
            for (int i = 3; i < DnaGenome.LOCUS_LENGTH; i++) {
                // Gaps count as divergent. The maximum is 48: nine positions in each of six loci,
                // minus the six race positions.
                if (!isRacePosition(locus, i) && s.charAt(start + i) != ref.charAt(start + i)) {
                    n++;
                }
            }
        }
        return n;
    }
}
