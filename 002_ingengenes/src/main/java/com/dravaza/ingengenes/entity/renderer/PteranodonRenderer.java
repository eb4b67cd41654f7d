/*
 * Renders pteranodons with the biped layer of GenericDinoModel and a 0.6 shadow radius, using the
 * same texture layout as DinoRenderer but with the species folder fixed to pteranodon.
 */
package com.dravaza.ingengenes.entity.renderer;

import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.entity.model.GenericDinoModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Pteranodon renderer — uses the generic biped model.
 *
 * It gets biome-driven colour variants and male/female textures.
 */
public class PteranodonRenderer extends MobRenderer<PteranodonEntity, GenericDinoModel<PteranodonEntity>> {

    public PteranodonRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GenericDinoModel<>(ctx.bakeLayer(GenericDinoModel.BIPED)), 0.6f);
    }

    @Override
    public ResourceLocation getTextureLocation(PteranodonEntity entity) {
        // The path is rebuilt on every call; for example, variant key coastal and sex key male
        // give textures/entity/pteranodon/coastal_male.png.
        return new ResourceLocation("ingen_genes",
            "textures/entity/pteranodon/" + entity.getVariantKey() + "_" + entity.getSexKey() + ".png");
    }
}
