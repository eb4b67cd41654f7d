// Stand-in for Fabric's BlockRenderLayerMap: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

/** The render layer of blocks that do not use the solid layer. */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    /** Every block put in a layer, in registration order. */
    public static final Map<Block, RenderType> LAYERS = new LinkedHashMap<>();

    private BlockRenderLayerMap() {}

    public void putBlocks(RenderType layer, Block... blocks) {
        for (Block block : blocks) LAYERS.put(block, layer);
    }
}
