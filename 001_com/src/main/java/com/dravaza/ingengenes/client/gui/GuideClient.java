package com.dravaza.ingengenes.client.gui;

import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.lab.CatalogData;

import net.minecraft.client.Minecraft;

/** Client-only openers for the guide and dino info screens. */
public final class GuideClient {
    private GuideClient() {}

    /** Opens the field guide with an empty catalog. */
    public static void openGuide() {
        // Replaces whatever screen is open.
        Minecraft.getInstance().setScreen(new FieldGuideScreen());
    }

    /** Opens the field guide showing the given catalog on its catalog pages. */
    public static void openGuide(CatalogData catalog) {
        // A null catalog is accepted and treated as empty.
        Minecraft.getInstance().setScreen(new FieldGuideScreen(catalog));
    }

    /** Opens the player-facing identity card for one dino. */
    public static void openDinoInfo(BaseDinoEntity dino) {
        // Keeps the entity reference, and the card re-reads its values every frame.
        Minecraft.getInstance().setScreen(new DinoInfoScreen(dino));
    }
}
