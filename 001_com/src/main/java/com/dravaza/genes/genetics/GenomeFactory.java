/*
 * Creates generation-0 genomes with a single six-gene chromosome, in which only the two color
 * genes are random.
 */
package com.dravaza.genes.genetics;

import java.util.List;

import net.minecraft.util.RandomSource;

/**
 * Builds baseline genomes for vanilla spawns and fossil-sourced dinos.
 */
public final class GenomeFactory {

    private GenomeFactory() {}

    /** Healthy wild Velociraptor-grade genome for live-spawned dinos. */
    public static Genome wildVelociraptor(RandomSource rng, String biome) {
        // Color genes get six random bases, turned into letters so Gene.of can parse them back;
        // the other four genes use fixed sequences.
        Gene colorPrimary = Gene.of("color_primary", randomSeq(rng, 6), true);
        Gene colorSecondary = Gene.of("color_secondary", randomSeq(rng, 6), false);
        Gene feathers = Gene.of("feathers", "ACGTAC", true);
        Gene size = Gene.of("size", "ACGT", true);
        Gene pattern = Gene.of("pattern", "GCTA", false);
        Gene temperament = Gene.of("temperament", "TTAG", true);
        Chromosome chromo = new Chromosome(List.of(
                colorPrimary, colorSecondary, feathers, size, pattern, temperament));
        // Race comes from the biome name, with blank or unmatched biomes giving FOREST.
        int race = RaceMarker.raceForBiome(biome);
        String sex = rng.nextBoolean() ? "M" : "F";
        // nextInt(4) yields 0..3, so ages run from 5 to 8.
        int age = 5 + rng.nextInt(4); // mid-adulthood range
        return new Genome(List.of(chromo), race, sex, age, biome, 0);
    }

    /** Fossil-derived genome; currently the same as a wild Velociraptor genome. */
    public static Genome degradedFromFossil(RandomSource rng, String biome, String speciesHint) {
        return wildVelociraptor(rng, biome);
    }

    private static String randomSeq(RandomSource rng, int length) {
        return Nucleotide.stringify(GeneticCode.randomSequence(rng, length));
    }
}
