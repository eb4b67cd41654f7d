// Stand-in for Mojang DataFixerUpper's Codec: only what InGen Genes calls (stubs/, see README).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/** Writes a value as JSON (Gson's tree, the stand-in's one serialised form) and reads it back. */
public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

    JsonElement encode(A value);

    A decode(JsonElement json);

    /** A codec from its two directions. */
    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /** A JSON object: each key as {@code keys} writes it (a string), each value through {@code values}. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(map -> {
            JsonObject json = new JsonObject();
            map.forEach((k, v) -> json.add(keys.encode(k).getAsString(), values.encode(v)));
            return json;
        }, json -> {
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(keys.decode(new JsonPrimitive(e.getKey())), values.decode(e.getValue())));
            return Collections.unmodifiableMap(map);
        });
    }

    /** A JSON array of this codec's values; it reads back as an unmodifiable list. */
    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray json = new JsonArray();
            list.forEach(a -> json.add(encode(a)));
            return json;
        }, json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(decode(e)));
            return List.copyOf(list);
        });
    }

    /** A field that may be absent, reading as {@code fallback} then; a value equal to it is not written. */
    default MapCodec<A> optionalFieldOf(String field, A fallback) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                if (!Objects.equals(value, fallback)) into.add(field, codec.encode(value));
            }

            @Override
            public A decode(JsonObject from) {
                return from.has(field) ? codec.decode(from.get(field)) : fallback;
            }
        };
    }
}
