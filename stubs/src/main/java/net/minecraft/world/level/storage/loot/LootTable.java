// Stand-in for Minecraft 1.21.1's LootTable: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * A loot table read from {@code data/<ns>/loot_table/<path>.json}. Each pool rolls its "rolls"
 * count (a number); a roll picks by "weight" (default 1) among the entries whose "conditions" all
 * pass, a "minecraft:alternatives" entry standing for its first child that passes. The picked
 * "minecraft:item" entry gives one stack, run through its "functions", each decoded by the codec
 * of the LootItemFunctionType registered under its "function" id.
 */
public final class LootTable {
    private static final Codec<List<LootItemCondition>> CONDITIONS = LootItemCondition.CODEC.listOf();

    private final JsonArray pools;

    private LootTable(JsonArray pools) {
        this.pools = pools;
    }

    /** The table with this id; an absent file is an empty table. */
    public static LootTable forId(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return new LootTable(new JsonArray());
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new LootTable(json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (JsonElement poolElement : pools) {
            JsonObject pool = poolElement.getAsJsonObject();
            int rolls = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
            for (int r = 0; r < rolls; r++) {
                List<JsonObject> entries = new ArrayList<>();
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    expand(e.getAsJsonObject(), context, entries);
                }
                int total = entries.stream().mapToInt(LootTable::weight).sum();
                if (total == 0) continue;
                int roll = context.getRandom().nextInt(total);
                for (JsonObject entry : entries) {
                    roll -= weight(entry);
                    if (roll < 0) {
                        out.add(create(entry, context));
                        break;
                    }
                }
            }
        }
        return out;
    }

    /** Adds the item entries {@code entry} stands for if its conditions pass; whether they did. */
    private static boolean expand(JsonObject entry, LootContext context, List<JsonObject> into) {
        if (entry.has("conditions") && !CONDITIONS.decode(entry.get("conditions")).stream().allMatch(c -> c.test(context))) {
            return false;
        }
        if (!entry.get("type").getAsString().equals("minecraft:alternatives")) {
            return into.add(entry);
        }
        for (JsonElement child : entry.getAsJsonArray("children")) {
            if (expand(child.getAsJsonObject(), context, into)) return true;
        }
        return false;
    }

    private static ItemStack create(JsonObject entry, LootContext context) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())));
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject function = f.getAsJsonObject();
                stack = BuiltInRegistries.LOOT_FUNCTION_TYPE.get(ResourceLocation.parse(function.get("function").getAsString()))
                        .codec().decode(function).apply(stack, context);
            }
        }
        return stack;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }
}
