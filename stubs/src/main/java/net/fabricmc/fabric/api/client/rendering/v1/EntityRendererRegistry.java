// Stand-in for Fabric's EntityRendererRegistry: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Entity renderer providers by entity type. */
public final class EntityRendererRegistry {
    /** Every registered provider by type, in registration order. */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();

    private EntityRendererRegistry() {}

    public static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) {
        RENDERERS.put(type, provider);
    }
}
