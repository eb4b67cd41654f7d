// Stand-in for Mojang DataFixerUpper's MapCodec: only what InGen Genes calls (stubs/, see README).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** A codec for one or more named fields of a map-shaped form. */
public class MapCodec<A> {
    private final String name;

    public MapCodec(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    /** This field as one part of a record, read back through {@code getter}. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.field(name);
    }
}
