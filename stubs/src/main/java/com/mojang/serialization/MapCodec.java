// Stand-in for Mojang DataFixerUpper's MapCodec: only what InGen Genes calls (stubs/, see README).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Writes a value into one or more fields of a JSON object and reads it back from them. */
public interface MapCodec<A> {

    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    /** This field as one part of a record, read off the record through {@code getter}. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
