/*
 * Exercises LabSampling.sequence and FossilCatalog's fallback with no fossil_parts data loaded.
 * The gaps helper builds one velociraptor bone sample at a given integrity and part and sequences
 * it under 40 fixed seeds. It counts '-' characters across the whole 72-character sequence, or in
 * one 12-character locus. The tests compare these counts between integrities and between parts.
 */
package com.dravaza.ingengenes.lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

/** Sequencing gaps and the fossil-part fallback, with no data loaded. */
class SamplingRulesTest {

    /** Gaps over 40 sequences, in the given locus only, or everywhere for -1. */
    private static int gaps(int integrity, BodyPart part, int locus) {
        SampleData data = new SampleData("velociraptor", "desert", "bone", 80, 90, integrity, "")
                .withPart(part);
        int gaps = 0;
        for (long seed = 0; seed < 40; seed++) {
            // Each seed is multiplied by a fixed constant so that the 40 randoms start far apart;
            // each sequence is six loci of 12 characters.
            String seq = LabSampling.sequence(data, RandomSource.create(seed * 0x9E3779B97F4A7C15L));
            assertEquals(72, seq.length());
            // Locus n covers characters 12n up to 12n+11, so locus 1 is characters 12 to 23.
            String span = locus < 0 ? seq : seq.substring(locus * 12, locus * 12 + 12);
            gaps += span.chars().filter(c -> c == '-').count();
        }
        return gaps;
    }

    @Test
    void sequenceGapsGrowAsIntegrityFalls() {
        // Full integrity leaves no gaps anywhere, whatever the seed.
        assertEquals(0, gaps(100, BodyPart.SKULL, -1));
        int at60 = gaps(60, null, -1);
        int at20 = gaps(20, null, -1);
        assertTrue(at60 > 0);
        assertTrue(at20 > at60);
        // A skull reads locus 1 cleanly (x0.35); a tail does not (x1.25).
        assertTrue(gaps(40, BodyPart.SKULL, 1) * 2 < gaps(40, BodyPart.TAIL, 1));
    }

    @Test
    void sequenceCarriesTheRegionsRaceCodonAndSignature() {
        String seq = LabSampling.sequence(new SampleData("x", "tundra", "bone", 80, 70, 100, ""), RandomSource.create(5));
        // Characters 45 to 47 hold the region's signature, inside locus 3, which spans 36 to 47.
        assertEquals(LabSampling.regionSignature(FossilRegion.TUNDRA), seq.substring(45, 48));
        assertEquals(com.dravaza.ingengenes.genetics.DinoVariant.ARCTIC_130003,
                new com.dravaza.ingengenes.genetics.DnaGenome(seq).readVariant());
    }

    @Test
    void catalogFallsBackToAllPartsWithRarityFromShare() {
        FossilCatalog.SpeciesParts parts = FossilCatalog.of("no_such_species");
        assertEquals(BodyPart.FOSSIL_PARTS.length, parts.parts().size());
        // With no data, every fossil part falls back to a share of the total weight of 12.
        assertEquals(12, parts.totalWeight());
        // 1/12 is about 0.083: uncommon.
        assertEquals("uncommon", parts.rarity(BodyPart.SKULL));
        // Blood is no fossil part, so it has no share and reads as absent.
        assertEquals("absent", parts.rarity(BodyPart.BLOOD));
        assertEquals(BodyPart.TOOTH.qualityBonus, FossilCatalog.qualityBonus("no_such_species", BodyPart.TOOTH));
        // Unknown species fall back to every fossil part, so an egg counts as present.
        assertTrue(FossilCatalog.has("no_such_species", BodyPart.EGG));
    }
}
