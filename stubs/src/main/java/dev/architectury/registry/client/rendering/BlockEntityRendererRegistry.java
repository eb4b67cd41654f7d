// Stand-in for Architectury API's BlockEntityRendererRegistry: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry.client.rendering;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Block-entity renderer providers by block-entity type. */
public final class BlockEntityRendererRegistry {
    /** Every registered provider by type, in registration order. */
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();

    private BlockEntityRendererRegistry() {}

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type,
            BlockEntityRendererProvider<T> provider) {
        RENDERERS.put(type, provider);
    }
}
