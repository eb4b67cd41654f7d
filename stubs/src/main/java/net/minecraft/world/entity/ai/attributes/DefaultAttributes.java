// Stand-in for Minecraft 1.21.1's DefaultAttributes: the per-type defaults the loaders register (stubs/, see README).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * Default attributes per entity type, filled by the loaders' attribute registration
 * (NeoForge EntityAttributeCreationEvent, Fabric FabricDefaultAttributeRegistry) and read by
 * LivingEntity's constructor.
 */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private DefaultAttributes() {
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    @Nullable
    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }

    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
}
