// Stand-in for Minecraft 1.21.1's EntityRendererProvider: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Builds the renderer for one entity type when the client sets up its renderers. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer gets to build itself from; the stand-in has no models or managers to hand out. */
    class Context {
        public Context() {}
    }
}
