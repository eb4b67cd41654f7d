// Stand-in for Minecraft 1.21.1's ItemEnchantments: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.Map;

/** The enchantments on a stack: level by enchantment id (e.g. "minecraft:silk_touch"). */
public record ItemEnchantments(Map<String, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private static final Codec<Map<String, Integer>> LEVELS = Codec.unboundedMap(Codec.STRING, Codec.INT);
    public static final Codec<ItemEnchantments> CODEC = Codec.of(e -> LEVELS.encode(e.levels),
            json -> new ItemEnchantments(LEVELS.decode(json)));

    /** The level of the enchantment with this id; 0 if the stack does not have it. */
    public int getLevel(String enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }
}
