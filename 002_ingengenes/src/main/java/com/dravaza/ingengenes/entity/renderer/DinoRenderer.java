/*
 * Client-side renderer shared by dinosaur species: it bakes the given model layer into a
 * GenericDinoModel and builds each entity's texture path from a fixed species folder plus the
 * entity's variant and sex keys.
 */
package com.dravaza.ingengenes.entity.renderer;

import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.model.GenericDinoModel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Generic dinosaur renderer.
 *
 * Textures are picked per species, variant and sex.
 */
public class DinoRenderer<T extends BaseDinoEntity>
        extends MobRenderer<T, GenericDinoModel<T>> {

    private final String speciesKey;

    public DinoRenderer(EntityRendererProvider.Context ctx,
                        ModelLayerLocation modelLayer,
                        String speciesKey,
                        float baseShadowRadius) {
        super(ctx, new GenericDinoModel<>(ctx.bakeLayer(modelLayer)), baseShadowRadius);
        this.speciesKey = speciesKey;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        String variant = entity.getVariantKey();
        String sex     = entity.getSexKey();

        // For example, speciesKey triceratops, variant key savanna and sex key female resolve to
        // ingen_genes:textures/entity/triceratops/savanna_female.png, so an image must exist under
        // that exact name.
        return new ResourceLocation("ingen_genes",
            "textures/entity/" + speciesKey + "/" + variant + "_" + sex + ".png");
    }

}
