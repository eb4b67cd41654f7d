// Stand-in for Minecraft 1.21.1's Stats: only what InGen Genes calls (stubs/, see README).
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

/** Custom statistic ids, counted per player by Player.awardStat. */
public class Stats {
    public static final ResourceLocation ANIMALS_BRED = ResourceLocation.withDefaultNamespace("animals_bred");
}
