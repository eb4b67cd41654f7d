/*
 * Declares the velociraptor entity type in a deferred register that is attached to the mod event
 * bus, so the type is built only when entity types are registered.
 */
package com.dravaza.genes.registry;

import com.dravaza.genes.entity.VelociraptorEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the entity types of the mod. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "ingen_genes");

    /**
     * The hitbox is 1.0 block wide and 0.9 blocks tall, the tracking range is counted in chunks,
     * and CREATURE counts the entity under the passive mob spawn cap.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<VelociraptorEntity>> VELOCIRAPTOR =
            ENTITY_TYPES.register("velociraptor", () -> EntityType.Builder.of(VelociraptorEntity::new, MobCategory.CREATURE)
                    .sized(1.0F, 0.9F).clientTrackingRange(10).build("velociraptor"));

    private ModEntities() {}

    public static void register(final IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }
}
