// Stand-in for Architectury API's ArchitecturySpawnEggItem: only what InGen Genes calls (stubs/, see README).
package dev.architectury.core.item;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

/** A spawn egg whose entity type comes from a registry supplier (entities register before items). */
public class ArchitecturySpawnEggItem extends SpawnEggItem {
    public ArchitecturySpawnEggItem(RegistrySupplier<? extends EntityType<? extends Mob>> type, int backgroundColor,
                                    int highlightColor, Properties properties) {
        super(type.get(), backgroundColor, highlightColor, properties);
    }
}
