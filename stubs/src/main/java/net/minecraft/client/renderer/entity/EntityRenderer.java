// Stand-in for Minecraft 1.21.1's EntityRenderer: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/** Base of every entity renderer; draws nothing itself. */
public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {}

    /** Stand-in accessor so tests can read the shadow size a renderer set. */
    public float getShadowRadius() {
        return shadowRadius;
    }
}
