/*
 * Registers the client rendering for Fabric through direct registry calls instead of event
 * listeners. register first binds the biped and quadruped model layers, then gives each of the
 * eleven dinosaur entity types a renderer factory. Ten species share DinoRenderer with the BIPED
 * or QUAD layer, a species name and a float, and the pteranodon gets PteranodonRenderer. The two
 * layer locations registered at the start are the same constants the DinoRenderer factories are
 * handed.
 */
package com.dravaza.ingengenes.client;

import com.dravaza.ingengenes.entity.model.GenericDinoModel;
import com.dravaza.ingengenes.entity.renderer.DinoRenderer;
import com.dravaza.ingengenes.entity.renderer.PteranodonRenderer;
import com.dravaza.ingengenes.registry.ModEntitiesFabric;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client-side initialisation for Fabric.
 */
public class ClientSetupFabric {

    /**
     * Nothing here waits for an event, so the caller must run this once during client start-up.
     * The ModEntitiesFabric fields are read directly with no .get(), so they must already hold
     * their entity types when this runs.
     */
    public static void register() {
        // Entity model layers
        EntityModelLayerRegistry.registerModelLayer(
                GenericDinoModel.BIPED, GenericDinoModel::createBipedLayer);
        // The factories below take the BIPED and QUAD locations registered in these two calls, so
        // a new layer constant needs its own registerModelLayer line before a renderer can use it.
        EntityModelLayerRegistry.registerModelLayer(
                GenericDinoModel.QUAD, GenericDinoModel::createQuadLayer);

        // Bipeds
        EntityRendererRegistry.register(ModEntitiesFabric.VELOCIRAPTOR,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "velociraptor",       0.5f));
        EntityRendererRegistry.register(ModEntitiesFabric.TYRANNOSAURUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "tyrannosaurus",     1.5f));
        EntityRendererRegistry.register(ModEntitiesFabric.DILOPHOSAURUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "dilophosaurus",     0.6f));
        EntityRendererRegistry.register(ModEntitiesFabric.GALLIMIMUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "gallimimus",        0.6f));
        EntityRendererRegistry.register(ModEntitiesFabric.SPINOSAURUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "spinosaurus",       1.5f));
        EntityRendererRegistry.register(ModEntitiesFabric.PACHYCEPHALOSAURUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "pachycephalosaurus", 0.7f));

        // Quadrupeds
        EntityRendererRegistry.register(ModEntitiesFabric.TRICERATOPS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "triceratops",        1.0f));
        EntityRendererRegistry.register(ModEntitiesFabric.BRACHIOSAURUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "brachiosaurus",      2.0f));
        // Each factory lambda builds a new DinoRenderer from the context it receives, so no
        // renderer instance is shared between entity types.
        EntityRendererRegistry.register(ModEntitiesFabric.PARASAUROLOPHUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "parasaurolophus",    0.8f));
        EntityRendererRegistry.register(ModEntitiesFabric.ANKYLOSAURUS,
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "ankylosaurus",       1.0f));

        // Flying
        EntityRendererRegistry.register(ModEntitiesFabric.PTERANODON,
                PteranodonRenderer::new);
    }
}
