package com.dravaza.genes.genetics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

/**
 * Single gene on a chromosome. Encodes one trait (color, size, etc.).
 *
 * @param name        gene name (e.g. {@code color_primary})
 * @param sequence    raw ACGT letters
 * @param dominant    dominant vs recessive (Mendelian-style)
 */
public record Gene(String name, List<Nucleotide> sequence, boolean dominant) {

    public static Gene of(String name, String raw, boolean dominant) {
        return new Gene(name, Nucleotide.parse(raw), dominant);
    }

    public int length() {
        return sequence.size();
    }

    /**
     * Point mutation. One base at a random index is replaced by a different base, so the result
     * always differs from this gene. An empty sequence is returned unchanged.
     */
    public Gene mutate(RandomSource rng) {
        if (sequence.isEmpty()) {
            return this;
        }
        int idx = rng.nextInt(sequence.size());
        Nucleotide current = sequence.get(idx);
        Nucleotide next;
        // Ends because only the current base is rejected out of the four in ALL.
        do {
            next = Nucleotide.ALL.get(rng.nextInt(Nucleotide.ALL.size()));
        } while (next == current);
        var copy = new ArrayList<>(sequence);
        copy.set(idx, next);
        return new Gene(name, List.copyOf(copy), dominant);
    }

    @Override
    public String toString() {
        return name + "=" + Nucleotide.stringify(sequence) + (dominant ? " (D)" : " (r)");
    }
}
