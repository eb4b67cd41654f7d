/*
 * Exercises the genetics calls directly, with no mod loading or running level. Genomes come from
 * createDefault with a seeded java.util.Random, and inheritance draws from seeded RandomSource
 * streams. Editing takes a function from bound to int for its random choices, here always 0. Every
 * result is therefore repeatable. Where behaviour is random, the tests sweep seeds and assert
 * bounds that must hold on every seed, plus at least one hit overall.
 */
package com.dravaza.ingengenes.genetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

/** The genetics public calls: genome read/write, inheritance, editing, purification, fusion, atavism. */
class GeneticsTest {

    private static DnaGenome genome(DinoVariant variant, long seed) {
        // The same variant and seed always give the same default genome.
        return DnaGenome.createDefault(variant, new Random(seed));
    }

    @Test
    void genomeReadsLociAndVariantAndRefusesWrongLength() {
        DnaGenome g = genome(DinoVariant.DESERT_130002, 1).withNumericCode("100321");
        // T, G, C decodes to 57: round(57 / 63 * 100) = 90.
        assertEquals(90, g.readLocusValue(DnaGenome.GENE_SIZE));
        assertEquals(DinoVariant.DESERT_130002, g.readVariant());
        // The variant is itself written as code 130 plus its race digits, so writing 130003
        // switches it to arctic.
        assertEquals(DinoVariant.ARCTIC_130003, g.withNumericCode("130003").readVariant());
        // Dashes are stripped, so a dashed 72-base strand reads; 71 bases do not.
        assertEquals(g.getSequence(), new DnaGenome(g.getSequence().substring(0, 3) + "-" + g.getSequence().substring(3)).getSequence());
        // Dropping the first base leaves 71, and the constructor throws.
        assertThrows(IllegalArgumentException.class, () -> new DnaGenome(g.getSequence().substring(1)));
        // Code 999123 is refused with the same exception.
        assertThrows(IllegalArgumentException.class, () -> g.withNumericCode("999123"));
    }

    @Test
    void identicalParentsPassTheirGenomeButForOnePointMutationOutsideRacePositions() {
        DnaGenome parent = genome(DinoVariant.FOREST_130001, 7);
        int mutated = 0;
        for (long seed = 0; seed < 400; seed++) {
            // Each of the 400 seeds gives a child of two copies of the parent, with no visible
            // mutation on either side.
            GeneticInheritance.Result r = GeneticInheritance.inherit(parent, parent,
                    DinoMutation.NONE, DinoMutation.NONE, RandomSource.create(seed * 0x9E3779B97F4A7C15L));
            int diffs = 0;
            for (int i = 0; i < DnaGenome.TOTAL_LENGTH; i++) {
                if (r.genome().charAt(i) != parent.getSequence().charAt(i)) {
                    diffs++;
                    // Any changed base must sit outside the protected race positions.
                    assertFalse(GeneticInheritance.isProtected(i), "race position " + i + " mutated");
                }
            }
            // At most one base differs per child, and across all seeds at least one does.
            assertTrue(diffs <= 1);
            mutated += diffs;
        }
        assertTrue(mutated > 0, "point mutations never happened");
    }

    @Test
    void parentsVisibleMutationIsInheritedAndNotCountedAsNew() {
        DnaGenome parent = genome(DinoVariant.FOREST_130001, 3);
        boolean inherited = false;
        for (long seed = 0; seed < 50; seed++) {
            GeneticInheritance.Result r = GeneticInheritance.inherit(parent, parent,
                    DinoMutation.XANTHIC, DinoMutation.XANTHIC, RandomSource.create(seed * 0x9E3779B97F4A7C15L));
            if (r.visible() == DinoMutation.XANTHIC) {
                inherited = true;
                // When the child shows xanthic, at most one new mutation is counted, so the
                // inherited one is not among them.
                assertTrue(r.mutations() <= 1);
            }
        }
        assertTrue(inherited);
    }

    @Test
    void editingCompletesAGappedLocusFromAFragmentAndPurifies() {
        String ref = GeneEditing.reference("velociraptor");
        // Dashes replace the first locus, LOCUS_LENGTH bases, and the rest of the reference
        // follows.
        String gapped = "-".repeat(DnaGenome.LOCUS_LENGTH) + ref.substring(DnaGenome.LOCUS_LENGTH);
        assertTrue(GeneEditing.hasGaps(gapped, 0));
        String fragment = "TTTACGTACGTA";
        // With both faithfulness values at 100 and the random function always 0, the 12-base
        // fragment is copied whole with no foreign bases.
        GeneEditing.Completion c = GeneEditing.complete(gapped, 0, fragment, 100, 100, 12, "GAT", bound -> 0);
        assertEquals(fragment + ref.substring(DnaGenome.LOCUS_LENGTH), c.strand());
        assertEquals(12, c.filled());
        assertEquals(0, c.foreign());
        // Faithfulness 0 makes every base past the first codon foreign.
        assertEquals(9, GeneEditing.complete(gapped, 0, fragment, 0, 0, 12, "GAT", bound -> 0).foreign());

        int impurity = GeneEditing.impurity(c.strand(), "velociraptor");
        // The fragment differs from the reference locus, so the completed strand is impure.
        assertTrue(impurity > 0);
        String pure = GeneEditing.purify(c.strand(), "velociraptor");
        assertEquals(0, GeneEditing.impurity(pure, "velociraptor"));
        // The gene-value codon is kept, so the locus still reads the fragment's value.
        assertEquals("TTT", pure.substring(0, 3));
        // A strand with gaps is not purified, and each gap counts as impure.
        assertEquals(gapped, GeneEditing.purify(gapped, "velociraptor"));
        // The count 9 is again 12 gap bases less the 3 of the value codon.
        assertEquals(9, GeneEditing.impurity(gapped, "velociraptor"));
    }

    @Test
    void fusionAlternatesCodonsAndFlagsAberrationsFromSeventyFive() {
        DnaGenome a = genome(DinoVariant.FOREST_130001, 11);
        DnaGenome b = genome(DinoVariant.ARCTIC_130003, 12);
        HybridFusionManager.FusionResult r = HybridFusionManager.fuse(a, b, 2, false);
        // Even codons come from a and odd ones from b, across all 24 codons of the 72-base strand.
        for (int codon = 0; codon < DnaGenome.TOTAL_LENGTH / 3; codon++) {
            String source = (codon % 2 == 0 ? a : b).getSequence();
            assertEquals(source.substring(codon * 3, codon * 3 + 3), r.genome().getSequence().substring(codon * 3, codon * 3 + 3));
        }
        // The race is read as b's arctic.
        assertEquals(DinoVariant.ARCTIC_130003, r.genome().readVariant());
        // With 2 and false the instability is 48, under the 75 named in the test; 5 with false is
        // an aberration, and 9 with true reaches 100.
        assertEquals(48, r.instabilityPercent());
        assertFalse(HybridFusionManager.fuse(a, b, 0, true).isAberration());
        assertTrue(HybridFusionManager.fuse(a, b, 5, false).isAberration());
        assertEquals(100, HybridFusionManager.fuse(a, b, 9, true).instabilityPercent());
    }

    @Test
    void atavismKnowsItsVanillaTargets() {
        // Wolf has an atavism target and sheep has none.
        assertTrue(AtavismEngine.supportsAtavism("minecraft:wolf"));
        assertFalse(AtavismEngine.supportsAtavism("minecraft:sheep"));
    }
}
