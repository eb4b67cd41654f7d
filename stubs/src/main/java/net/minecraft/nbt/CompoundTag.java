// Stand-in for Minecraft 1.21.1's CompoundTag: only what InGen Genes calls (stubs/, see README).
package net.minecraft.nbt;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A string-keyed map of values. Getters of a missing key (or one of another type) return the
 * type's empty value: 0, false, "", an empty array.
 */
public class CompoundTag implements Tag {

    /** A tag of string values as a JSON object (the only values the mod puts in saved custom data). */
    public static final Codec<CompoundTag> CODEC = Codec.of(tag -> {
        JsonObject json = new JsonObject();
        tag.values.forEach((key, value) -> json.addProperty(key, (String) value));
        return json;
    }, json -> {
        CompoundTag tag = new CompoundTag();
        json.getAsJsonObject().entrySet().forEach(e -> tag.putString(e.getKey(), e.getValue().getAsString()));
        return tag;
    });

    /** Values are boxed numbers/booleans, strings, int[]/long[] arrays or nested tags. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, Objects.requireNonNull(value));
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public void putLongArray(String key, long[] value) {
        values.put(key, value.clone());
    }

    /** Stores a nested tag and returns the one it replaced, if any. */
    public Tag put(String key, Tag value) {
        Object old = values.put(key, Objects.requireNonNull(value));
        return old instanceof Tag tag ? tag : null;
    }

    /** The nested tag under the key, or null. */
    public Tag get(String key) {
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public float getFloat(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] a ? a.clone() : new int[0];
    }

    public long[] getLongArray(String key) {
        return values.get(key) instanceof long[] a ? a.clone() : new long[0];
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, switch (value) {
            case Tag tag -> tag.copy();
            case int[] a -> a.clone();
            case long[] a -> a.clone();
            default -> value;
        }));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || !values.keySet().equals(other.values.keySet())) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!Objects.deepEquals(e.getValue(), other.values.get(e.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((key, value) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(key).append(':').append(value instanceof int[] a ? Arrays.toString(a)
                    : value instanceof long[] a ? Arrays.toString(a) : value);
        });
        return sb.append('}').toString();
    }
}
