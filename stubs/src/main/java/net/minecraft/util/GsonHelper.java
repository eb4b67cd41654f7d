// Stand-in for Minecraft 1.21.1's GsonHelper: only what InGen Genes calls (stubs/, see README).
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/** Typed reads from JSON objects that name the offending member on failure. */
public final class GsonHelper {
    private GsonHelper() {
    }

    public static JsonObject convertToJsonObject(JsonElement element, String name) {
        if (element == null || !element.isJsonObject()) {
            // Throws plain JsonParseException without the element's actual type; Minecraft throws
            // its subclass JsonSyntaxException and names the type.
            throw new JsonParseException("Expected " + name + " to be a JsonObject");
        }
        return element.getAsJsonObject();
    }

    public static JsonObject getAsJsonObject(JsonObject json, String member) {
        if (!json.has(member)) {
            throw new JsonParseException("Missing " + member + ", expected to find a JsonObject");
        }
        return convertToJsonObject(json.get(member), member);
    }

    public static JsonArray getAsJsonArray(JsonObject json, String member) {
        JsonElement element = json.get(member);
        // A missing member gets the wrong-type message here; Minecraft reports it as missing.
        if (element == null || !element.isJsonArray()) {
            throw new JsonParseException("Expected " + member + " to be a JsonArray");
        }
        return element.getAsJsonArray();
    }

    public static String getAsString(JsonObject json, String member, String fallback) {
        JsonElement element = json.get(member);
        if (element == null) {
            return fallback;
        }
        if (!element.isJsonPrimitive()) {
            throw new JsonParseException("Expected " + member + " to be a string");
        }
        return element.getAsString();
    }

    public static int getAsInt(JsonObject json, String member, int fallback) {
        JsonElement element = json.get(member);
        if (element == null) {
            return fallback;
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonParseException("Expected " + member + " to be an int");
        }
        return element.getAsInt();
    }
}
