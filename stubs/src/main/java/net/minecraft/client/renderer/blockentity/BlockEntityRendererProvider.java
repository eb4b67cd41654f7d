// Stand-in for Minecraft 1.21.1's BlockEntityRendererProvider: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Builds the renderer for one block-entity type. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What a block-entity renderer gets to build itself from. */
    class Context {
        private final ItemRenderer itemRenderer;

        public Context() {
            this(new ItemRenderer());
        }

        public Context(ItemRenderer itemRenderer) {
            this.itemRenderer = itemRenderer;
        }

        public ItemRenderer getItemRenderer() {
            return itemRenderer;
        }
    }
}
