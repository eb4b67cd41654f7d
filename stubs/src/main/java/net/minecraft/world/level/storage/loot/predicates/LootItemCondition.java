// Stand-in for Minecraft 1.21.1's LootItemCondition: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

/** A condition a loot function or entry checks before it applies. */
public interface LootItemCondition extends Predicate<LootContext> {
    /** A condition by its "condition" type; the stand-in knows minecraft:match_tool. */
    Codec<LootItemCondition> CODEC = Codec.of(condition -> ((MatchTool) condition).toJson(), MatchTool::fromJson);
}
