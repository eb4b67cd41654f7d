/*
 * Hooks the mod's client rendering into the Forge mod event bus. register adds two listeners. When
 * Forge fires the layer-definition event, one listener binds the biped and quadruped model layers.
 * When it fires the renderer event, the other gives each dinosaur entity type a renderer factory.
 * Ten species share DinoRenderer, each choosing the BIPED or QUAD layer and passing its species
 * name and a float, while the pteranodon gets PteranodonRenderer. The BIPED and QUAD layer
 * locations link the two listeners, since every DinoRenderer factory is handed one of them.
 */
package com.dravaza.ingengenes.client;

import com.dravaza.ingengenes.entity.model.GenericDinoModel;
import com.dravaza.ingengenes.entity.renderer.DinoRenderer;
import com.dravaza.ingengenes.entity.renderer.PteranodonRenderer;
import com.dravaza.ingengenes.registry.ModEntities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Client-side initialisation for InGenGenes.
 */
public class ClientSetup {

    // ── Model layers + renderers ──────────────────────────────────────────────

    /** Registers the model layer and renderer listeners on the given event bus. */
    public static void register(IEventBus modBus) {
        // addListener works out which event each method handles from its parameter type, so the
        // two listeners are told apart by signature, not by the order they are added.
        modBus.addListener(ClientSetup::onRegisterLayers);
        modBus.addListener(ClientSetup::onRegisterRenderers);
    }

    private static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each layer location is paired with a supplier of its mesh, and a renderer built with
        // BIPED or QUAD depends on the matching definition registered here.
        event.registerLayerDefinition(GenericDinoModel.BIPED, GenericDinoModel::createBipedLayer);
        event.registerLayerDefinition(GenericDinoModel.QUAD,  GenericDinoModel::createQuadLayer);
    }

    /**
     * The lambdas run later, once per renderer build, each making a fresh DinoRenderer from the
     * context it is given. Each .get() is resolved when this event fires, so the entity types must
     * be registered by then.
     */
    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Bipeds
        event.registerEntityRenderer(ModEntities.VELOCIRAPTOR.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "velociraptor",       0.5f));
        event.registerEntityRenderer(ModEntities.TYRANNOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "tyrannosaurus",     1.5f));
        event.registerEntityRenderer(ModEntities.DILOPHOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "dilophosaurus",     0.6f));
        event.registerEntityRenderer(ModEntities.GALLIMIMUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "gallimimus",        0.6f));
        event.registerEntityRenderer(ModEntities.SPINOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "spinosaurus",       1.5f));
        event.registerEntityRenderer(ModEntities.PACHYCEPHALOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.BIPED, "pachycephalosaurus", 0.7f));

        // Quadrupeds
        event.registerEntityRenderer(ModEntities.TRICERATOPS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "triceratops",        1.0f));
        event.registerEntityRenderer(ModEntities.BRACHIOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "brachiosaurus",      2.0f));
        event.registerEntityRenderer(ModEntities.PARASAUROLOPHUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "parasaurolophus",    0.8f));
        event.registerEntityRenderer(ModEntities.ANKYLOSAURUS.get(),
                ctx -> new DinoRenderer<>(ctx, GenericDinoModel.QUAD, "ankylosaurus",       1.0f));

        // Flying (dedicated renderer)
        event.registerEntityRenderer(ModEntities.PTERANODON.get(), PteranodonRenderer::new);
    }
}
