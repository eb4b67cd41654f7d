// Stand-in for Minecraft 1.21.1's MobSpawnSettings: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

/** A biome's natural spawns. */
public class MobSpawnSettings {

    /** One spawn entry: the type, its weight and the group size range. */
    public static class SpawnerData {

        public final EntityType<?> type;
        public final int weight;
        public final int minCount;
        public final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }
    }
}
