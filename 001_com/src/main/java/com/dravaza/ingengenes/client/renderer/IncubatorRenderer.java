/*
 * Draws the egg item of each non-empty incubator slot above the block, turned to the block's
 * facing. Egg scale and slot spacing both grow with the incubator's egg size. A slot whose hatch
 * progress passes 0.75 gets a rocking wobble driven by world game time.
 */
package com.dravaza.ingengenes.client.renderer;

import com.dravaza.ingengenes.block.IncubatorBlock;
import com.dravaza.ingengenes.block.entity.IncubatorBlockEntity;
import com.dravaza.ingengenes.entity.DinoSpecies;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the eggs in the incubator's three slots, scaled and spread by the incubator size.
 */
public class IncubatorRenderer implements BlockEntityRenderer<IncubatorBlockEntity> {

    /** X offsets per slot in facing-local space. */
    private static final float[] OFFSET = {-0.27f, 0f, 0.27f};

    private final ItemRenderer items;

    public IncubatorRenderer(BlockEntityRendererProvider.Context ctx) {
        this.items = ctx.getItemRenderer();
    }

    @Override
    public void render(IncubatorBlockEntity be, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        Direction facing = be.getBlockState().getValue(IncubatorBlock.FACING);
        float scale = switch (be.size()) {
            case SMALL -> 0.42f;
            case MEDIUM -> 0.50f;
            case LARGE -> 0.60f;
        };
        // Spread multiplies OFFSET, so side eggs sit at ±0.2025 for SMALL, ±0.243 for MEDIUM and
        // ±0.27 for LARGE.
        float spread = be.size() == DinoSpecies.EggSize.SMALL ? 0.75f
                : be.size() == DinoSpecies.EggSize.MEDIUM ? 0.90f : 1.0f;
        // Without a level the time stays 0, so the rocking does not advance.
        long time = be.getLevel() != null ? be.getLevel().getGameTime() : 0L;

        for (int i = 0; i < IncubatorBlockEntity.SLOTS; i++) {
            ItemStack egg = be.getItem(i);
            if (egg.isEmpty()) continue;
            pose.pushPose();
            // Raises the egg by a share of its scale so larger eggs sit higher above the block
            // top.
            pose.translate(0.5f, 1.0f + scale * 0.32f, 0.5f);
            // Rotating before the slot offset applies OFFSET along the facing-local X axis.
            pose.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
            pose.translate(OFFSET[i] * spread, 0f, 0f);
            // Cracking-before-hatch shake: grows with the slot's progress
            float progress = be.progressOf(i);
            if (progress > 0.75f) {
                // k runs from 0 to 1 as progress goes from 0.75 to 1; e.g. progress 0.875 gives k
                // 0.5, so up to 6 degrees of rock at 0.5 radians per tick.
                float k = (progress - 0.75f) * 4f;
                // The i × 1.7 phase keeps neighbouring eggs from rocking in step.
                float rock = Mth.sin((time + partialTick) * (0.25f + k * 0.5f) + i * 1.7f) * 12.0f * k;
                pose.mulPose(Axis.ZP.rotationDegrees(rock));
            }
            pose.scale(scale, scale, scale);
            items.renderStatic(egg, ItemDisplayContext.FIXED, light, overlay, pose, buffers,
                    be.getLevel(), (int) be.getBlockPos().asLong() + i);
            pose.popPose();
        }
    }
}
