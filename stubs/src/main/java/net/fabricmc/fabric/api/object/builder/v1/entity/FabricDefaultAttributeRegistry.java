// Stand-in for Fabric's FabricDefaultAttributeRegistry: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/** Default attributes per living entity type, registered by Fabric mods. */
public final class FabricDefaultAttributeRegistry {
    /** Everything registered, in order. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> REGISTERED = new LinkedHashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        if (REGISTERED.putIfAbsent(type, builder.build()) != null) {
            throw new IllegalStateException("Duplicate default attributes for " + type);
        }
    }
}
