// Stand-in for Architectury API's SpawnPlacementsRegistry: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry.level.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Natural-spawn rules per entity type; {@link #checkSpawnRules} asks the registered one. */
public final class SpawnPlacementsRegistry {
    private static final Map<Supplier<?>, Placement<?>> PLACEMENTS = new HashMap<>();

    private SpawnPlacementsRegistry() {
    }

    public static <T extends Mob> void register(Supplier<? extends EntityType<T>> type, SpawnPlacementTypes placement,
                                                Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        PLACEMENTS.put(type, new Placement<>(type, placement, heightmap, predicate));
    }

    /** Whether a natural spawn of this type may happen here; types without rules may always spawn. */
    @SuppressWarnings("unchecked")
    public static <T extends Mob> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason,
                                                          BlockPos pos, RandomSource random) {
        for (Placement<?> p : PLACEMENTS.values()) {
            if (p.type.get() == type) {
                return ((SpawnPredicate<T>) p.predicate).test(type, level, reason, pos, random);
            }
        }
        return true;
    }

    private record Placement<T extends Mob>(Supplier<? extends EntityType<T>> type, SpawnPlacementTypes placement,
                                            Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    /** The rule a spawn position must pass. */
    @FunctionalInterface
    public interface SpawnPredicate<T extends Mob> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
