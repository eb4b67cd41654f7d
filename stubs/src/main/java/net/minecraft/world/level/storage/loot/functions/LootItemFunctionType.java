// Stand-in for Minecraft 1.21.1's LootItemFunctionType: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;

/** The registered type of a loot function, carrying its codec. */
public record LootItemFunctionType<T extends LootItemConditionalFunction>(MapCodec<T> codec) {
}
