// Stand-in for GeckoLib's GeoEntityRenderer: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.util.Color;

/**
 * Renders a GeckoLib entity from its {@link GeoModel}. The stand-in runs the hooks in order
 * (bake the model and its animations, custom animations, colour, scale, final) and draws nothing: it asks the
 * buffer source for the entity's texture layer and sets the render colour on it, so tests can see both.
 */
public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    /** Packed overlay with no hurt flash. */
    private static final int NO_OVERLAY = 10 << 16;

    protected final GeoModel<T> model;
    protected float scaleWidth = 1f;
    protected float scaleHeight = 1f;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** Scales the model on its width (x and z) and height axes. */
    public GeoEntityRenderer<T> withScale(float widthScale, float heightScale) {
        this.scaleWidth = widthScale;
        this.scaleHeight = heightScale;
        return this;
    }

    /** The colour the model is drawn with; opaque white by default. */
    public Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }

    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable,
            BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        poseStack.scale(widthScale, heightScale, widthScale);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        model.getBakedAnimations(model.getAnimationResource(entity));
        AnimationState<T> state = new AnimationState<>(entity, 0f, 0f, partialTick, false);
        float headYaw = entity instanceof LivingEntity living ? living.yHeadRot - living.yBodyRot : 0f;
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(headYaw, entity.getXRot()));
        // The stand-in's instance id is the entity's identity hash.
        model.setCustomAnimations(entity, entity.hashCode(), state);
        int overlay = getPackedOverlay(entity, 0, partialTick);
        int colour = getRenderColor(entity, partialTick, packedLight).getColor();
        scaleModelForRender(scaleWidth, scaleHeight, poseStack, entity, baked, false, partialTick, packedLight,
                overlay);
        VertexConsumer buffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(model.getTextureResource(entity)));
        buffer.setColor(colour);
        renderFinal(poseStack, entity, baked, bufferSource, buffer, partialTick, packedLight, overlay, colour);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** Last step of a render, after the model; nothing by default. */
    public void renderFinal(PoseStack poseStack, T animatable, @Nullable BakedGeoModel model,
            MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight,
            int packedOverlay, int colour) {}

    /** The packed overlay (hurt flash and white flash {@code u}); the stand-in never flashes red. */
    public int getPackedOverlay(T animatable, float u, float partialTick) {
        return NO_OVERLAY | Math.round(u * 15);
    }

    /** How far, in degrees, a dying entity tips over. */
    protected float getDeathMaxRotation(T animatable) {
        return 90f;
    }
}
