/*
 * Same flow as DinoSpawnHandler on NeoForge's event types: each BaseDinoEntity joining a
 * server-side level gets GeneExpression.apply.
 */
package com.dravaza.ingengenes.events;

import com.dravaza.ingengenes.compat.SRGHelper2;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.genetics.GeneExpression;
import com.dravaza.ingengenes.genetics.GeneRegistry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class DinoSpawnHandlerNeo {

    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Client-side joins stop here, so gene application happens only on the server's entity.
        if (SRGHelper2.levelIsClientSide(event.getLevel())) return;
        if (event.getEntity() instanceof BaseDinoEntity dino) {
            GeneExpression.apply(dino, GeneRegistry.getInstance());
        }
    }
}
