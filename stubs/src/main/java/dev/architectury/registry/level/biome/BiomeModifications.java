// Stand-in for Architectury API's BiomeModifications: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** Changes mods make to biomes; {@link #spawnsFor} applies them to one biome. */
public final class BiomeModifications {
    private static final List<Modification> MODIFICATIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addProperties(Predicate<BiomeContext> predicate, BiConsumer<BiomeContext, BiomeProperties.Mutable> modifier) {
        MODIFICATIONS.add(new Modification(predicate, modifier));
    }

    /** The spawns the modifications give a biome, per category. */
    public static Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawnsFor(Holder<Biome> biome) {
        // This context answers only tag checks, while Architectury's also gives the biome key and
        // properties. Modifications run only when spawnsFor is called, each time on fresh
        // properties, not as the loader loads biomes.
        BiomeContext context = biome::is;
        BiomeProperties.Mutable properties = new BiomeProperties.Mutable();
        for (Modification m : MODIFICATIONS) {
            if (m.predicate.test(context)) {
                m.modifier.accept(context, properties);
            }
        }
        return properties.spawns.spawns;
    }

    private record Modification(Predicate<BiomeContext> predicate, BiConsumer<BiomeContext, BiomeProperties.Mutable> modifier) {
    }

    /** What a modification may ask about the biome. */
    @FunctionalInterface
    public interface BiomeContext {
        boolean hasTag(TagKey<Biome> tag);
    }

    /** The biome's changeable properties. */
    public static final class BiomeProperties {
        private BiomeProperties() {
        }

        public static final class Mutable {
            private final SpawnProperties spawns = new SpawnProperties();

            public SpawnProperties getSpawnProperties() {
                return spawns;
            }
        }

        public static final class SpawnProperties {
            private final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawns = new EnumMap<>(MobCategory.class);

            public void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data) {
                spawns.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            }
        }
    }
}
