// Stand-in for Fabric's BlockRenderLayerMap: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

/** The render layer of blocks that do not use the solid layer; the stand-in draws nothing, so none is kept. */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private BlockRenderLayerMap() {}

    public void putBlocks(RenderType layer, Block... blocks) {
    }
}
