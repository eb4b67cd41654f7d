// Stand-in for Minecraft 1.21.1's ItemRenderer: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Draws items; the stand-in only records which stacks it was asked to draw. */
public class ItemRenderer {
    /** One renderStatic call: the stack, its display context, and the pose translation at the call. */
    public record Drawn(ItemStack stack, ItemDisplayContext context, float x, float y, float z, int seed) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        PoseStack.Pose p = poseStack.last();
        drawn.add(new Drawn(stack, context, p.x, p.y, p.z, seed));
    }
}
