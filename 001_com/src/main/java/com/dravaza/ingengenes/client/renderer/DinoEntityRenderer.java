/*
 * Renders a dinosaur entity with a per-species mesh when one is available, otherwise through
 * GeckoLib's GeoModel path. The constructor fixes shadow size, hatchling scale and GeoModel scale
 * from the gene or species tables. It picks a mesh scale and cutout render type only for species
 * listed in MESH_SCALE. Each frame, render tries the mesh and hands off to GeckoLib when there is
 * no mesh, after an earlier mesh failure, or on a RuntimeException. Both paths apply the same
 * growth scale and shadow resizing. Colour differs: GeckoLib replaces RGB with the tint, while the
 * mesh multiplies variant, sex and tint factors.
 */
package com.dravaza.ingengenes.client.renderer;

import com.dravaza.ingengenes.InGenGenes;
import com.dravaza.ingengenes.client.mesh.MeshModel;
import com.dravaza.ingengenes.client.model.DinoGeoModel;
import com.dravaza.ingengenes.client.model.DinoRenderDefs;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.entity.anim.DinoAnimations;
import com.dravaza.ingengenes.lab.GeneAnimal;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.Color;

/**
 * 恐竜の汎用レンダラ。
 * 描画優先は高精細メッシュ、無ければ GeckoLib GeoModel に自動フォールバック。
 * メッシュ描画では死亡時の倒れ込み・成長スケール・性別ティントを再現する。
 */
public class DinoEntityRenderer<T extends LivingEntity & DinoAnimations.Animated>
        extends GeoEntityRenderer<T> {

    /** メッシュ描画時の種別スケール値。 */
    private static final Map<String, Float> MESH_SCALE = Map.of(
            "velociraptor", 0.81f,
            "deinonychus", 0.766f,
            "tyrannosaurus", 0.811f
    );

    private final String species;
    private final float baseShadow;
    private final float hatchlingScale;
    /** 0 = メッシュ未登録種。 */
    private final float meshScale;
    private final RenderType meshRenderType;
    /**
     * Set after the first mesh failure and never cleared here, so this renderer instance draws
     * through GeckoLib from then on.
     */
    private boolean meshBroken;

    public DinoEntityRenderer(EntityRendererProvider.Context ctx, String species) {
        super(ctx, new DinoGeoModel<>(species));
        this.species = species;
        GeneAnimal gene = GeneAnimal.byId(species);
        if (gene != null) {
            // Shadow radius is 60% of body width, capped at 4; e.g. width 2.6 gives 1.56, and
            // width 8 gives 4.
            this.baseShadow = Math.min(4.0f, gene.width * 0.6f);
            this.hatchlingScale = gene.babyScale;
        } else {
            // Used when no gene entry exists; DinoSpecies.get falls back to velociraptor for
            // unknown ids, so sp is not null.
            DinoSpecies sp = DinoSpecies.get(species);
            this.baseShadow = Math.min(4.0f, sp.width() * 0.6f);
            this.hatchlingScale = sp.hatchlingScale();
        }
        // Starting shadow only; both render paths overwrite it each frame with baseShadow times
        // the growth scale.
        this.shadowRadius = this.baseShadow;
        float s = DinoRenderDefs.renderScale(species);
        float k = DinoRenderDefs.stretch(species);
        // Width gets the extra stretch factor k while height keeps the plain render scale, so k
        // only widens or narrows the GeoModel.
        withScale(s * k, s);

        Float m = MESH_SCALE.get(species);
        this.meshScale = m == null ? 0.0f : m;
        // A null render type marks a species without mesh support, and render checks it before
        // looking up a mesh.
        this.meshRenderType = m == null ? null : RenderType.entityCutoutNoCull(
                ResourceLocation.fromNamespaceAndPath("ingen_genes",
                        "textures/entity/mesh/" + species + ".png"));
    }

    /** EntityRenderers.register 用のファクトリ。 */
    public static <E extends LivingEntity & DinoAnimations.Animated> EntityRendererProvider<E> of(String species) {
        return ctx -> new DinoEntityRenderer<>(ctx, species);
    }

    private float growthScale(DinoAnimations.Animated dino) {
        // Growth is clamped to 0..1 and maps linearly from hatchlingScale to full size; e.g.
        // hatchlingScale 0.15 at growth 0.5 gives 0.575.
        return Mth.lerp(Mth.clamp(dino.growth(), 0.0f, 1.0f), this.hatchlingScale, 1.0f);
    }

    /** tint が白以外なら基準色の RGB を tint で置き換える（アルファは基準色のまま）。 */
    @Override
    public Color getRenderColor(T animatable, float partialTick, int packedLight) {
        Color c = super.getRenderColor(animatable, partialTick, packedLight);
        int t = animatable.tint();
        // Example: tint 0x80FF40 yields RGB 128, 255, 64 with the base alpha kept.
        if (t == 0xFFFFFF) return c;
        return Color.ofARGB(c.getAlpha(), (t >> 16) & 0xFF, (t >> 8) & 0xFF, t & 0xFF);
    }

    /** 成長スケールを GeoModel にかけ、影の大きさも合わせる。 */
    @Override
    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable,
            BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        float growScale = growthScale(animatable);
        // On the GeckoLib path the shadow is resized here, while renderMesh does the same on the
        // mesh path.
        this.shadowRadius = this.baseShadow * growScale;
        super.scaleModelForRender(widthScale * growScale, heightScale * growScale, poseStack, animatable, model, isReRender,
                partialTick, packedLight, packedOverlay);
    }

    /**
     * メッシュが無い/壊れた場合は GeoModel に委譲。メッシュ描画中の例外は捕捉して
     * 以後 GeckoLib 描画に切り替える。
     */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        MeshModel mesh = (meshRenderType == null || meshBroken) ? null : MeshModel.get(species);
        if (mesh == null) {
            super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            return;
        }
        // Tracks an open pushPose so the catch block can pop it and leave the pose stack balanced
        // before falling back.
        boolean pushed = false;
        try {
            boolean invisible = entity.isInvisible();
            // An invisible entity skips the mesh draw but still reaches renderFinal below.
            if (!invisible) {
                poseStack.pushPose();
                pushed = true;
                renderMesh(mesh, entity, partialTick, poseStack, bufferSource, packedLight);
                poseStack.popPose();
                pushed = false;
            }
        } catch (RuntimeException e) {
            if (pushed) poseStack.popPose();
            meshBroken = true;
            InGenGenes.LOGGER.error("[InGen] Mesh render failed for {}, falling back to GeckoLib", species, e);
            // The fallback draws in the same frame, so the entity does not vanish on the frame
            // that failed.
            super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            return;
        }
        // メッシュ描画後の仕上げは GeckoLib の renderFinal に任せる
        this.renderFinal(poseStack, entity, null, bufferSource, null, partialTick, packedLight,
                getPackedOverlay(entity, 0, partialTick), -1);
    }

    /**
     * メッシュを描画。
     * 順序: 体の向き → 死亡時の倒れ込み /（睡眠中以外）歩行に合わせた上下ボビングとロール → スケール。
     */
    private void renderMesh(MeshModel mesh, T entity, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        float growScale = growthScale(entity);
        this.shadowRadius = this.baseShadow * growScale;
        // Uniform scale combines the species mesh scale, the growth scale and the entity's own
        // scale.
        float s = meshScale * growScale * entity.getScale();
        float bodyYaw = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
        // Turns the mesh to match the interpolated body yaw.
        poseStack.mulPose(Axis.YP.rotationDegrees(180f - bodyYaw));
        if (entity.deathTime > 0) {
            // Tip-over eases in by square root and reaches the full angle once deathTime plus
            // partialTick minus 1 hits 12.5 ticks, since 12.5 / 20 * 1.6 = 1.
            float f = Mth.sqrt((entity.deathTime + partialTick - 1.0f) / 20.0f * 1.6f);
            poseStack.mulPose(Axis.ZP.rotationDegrees(Math.min(f, 1.0f) * getDeathMaxRotation(entity)));
        } else if (!entity.isDinoSleeping()) {
            float pos = entity.walkAnimation.position(partialTick);
            float speed = Math.min(1f, entity.walkAnimation.speed(partialTick));
            // Bob amplitude is tied to the scaled mesh height, so large and small dinosaurs bob in
            // proportion.
            float h = mesh.maxY * s;
            // The absolute sine gives two lifts per sine period; the peak is 3% of height at full
            // walk speed, and it is zero when standing still.
            poseStack.translate(0, Math.abs(Mth.sin(pos * 0.6f)) * 0.03f * h * speed, 0);
            // The roll swings ±2 degrees at half the bob frequency.
            poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(pos * 0.3f) * 2.0f * speed));
        }
        // Scaling comes last so the bob translation above stays in unscaled units; h already
        // includes s for that reason.
        poseStack.scale(s, s, s);
        int overlay = getPackedOverlay(entity, 0, partialTick);
        mesh.render(poseStack, bufferSource.getBuffer(meshRenderType), packedLight, overlay,
                meshColor(entity));
    }

    /** メッシュ用の個体カラー：変異色 × メスは ×0.92 × 個体 tint。 */
    private static int meshColor(LivingEntity entity) {
        float r = 1f;
        float g = 1f;
        float b = 1f;
        if (entity instanceof BaseDinoEntity d) {
            // Example: a female DESERT dinosaur with white tint gives R 235 (255 × 0.92), G 216
            // and B 184, i.e. 0xFFEBD8B8.
            switch (d.getVariant()) {
                case DESERT_130002 -> {
                    g = 235f / 255f;
                    b = 200f / 255f;
                }
                case ARCTIC_130003 -> {
                    r = 225f / 255f;
                    g = 230f / 255f;
                    b = 240f / 255f;
                }
                default -> { }
            }
            if (!d.isMale()) {
                r *= 0.92f;
                g *= 0.92f;
                b *= 0.92f;
            }
            int t = d.tint();
            if (t != 0xFFFFFF) {
                r *= ((t >> 16) & 0xFF) / 255f;
                g *= ((t >> 8) & 0xFF) / 255f;
                b *= (t & 0xFF) / 255f;
            }
        }
        int ri = Math.round(r * 255f);
        int gi = Math.round(g * 255f);
        int bi = Math.round(b * 255f);
        // Alpha is always forced to full opacity.
        return 0xFF000000 | (ri << 16) | (gi << 8) | bi;
    }
}
