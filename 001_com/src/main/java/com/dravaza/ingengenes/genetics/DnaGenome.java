/*
 * Holds an immutable, validated 72-base sequence and reads gene values out of it. A gene id
 * selects one of six 12-base loci. The first codon is decoded as a base-4 number from 0 to 63 and
 * scaled to 5-100. The second codon of locus 3 stores the regional marker that readVariant maps to
 * a DinoVariant. withNumericCode and createDefault build new sequences through the constructor, so
 * every result is checked again.
 */
package com.dravaza.ingengenes.genetics;

import java.util.Locale;
import java.util.Random;

/**
 * 72-nucleotide Ingen dino genome (A/C/G/T).
 * <p>
 * Six gene loci of 12 nucleotides each, i.e. four codons per locus. The first
 * codon of a locus holds the gene value. Gene ids:
 * 100 size, 110 aggression, 120 skin, 130 speed/race (its second codon holds
 * the regional variant marker), 140 night vision, 150 regeneration.
 */
public final class DnaGenome {
    public static final int LOCUS_COUNT = 6;
    public static final int LOCUS_LENGTH = 12;
    public static final int TOTAL_LENGTH = LOCUS_COUNT * LOCUS_LENGTH;

    public static final int GENE_SIZE = 100;
    public static final int GENE_AGGRESSION = 110;
    public static final int GENE_SKIN = 120;
    public static final int GENE_SPEED_RACE = 130;
    public static final int GENE_NIGHT_VISION = 140;
    public static final int GENE_REGENERATION = 150;

    /**
     * An array index is that base's base-4 digit, which encodeCodon and baseDigit both rely on.
     */
    private static final char[] BASES = {'A', 'C', 'G', 'T'};
    private final String sequence;

    public DnaGenome(String sequence) {
        // Non-ACGT characters are stripped after uppercasing, so "ATG-GCT-..." is accepted. A null
        // becomes empty and is then rejected.
        String clean = sequence == null ? "" : sequence.toUpperCase(Locale.ROOT).replaceAll("[^ACGT]", "");
        if (clean.length() != TOTAL_LENGTH) {
            throw new IllegalArgumentException("DNA string must contain exactly " + TOTAL_LENGTH + " A/C/G/T nucleotides");
        }
        this.sequence = clean;
    }

    public String getSequence() {
        return this.sequence;
    }

    public int readLocusValue(int geneId) {
        int index = locusIndexFor(geneId);
        // Only the locus's first codon is read; the other nine bases do not affect the value.
        String codon = this.sequence.substring(index * LOCUS_LENGTH, index * LOCUS_LENGTH + 3);
        int raw = decodeCodon(codon); // 0-63
        // The codon GAT decodes to 2·16 + 0 + 3 = 35, and 35/63·100 = 55.6 rounds to 56. AAA (0)
        // clamps up to 5.
        return Math.max(5, Math.min(100, Math.round(raw / 63.0F * 100.0F))); // 5-100
    }

    public DinoVariant readVariant() {
        int index = locusIndexFor(GENE_SPEED_RACE);
        String regionCodon = this.sequence.substring(index * LOCUS_LENGTH + 3, index * LOCUS_LENGTH + 6);
        int marker = decodeCodon(regionCodon); // 0-63
        // createDefault writes markers 12, 24 and 36, which these thresholds read back as forest,
        // desert and arctic.
        if (marker >= 30) return DinoVariant.ARCTIC_130003;
        if (marker >= 18) return DinoVariant.DESERT_130002;
        return DinoVariant.FOREST_130001;
    }

    /**
     * Apply a numeric code of at least six digits. The first three digits pick
     * the gene; the codes 130001/130002/130003 set the regional variant marker,
     * otherwise digits four to six (each mod 4) become the gene's first codon.
     */
    public DnaGenome withNumericCode(String numericCode) {
        // Non-digits are removed first, so "130-002" works the same as "130002".
        String digits = numericCode.replaceAll("\\D", "");
        // Shorter codes return this same instance unchanged.
        if (digits.length() < 6) return this;
        int geneId = Integer.parseInt(digits.substring(0, 3));
        // A three-digit prefix that is not a known gene id throws IllegalArgumentException.
        int locusIdx = locusIndexFor(geneId);
        StringBuilder sb = new StringBuilder(this.sequence);
        // equals requires exactly six digits; "1300021" takes the first-codon path below instead.
        if (geneId == GENE_SPEED_RACE && (digits.equals("130001") || digits.equals("130002") || digits.equals("130003"))) {
            int regionVal = digits.equals("130001") ? 12 : digits.equals("130002") ? 24 : 36;
            sb.replace(locusIdx * LOCUS_LENGTH + 3, locusIdx * LOCUS_LENGTH + 6, encodeCodon(regionVal));
            return new DnaGenome(sb.toString());
        }
        // Digits past the sixth are ignored. For "100729" the digits give 7%4=3 T, 2 G and 9%4=1
        // C, so the size codon becomes TGC (value 57).
        String primary = "" + BASES[(digits.charAt(3) - '0') % 4] + BASES[(digits.charAt(4) - '0') % 4] + BASES[(digits.charAt(5) - '0') % 4];
        sb.replace(locusIdx * LOCUS_LENGTH, locusIdx * LOCUS_LENGTH + 3, primary);
        return new DnaGenome(sb.toString());
    }

    public static DnaGenome createDefault(DinoVariant variant, Random random) {
        StringBuilder sb = new StringBuilder(TOTAL_LENGTH);
        for (int i = 0; i < LOCUS_COUNT; i++) {
            for (int c = 0; c < 4; c++) {
                // Locus index 3 is GENE_SPEED_RACE, and c == 1 is its second codon.
                if (i == 3 && c == 1) {
                    // Second codon of locus 130 stores the regional variant marker.
                    int regionVal = variant == DinoVariant.FOREST_130001 ? 12 : variant == DinoVariant.DESERT_130002 ? 24 : 36;
                    sb.append(encodeCodon(regionVal));
                } else sb.append(encodeCodon(16 + random.nextInt(32))); // neutral values 16-47
            }
        }
        return new DnaGenome(sb.toString());
    }

    private static int locusIndexFor(int geneId) {
        return switch (geneId) {
            case GENE_SIZE -> 0;
            case GENE_AGGRESSION -> 1;
            case GENE_SKIN -> 2;
            case GENE_SPEED_RACE -> 3;
            case GENE_NIGHT_VISION -> 4;
            case GENE_REGENERATION -> 5;
            // Every public reader and editor that takes a gene id passes it through here, so bad
            // ids fail fast.
            default -> throw new IllegalArgumentException("Unknown gene ID: " + geneId);
        };
    }

    public static String encodeCodon(int value) {
        int clamped = Math.max(0, Math.min(63, value));
        // Out-of-range values are clamped first. 36 gives 36/16 = 2 (G), 9%4 = 1 (C) and 0 (A), so
        // GCA, which decodeCodon reads back as 36.
        return "" + BASES[(clamped / 16) % 4] + BASES[(clamped / 4) % 4] + BASES[clamped % 4];
    }

    public static int decodeCodon(String codon) {
        return baseDigit(codon.charAt(0)) * 16 + baseDigit(codon.charAt(1)) * 4 + baseDigit(codon.charAt(2));
    }

    private static int baseDigit(char base) {
        return switch (base) {
            case 'A' -> 0;
            case 'C' -> 1;
            case 'G' -> 2;
            case 'T' -> 3;
            // Any other character reads as 0, the same as 'A'.
            default -> 0;
        };
    }
}
