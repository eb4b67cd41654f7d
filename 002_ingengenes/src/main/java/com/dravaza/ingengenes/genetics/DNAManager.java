package com.dravaza.ingengenes.genetics;

import com.dravaza.ingengenes.entity.BaseDinoEntity;

import java.util.Random;

import net.minecraft.world.entity.LivingEntity;

/**
 * Utility for generating and mutating DNA strands.
 *
 * DNA strings consist of characters from the alphabet {A, T, C, G}.
 * Each gene reads one codon (3 chars) at its index.
 * Mutation probability is applied per character.
 */
public final class DNAManager {

    private static final char[] NUCLEOTIDES = {'A', 'T', 'C', 'G'};
    /**
     * readCodon only reads stored DNA that holds at least (index + 1) * 3 chars. A full strand
     * therefore covers gene indices 0 to 7.
     */
    private static final int    STRAND_LENGTH  = 24; // total chars = 8 codons x 3 chars

    /** Probability that any individual nucleotide mutates. */
    private static final float MUTATION_RATE = 0.05f;

    private DNAManager() {}

    // -------------------------------------------------------------------------

    public static String generateRandomDNA(long seed) {
        // java.util.Random is deterministic, so the same seed always yields the same strand.
        Random rng = new Random(seed);
        char[] strand = new char[STRAND_LENGTH];
        for (int i = 0; i < STRAND_LENGTH; i++) {
            strand[i] = NUCLEOTIDES[rng.nextInt(NUCLEOTIDES.length)];
        }
        return new String(strand);
    }

    /**
     * Return a copy of {@code parentDNA} with random mutations applied,
     * seeded from the entity's UUID.
     */
    public static String generateMutatedDNA(LivingEntity entity, String parentDNA) {
        // The seed is the UUID's low 64 bits, so one entity and one parent strand always give the
        // same result. Length is preserved, and a null parentDNA throws NullPointerException.
        long seed = entity.getUUID().getLeastSignificantBits();
        Random rng = new Random(seed);
        char[] strand = parentDNA.toCharArray();
        for (int i = 0; i < strand.length; i++) {
            if (rng.nextFloat() < MUTATION_RATE) {
                // The replacement can draw the same nucleotide. The real change rate per position
                // is therefore 0.05 x 3/4 = 3.75%.
                strand[i] = NUCLEOTIDES[rng.nextInt(NUCLEOTIDES.length)];
            }
        }
        return new String(strand);
    }

    /**
     * Extract a 3-character codon for gene {@code geneIndex} from an entity's DNA.
     * Entities without a stored DNA derive one deterministically from their UUID
     * so that the same entity always reads the same codon values.
     */
    public static String readCodon(LivingEntity entity, int geneIndex) {
        String dna = null;

        if (entity instanceof BaseDinoEntity dino) {
            dna = dino.getDNA();
        }

        // Example: gene index 5 needs at least 18 chars. Shorter, empty or missing DNA falls back
        // to a UUID-derived codon, which is never stored.
        if (dna == null || dna.length() < (geneIndex + 1) * 3) {
            // derive deterministically from UUID + gene index
            long seed = entity.getUUID().getLeastSignificantBits() ^ ((long) geneIndex << 16);
            Random rng = new Random(seed);
            char c1 = NUCLEOTIDES[rng.nextInt(NUCLEOTIDES.length)];
            char c2 = NUCLEOTIDES[rng.nextInt(NUCLEOTIDES.length)];
            char c3 = NUCLEOTIDES[rng.nextInt(NUCLEOTIDES.length)];
            return "" + c1 + c2 + c3;
        }

        // geneIndex must not be negative. For example, -1 passes the length check but
        // substring(-3, 0) throws.
        int start = geneIndex * 3;
        return dna.substring(start, start + 3);
    }
}
