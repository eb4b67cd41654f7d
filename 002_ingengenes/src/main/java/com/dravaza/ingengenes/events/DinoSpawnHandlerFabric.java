package com.dravaza.ingengenes.events;

import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.genetics.GeneExpression;
import com.dravaza.ingengenes.genetics.GeneRegistry;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

/**
 * Fabric handler that applies gene expression to every BaseDinoEntity
 * when it is loaded into a server level (ServerEntityEvents.ENTITY_LOAD).
 */
public class DinoSpawnHandlerFabric {

    public static void register() {
        // ENTITY_LOAD fires for new spawns and again each time a saved entity is loaded, so apply
        // must be repeatable. The first call also triggers the registry's lazy bootstrap.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (!(entity instanceof BaseDinoEntity dino)) return;
            GeneExpression.apply(dino, GeneRegistry.getInstance());
        });
    }
}
