/*
 * Hooks the mod's client rendering into the NeoForge mod event bus. register adds two listeners.
 * The layer-definition listener binds the biped and quadruped model layers, and the renderer
 * listener gives each dinosaur entity type a renderer factory. Ten species share DinoRenderer,
 * each choosing BIPED or QUAD and passing its species name and a float, while the pteranodon gets
 * PteranodonRenderer. The two layer locations link the listeners, since every DinoRenderer factory
 * is handed one of them.
 */
package com.dravaza.ingengenes.client;

import com.dravaza.ingengenes.entity.model.GenericDinoModel;
import com.dravaza.ingengenes.entity.renderer.DinoRenderer;
import com.dravaza.ingengenes.entity.renderer.PteranodonRenderer;
import com.dravaza.ingengenes.registry.ModEntitiesNeo;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-side initialisation for NeoForge.
 */
public class ClientSetupNeo {

    /** Registers the model layer and renderer listeners on the given event bus. */
    public static void register(IEventBus modBus) {
        // addListener infers each method's event from its parameter type, so the two listeners are
        // kept apart by signature, not by call order.
        modBus.addListener(ClientSetupNeo::onRegisterLayers);
        modBus.addListener(ClientSetupNeo::onRegisterRenderers);
    }

    private static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each location is paired with a supplier of its mesh, and a renderer built with BIPED or
        // QUAD relies on the matching definition registered here.
        event.registerLayerDefinition(GenericDinoModel.BIPED, GenericDinoModel::createBipedLayer);
        event.registerLayerDefinition(GenericDinoModel.QUAD,  GenericDinoModel::createQuadLayer);
    }

    /**
     * The lambdas run later, once per renderer build, and each makes a fresh DinoRenderer. Each
     * .get() is resolved when this event fires, so the ModEntitiesNeo entries must be registered
     * by then.
     */
    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Bipeds
        event.registerEntityRenderer(ModEntitiesNeo.VELOCIRAPTOR.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "velociraptor",       0.5f));
        event.registerEntityRenderer(ModEntitiesNeo.TYRANNOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "tyrannosaurus",     1.5f));
        event.registerEntityRenderer(ModEntitiesNeo.DILOPHOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "dilophosaurus",     0.6f));
        event.registerEntityRenderer(ModEntitiesNeo.GALLIMIMUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "gallimimus",        0.6f));
        event.registerEntityRenderer(ModEntitiesNeo.SPINOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "spinosaurus",       1.5f));
        event.registerEntityRenderer(ModEntitiesNeo.PACHYCEPHALOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "pachycephalosaurus", 0.7f));

        // Quadrupeds
        event.registerEntityRenderer(ModEntitiesNeo.TRICERATOPS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "triceratops",        1.0f));
        // A quadruped entry differs from a biped one only in the layer passed, so moving a species
        // between body plans means swapping BIPED and QUAD here.
        event.registerEntityRenderer(ModEntitiesNeo.BRACHIOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "brachiosaurus",      2.0f));
        event.registerEntityRenderer(ModEntitiesNeo.PARASAUROLOPHUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "parasaurolophus",    0.8f));
        event.registerEntityRenderer(ModEntitiesNeo.ANKYLOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "ankylosaurus",       1.0f));

        // Flying (dedicated renderer)
        event.registerEntityRenderer(ModEntitiesNeo.PTERANODON.get(), PteranodonRenderer::new);
    }
}
