/*
 * Supplies GeckoLib with per-species model, animation and texture locations and adjusts bones each
 * frame. The geo and animation paths are fixed at construction from the species name. The texture
 * comes from the entity when it provides one, and otherwise from a fixed variant and a sex bit.
 * setCustomAnimations runs after the superclass pass: it enlarges the head of young entities and
 * adds clamped look rotation to the head and neck bones.
 */
package com.dravaza.ingengenes.client.model;

import com.dravaza.ingengenes.entity.anim.DinoAnimations;
import com.dravaza.ingengenes.genetics.DinoVariant;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class DinoGeoModel<T extends LivingEntity & DinoAnimations.Animated>
        extends GeoModel<T> {

    private final String species;
    private final ResourceLocation geo;
    private final ResourceLocation anim;

    public DinoGeoModel(String species) {
        this.species = species;
        this.geo = ResourceLocation.fromNamespaceAndPath("ingen_genes",
                "geo/entity/" + species + ".geo.json");
        this.anim = ResourceLocation.fromNamespaceAndPath("ingen_genes",
                "animations/entity/" + species + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) { return geo; }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        // Entidades com textura própria informam a pelagem ativa.
        if (animatable instanceof DinoAnimations.Textured textured) {
            return textured.getActiveTexture();
        }
        // Sem textura própria: sexo derivado do UUID, estável no cliente.
        boolean male = (animatable.getUUID().hashCode() & 1) == 0;
        return DinoVariant.FOREST_130001
                .resolveTexture(species, male);
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) { return anim; }

    /** Cabeça maior nos filhotes e olhar seguido por cabeça e pescoço. */
    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {
        super.setCustomAnimations(animatable, instanceId, state);

        // Growth is clamped to 0..1 and inverted. Growth 0.4 gives young 0.6 and a head scale of 1
        // + 0.45 * 0.6 = 1.27. A young value of 0.01 or less leaves the bone untouched.
        float young = 1.0F - Mth.clamp(animatable.growth(), 0.0F, 1.0F);
        if (young > 0.01F) {
            float head = 1.0F + 0.45F * young;
            getBone("head").ifPresent(b -> {
                b.setScaleX(head); b.setScaleY(head); b.setScaleZ(head);
            });
        }

        // Dormindo, não segue o olhar.
        if (animatable.isDinoSleeping()) return;

        // This point is reached only when awake; the head scaling above applies whether sleeping
        // or not. Without entity model data there is no look direction, so nothing more is
        // changed.
        EntityModelData em = state.getData(DataTickets.ENTITY_MODEL_DATA);
        if (em == null) return;

        // Angles are clamped before conversion. A netHeadYaw of 90 becomes 70 degrees, about 1.222
        // rad, and the head takes 0.55 of it, about 0.672 rad. The rotations are added to whatever
        // the animation already set.
        float yaw = Mth.clamp(em.netHeadYaw(), -70F, 70F) * Mth.DEG_TO_RAD;
        float pitch = Mth.clamp(em.headPitch(), -45F, 45F) * Mth.DEG_TO_RAD;
        getBone("head").ifPresent(b -> {
            b.setRotX(b.getRotX() + pitch * 0.60F);
            b.setRotY(b.getRotY() + yaw * 0.55F);
        });
        // Each neck bone that exists adds another 0.15 of the yaw; when a model lacks a bone,
        // ifPresent skips it.
        getBone("neck_1").ifPresent(b -> b.setRotY(b.getRotY() + yaw * 0.15F));
        getBone("neck").ifPresent(b -> b.setRotY(b.getRotY() + yaw * 0.15F));
    }
}
