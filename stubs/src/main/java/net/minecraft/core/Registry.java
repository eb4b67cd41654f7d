// Stand-in for Minecraft 1.21.1's Registry: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * An ordered id-to-value map for one kind of content. Tags are read on first use from every
 * {@code data/<ns>/tags/<registry path>/<tag path>.json} on the class path ("values" with ids or
 * {@code #tag} references, merged across files unless "replace" is set).
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Adds a value; an id can be taken only once. */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Set<Map.Entry<ResourceLocation, T>> entrySet() {
        return Collections.unmodifiableMap(byId).entrySet();
    }

    /** Whether the value with this id is a member of the tag. */
    public boolean isInTag(TagKey<T> tag, ResourceLocation id) {
        return id != null && tagMembers(tag.location()).contains(id);
    }

    private Set<ResourceLocation> tagMembers(ResourceLocation tag) {
        Set<ResourceLocation> members = tags.get(tag);
        if (members == null) {
            members = new HashSet<>();
            // The set is stored before its values are read, so a tag that names itself gets the
            // partial set instead of recursing forever; the game rejects tag cycles instead.
            tags.put(tag, members);
            for (JsonElement value : readTagValues(tag)) {
                // An entry object's "required" flag is ignored, and ids go in whether or not they
                // are registered, unlike the game, which skips missing optional entries and fails
                // the tag on a missing required one.
                String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                if (entry.startsWith("#")) {
                    members.addAll(tagMembers(ResourceLocation.parse(entry.substring(1))));
                } else {
                    members.add(ResourceLocation.parse(entry));
                }
            }
        }
        return members;
    }

    private java.util.List<JsonElement> readTagValues(ResourceLocation tag) {
        String file = "data/" + tag.getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.getPath() + ".json";
        java.util.List<JsonElement> values = new java.util.ArrayList<>();
        try {
            Enumeration<URL> urls = Registry.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        values.clear();
                    }
                    json.getAsJsonArray("values").forEach(values::add);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
