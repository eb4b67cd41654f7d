package com.dravaza.ingengenes.genetics;

import net.minecraft.util.RandomSource;

/**
 * How two parental genomes combine when creatures breed, and how mutation
 * noise perturbs the result.
 *
 * <h3>Inheritance model</h3>
 * Each of the {@link DnaGenome#LOCUS_COUNT six loci} rolls between a dominant
 * and a recessive parent:
 * <ul>
 *   <li><b>Dominance</b> ({@link #DOMINANT_CHANCE}) favours the parent whose
 *       gene codon reads higher; on the race locus the lower race rank is
 *       dominant.</li>
 *   <li><b>Recombination</b> ({@link #RECOMBINATION_CHANCE}) is crossing-over:
 *       the child takes 1–3 whole codons from one parent and the rest from the
 *       other. The race locus 3 never recombines.</li>
 * </ul>
 * Then come a possible point mutation ({@link #POINT_MUTATION_CHANCE}), the
 * inheritance of the parents' visible mutations, and a fresh visible-mutation
 * roll ({@link #VISIBLE_MUTATION_CHANCE}).
 */
public final class GeneticInheritance {
    /** Chance the dominant parent wins a locus. */
    public static final float DOMINANT_CHANCE = 0.65F;
    /** Chance a locus is hybridized from a slice of each parent (crossing-over). */
    public static final float RECOMBINATION_CHANCE = 0.15F;
    /** Chance the child genome carries one random point mutation. */
    public static final float POINT_MUTATION_CHANCE = 0.1F;
    /** Chance of a fresh visible mutation when none is inherited. */
    public static final float VISIBLE_MUTATION_CHANCE = 0.02F;

    private static final char[] BASES = {'A', 'C', 'G', 'T'};
    /** Index of the race locus ({@code GENE_SPEED_RACE} = 130). */
    private static final int RACE_LOCUS = 3;

    /** Outcome of one inheritance step. */
    public record Result(String genome, int mutations, DinoMutation visible) {
    }

    private GeneticInheritance() {
    }

    /** Blend two parental genomes through the inheritance model above. */
    public static Result inherit(DnaGenome mother, DnaGenome father,
                                 DinoMutation motherMut, DinoMutation fatherMut,
                                 RandomSource random) {
        String a = mother.getSequence();
        String b = father.getSequence();
        StringBuilder child = new StringBuilder(DnaGenome.TOTAL_LENGTH);
        for (int locus = 0; locus < DnaGenome.LOCUS_COUNT; locus++) {
            int start = locus * DnaGenome.LOCUS_LENGTH;
            String la = a.substring(start, start + DnaGenome.LOCUS_LENGTH);
            String lb = b.substring(start, start + DnaGenome.LOCUS_LENGTH);
            // Identical loci are copied without drawing randomness, so the number of random draws
            // varies with how alike the parents are.
            if (la.equals(lb)) {
                child.append(la);
                continue;
            }
            // Dominance: outside the race locus the higher-reading gene codon is dominant.
            boolean motherDominant = locus == RACE_LOCUS
                    ? raceRank(la) <= raceRank(lb)
                    : DnaGenome.decodeCodon(la.substring(0, 3))
                    >= DnaGenome.decodeCodon(lb.substring(0, 3));
            // 65% of the time the dominant parent's locus is taken, otherwise the other parent's.
            boolean pickMother = random.nextFloat() < DOMINANT_CHANCE
                    ? motherDominant : !motherDominant;
            String first = pickMother ? la : lb;
            String second = pickMother ? lb : la;
            if (locus != RACE_LOCUS && random.nextFloat() < RECOMBINATION_CHANCE) {
                // Crossing-over: 1–3 whole codons of the locus from the first parent.
                int cut = 3 * (1 + random.nextInt(3));
                child.append(first, 0, cut).append(second, cut, DnaGenome.LOCUS_LENGTH);
            } else {
                child.append(first);
            }
        }
        int mutations = 0;
        if (random.nextFloat() < POINT_MUTATION_CHANCE) {
            int pos;
            // Only six of 72 positions are protected, so this loop ends quickly.
            do {
                pos = random.nextInt(DnaGenome.TOTAL_LENGTH);
            } while (isProtected(pos)); // protected race positions never mutate
            char old = child.charAt(pos);
            char neu;
            do {
                neu = BASES[random.nextInt(4)];
            } while (neu == old); // the new base always differs from the old one
            child.setCharAt(pos, neu);
            mutations++;
        }
        DinoMutation visible = DinoMutation.NONE;
        boolean mHas = motherMut != DinoMutation.NONE;
        boolean fHas = fatherMut != DinoMutation.NONE;
        // The 0.75 roll is drawn only when both parents carry a mutation.
        if (mHas && fHas && random.nextFloat() < 0.75F) {
            // When both parents carry a visible mutation, one of the two is passed on.
            visible = random.nextBoolean() ? motherMut : fatherMut;
        } else if ((mHas || fHas) && random.nextFloat() < 0.25F) {
            // If both parents carry one but the 75% roll failed, this branch can still pass on the
            // mother's.
            visible = mHas ? motherMut : fatherMut;
        } else if (random.nextFloat() < VISIBLE_MUTATION_CHANCE) {
            // Reached whenever no parental mutation was passed on, even if the parents carry one.
            visible = randomVisible(random);
        }
        // Only a visible mutation new to both parents counts. A fresh roll that repeats a parent's
        // does not.
        if (visible != DinoMutation.NONE && visible != motherMut && visible != fatherMut) {
            mutations++;
        }
        // The round trip checks that the child is still 72 valid letters.
        return new Result(new DnaGenome(child.toString()).getSequence(), mutations, visible);
    }

    public static DinoMutation randomVisible(RandomSource random) {
        DinoMutation[] all = DinoMutation.values();
        // Uniform over the six non-NONE values. This relies on NONE being declared first.
        return all[1 + random.nextInt(all.length - 1)]; // skip NONE
    }

    /** The protected race positions: locus 3, nucleotides [3,6) and [9,12). */
    public static boolean isProtected(int pos) {
        // raceStart is 36, so the absolute positions are 39-41 and 45-47.
        int raceStart = RACE_LOCUS * DnaGenome.LOCUS_LENGTH;
        return (pos >= raceStart + 3 && pos < raceStart + 6)
                || (pos >= raceStart + 9 && pos < raceStart + 12);
    }

    /** Rank of a locus's race codon: FOREST 0, DESERT 1, ARCTIC 2. */
    private static int raceRank(String raceLocus) {
        int marker = DnaGenome.decodeCodon(raceLocus.substring(3, 6));
        // Same thresholds as DnaGenome.readVariant: 0-17 forest, 18-29 desert, 30-63 arctic.
        return marker >= 30 ? 2 : marker >= 18 ? 1 : 0;
    }

    /**
     * Every '-' in the strand is replaced by a uniformly random DNA letter.
     *
     * @return the completed strand and how many letters were guessed
     */
    public static Result fillGapsRandomly(String strand, RandomSource random) {
        // A short strand is padded, so its missing tail is filled as well.
        StringBuilder sb = new StringBuilder(normalise(strand));
        int guessed = 0;
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '-') {
                sb.setCharAt(i, BASES[random.nextInt(4)]);
                guessed++;
            }
        }
        // Here the mutations field carries the guessed count.
        return new Result(new DnaGenome(sb.toString()).getSequence(), guessed, DinoMutation.NONE);
    }

    /** Shared with the gene-editing math: uppercase A/C/G/T or '-' padding. */
    public static String normalise(String strand) {
        StringBuilder sb = new StringBuilder(DnaGenome.TOTAL_LENGTH);
        for (int i = 0; i < DnaGenome.TOTAL_LENGTH; i++) {
            // This works by position, unlike DnaGenome's constructor. Any non-ACGT character,
            // including spaces and dashes, becomes a gap instead of being dropped. Output is
            // always 72 characters, and extra input is ignored.
            char c = strand != null && i < strand.length()
                    ? Character.toUpperCase(strand.charAt(i)) : '-';
            sb.append(c == 'A' || c == 'C' || c == 'G' || c == 'T' ? c : '-');
        }
        return sb.toString();
    }
}
