// Stand-in for Mojang DataFixerUpper's Codec: only what InGen Genes calls (stubs/, see README).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/** A named description of a serialised form. The mod only builds codecs; none encodes or decodes here. */
public interface Codec<A> {
    Codec<String> STRING = named("string");
    Codec<Integer> INT = named("int");
    Codec<Boolean> BOOL = named("bool");

    String name();

    static <A> Codec<A> named(String name) {
        return () -> name;
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return named("map<" + keys.name() + "," + values.name() + ">");
    }

    default Codec<List<A>> listOf() {
        return named("list<" + name() + ">");
    }

    /** A field that may be absent, reading as {@code fallback} then. */
    default MapCodec<A> optionalFieldOf(String field, A fallback) {
        return new MapCodec<>(field + "?=" + fallback);
    }
}
