/*
 * Defines the four bases with their letters and converts between base lists and strings of A, C, G
 * and T.
 */
package com.dravaza.genes.genetics;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The four DNA bases used to encode genes.
 */
public enum Nucleotide {
    ADENINE('A'),
    CYTOSINE('C'),
    GUANINE('G'),
    THYMINE('T');

    private final char symbol;

    Nucleotide(char symbol) {
        this.symbol = symbol;
    }

    public char symbol() {
        return symbol;
    }

    public static Nucleotide fromChar(char c) {
        // Case-insensitive; any other character maps to null.
        return switch (Character.toUpperCase(c)) {
            case 'A' -> ADENINE;
            case 'C' -> CYTOSINE;
            case 'G' -> GUANINE;
            case 'T' -> THYMINE;
            default -> null;
        };
    }

    public static List<Nucleotide> parse(String sequence) {
        if (sequence == null) return List.of();
        // Null input yields an empty list and unknown characters are dropped, so "AxG-t" parses to
        // A, G, T.
        return sequence.chars()
                .mapToObj(c -> fromChar((char) c))
                .filter(Objects::nonNull)
                .toList();
    }

    public static String stringify(List<Nucleotide> seq) {
        var sb = new StringBuilder(seq.size());
        for (var n : seq) {
            sb.append(n.symbol);
        }
        return sb.toString();
    }

    /**
     * Fixed order A, C, G, T; Gene.mutate picks replacement bases by index from it.
     */
    public static final List<Nucleotide> ALL = Arrays.asList(values());

    /**
     * Pairs A with T and C with G.
     */
    public Nucleotide complement() {
        return switch (this) {
            case ADENINE -> THYMINE;
            case CYTOSINE -> GUANINE;
            case GUANINE -> CYTOSINE;
            case THYMINE -> ADENINE;
        };
    }
}
