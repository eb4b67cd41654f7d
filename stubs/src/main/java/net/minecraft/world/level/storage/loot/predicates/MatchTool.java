// Stand-in for Minecraft 1.21.1's MatchTool: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * The minecraft:match_tool condition in the form silk-touch tables use: it passes when the loot
 * context's tool has {@code enchantment} at {@code minLevel} or above.
 */
public record MatchTool(String enchantment, int minLevel) implements LootItemCondition {

    static MatchTool fromJson(JsonElement json) {
        JsonObject condition = json.getAsJsonObject();
        if (!condition.get("condition").getAsString().equals("minecraft:match_tool")) {
            throw new IllegalArgumentException("unknown loot condition " + condition.get("condition"));
        }
        JsonObject wanted = condition.getAsJsonObject("predicate").getAsJsonObject("predicates")
                .getAsJsonArray("minecraft:enchantments").get(0).getAsJsonObject();
        return new MatchTool(wanted.get("enchantments").getAsString(), wanted.getAsJsonObject("levels").get("min").getAsInt());
    }

    JsonElement toJson() {
        return JsonParser.parseString("""
                {"condition": "minecraft:match_tool", "predicate": {"predicates": {"minecraft:enchantments":
                    [{"enchantments": "%s", "levels": {"min": %d}}]}}}""".formatted(enchantment, minLevel));
    }

    @Override
    public boolean test(LootContext context) {
        ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
        return tool != null && tool.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment) >= minLevel;
    }
}
