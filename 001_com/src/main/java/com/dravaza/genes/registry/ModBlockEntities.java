/*
 * Declares the hybridization lab block entity type in a deferred register and attaches that
 * register to the mod event bus, so the type is built during registration rather than when the
 * class loads.
 */
package com.dravaza.genes.registry;

import com.dravaza.genes.blockentity.HybridizationLabBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the block entity types of the mod. */
public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "ingen_genes");

    /**
     * The block holder is read inside the supplier, so it resolves only at registration time;
     * passing null to build gives the type no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HybridizationLabBlockEntity>> HYBRIDIZATION_LAB_BE =
            BLOCK_ENTITIES.register("hybridization_lab", () -> BlockEntityType.Builder.of(
                    HybridizationLabBlockEntity::new, ModBlocks.HYBRIDIZATION_LAB.get()).build(null));

    private ModBlockEntities() {}

    public static void register(final IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }
}
