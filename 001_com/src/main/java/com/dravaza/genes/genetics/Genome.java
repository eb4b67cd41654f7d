/*
 * Carries a creature's DNA as an immutable chromosome list plus a race code, sex letter, age
 * value, origin biome and hybrid generation. breedWith builds a child from two parents using one
 * shared RandomSource. save and load turn the whole genome into an NBT compound and back so it can
 * travel on item stacks. Only the constructor assigns fields, so an instance does not change after
 * creation.
 */
package com.dravaza.genes.genetics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;

/**
 * Canonical DNA container shared by every creature/child.
 * Holds the core chromosome set and a few scalar attributes the gameplay uses everywhere.
 */
public final class Genome {

    private final List<Chromosome> chromosomes;
    private int raceMarker;
    private String sexGene; // "M" | "F"
    private int ageGene;    // 1..10
    private String originBiome;
    private int generation; // hybrid generation counter (G0,G1,G2…)

    public Genome(List<Chromosome> chromosomes, int raceMarker, String sexGene, int ageGene, String originBiome, int generation) {
        // List.copyOf keeps an unmodifiable copy, so later edits to the caller's list do not reach
        // the genome, and a null element throws.
        this.chromosomes = List.copyOf(chromosomes);
        this.raceMarker = raceMarker;
        this.sexGene = sexGene;
        this.ageGene = ageGene;
        this.originBiome = originBiome;
        this.generation = generation;
    }

    public List<Chromosome> chromosomes() { return chromosomes; }
    public int raceMarker() { return raceMarker; }
    public String sexGene() { return sexGene; }
    public int ageGene() { return ageGene; }
    public String originBiome() { return originBiome; }
    public int generation() { return generation; }

    /**
     * Searches chromosomes in order and returns the first gene a chromosome yields for the name,
     * or null when none does.
     */
    public Gene findGene(String name) {
        for (var c : chromosomes) {
            var g = c.getGene(name);
            if (g != null) return g;
        }
        return null;
    }

    /** Blend two genomes for reproduction (simplified recombination + mutation chance). */
    public Genome breedWith(Genome other, RandomSource rng, float mutationChance) {
        var childChromos = new ArrayList<Chromosome>();
        // Chromosomes are paired by index, and extras on the longer parent are dropped: parents
        // with 3 and 2 chromosomes give a child with 2.
        int count = Math.min(chromosomes.size(), other.chromosomes.size());
        for (int i = 0; i < count; i++) {
            var ma = this.chromosomes.get(i);
            var mb = other.chromosomes.get(i);
            // Each chromosome is taken whole from one parent, then every gene in it mutates
            // independently with probability mutationChance; since nextFloat stays below 1, a
            // chance of 0 never mutates and 1 always does.
            Chromosome chosen = rng.nextBoolean() ? ma : mb;
            var mutatedGenes = new ArrayList<Gene>();
            for (var g : chosen.genes()) {
                var out = rng.nextFloat() < mutationChance ? g.mutate(rng) : g;
                mutatedGenes.add(out);
            }
            childChromos.add(new Chromosome(mutatedGenes));
        }
        String childSex = rng.nextBoolean() ? "M" : "F";
        int childRace = rng.nextBoolean() ? this.raceMarker : other.raceMarker;
        // Average of the parents, truncated and clamped to 1..10: ages 3 and 8 give 5.
        int childAge = Math.max(1, Math.min(10, (this.ageGene + other.ageGene) / 2));
        // The child keeps this genome's biome and sits one generation above the older parent, so
        // G2 bred with G0 gives G3.
        return new Genome(childChromos, childRace, childSex, childAge, originBiome, Math.max(this.generation, other.generation) + 1);
    }

    /**
     * Writes into the caller's tag and returns it, so these keys share space with anything else
     * the caller stores there; a null biome is saved as an empty string.
     */
    public CompoundTag save(CompoundTag tag) {
        var list = new ListTag();
        for (var c : chromosomes) {
            var chromoTag = new CompoundTag();
            var geneList = new ListTag();
            for (var g : c.genes()) {
                var gTag = new CompoundTag();
                gTag.putString("name", g.name());
                gTag.putString("seq", Nucleotide.stringify(g.sequence()));
                gTag.putBoolean("dominant", g.dominant());
                geneList.add(gTag);
            }
            chromoTag.put("genes", geneList);
            list.add(chromoTag);
        }
        tag.put("chromosomes", list);
        tag.putInt("race", raceMarker);
        tag.putString("sex", sexGene);
        tag.putInt("age", ageGene);
        tag.putString("biome", originBiome == null ? "" : originBiome);
        tag.putInt("gen", generation);
        return tag;
    }

    /**
     * Missing keys read as defaults (empty lists, 0, empty string), and sequences go back through
     * Gene.of, so letters other than ACGT are lost.
     */
    public static Genome load(CompoundTag tag) {
        var chromos = new ArrayList<Chromosome>();
        var list = tag.getList("chromosomes", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            var cTag = list.getCompound(i);
            var geneList = cTag.getList("genes", Tag.TAG_COMPOUND);
            var genes = new ArrayList<Gene>();
            for (int j = 0; j < geneList.size(); j++) {
                var gTag = geneList.getCompound(j);
                genes.add(Gene.of(
                        gTag.getString("name"),
                        gTag.getString("seq"),
                        gTag.getBoolean("dominant")));
            }
            chromos.add(new Chromosome(genes));
        }
        return new Genome(
                chromos,
                tag.getInt("race"),
                tag.getString("sex"),
                tag.getInt("age"),
                tag.getString("biome"),
                tag.getInt("gen"));
    }

    @Override
    public String toString() {
        return "Genome{race=" + raceMarker + ", sex=" + sexGene + ", age=" + ageGene +
                ", chromosomes=" + chromosomes.size() + ", gen=" + generation + "}";
    }
}
