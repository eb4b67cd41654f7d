/*
 * Generic mob renderer shared by dinosaur species. The caller supplies the model layer, shadow
 * radius and species key, and the texture is chosen per entity from its variant and sex keys.
 */
package com.dravaza.ingengenes.entity.renderer;

import com.dravaza.ingengenes.compat.SRGHelper2;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.model.GenericDinoModel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DinoRenderer<T extends BaseDinoEntity> extends MobRenderer<T, GenericDinoModel<T>> {

    /**
     * Folder name under textures/entity. It is fixed at construction and shared by every entity
     * this renderer draws.
     */
    private final String speciesKey;

    public DinoRenderer(EntityRendererProvider.Context ctx,
                        ModelLayerLocation layer,
                        String speciesKey,
                        float shadowSize) {
        // Bake the model layer through SRGHelper2; shadowSize is the shadow radius
        super(ctx, new GenericDinoModel<>((ModelPart) SRGHelper2.contextBakeLayer(ctx, layer)), shadowSize);
        this.speciesKey = speciesKey;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // Builds the path inside the ingen_genes namespace. For example, speciesKey "velociraptor"
        // with variant key "jungle" resolves to textures/entity/velociraptor/jungle_<sexKey>.png,
        // so a texture file must exist for each variant and sex combination.
        return new ResourceLocation("ingen_genes",
            "textures/entity/" + speciesKey + "/" +
            entity.getVariantKey() + "_" + entity.getSexKey() + ".png");
    }
}
