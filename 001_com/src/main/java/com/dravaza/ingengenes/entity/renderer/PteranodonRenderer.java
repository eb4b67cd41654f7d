/*
 * Renders pteranodons using the shared GenericDinoModel with a fixed BIPED layer and a 0.6 shadow
 * radius. The texture comes from a hard-coded pteranodon folder, keyed by the entity's variant and
 * sex.
 */
package com.dravaza.ingengenes.entity.renderer;

import com.dravaza.ingengenes.compat.SRGHelper2;
import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.entity.model.GenericDinoModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PteranodonRenderer extends MobRenderer<PteranodonEntity, GenericDinoModel<PteranodonEntity>> {

    public PteranodonRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GenericDinoModel<>((ModelPart) SRGHelper2.contextBakeLayer(ctx, GenericDinoModel.BIPED)), 0.6F);
    }

    @Override
    public ResourceLocation getTextureLocation(PteranodonEntity entity) {
        // Same naming scheme as DinoRenderer but with the species folder written inline: variant
        // key "coastal" gives textures/entity/pteranodon/coastal_<sexKey>.png.
        return new ResourceLocation("ingen_genes",
            "textures/entity/pteranodon/" +
            entity.getVariantKey() + "_" + entity.getSexKey() + ".png");
    }
}
