package com.dravaza.ingengenes.client.gui;

import net.minecraft.client.gui.screens.Screen;

/**
 * Client-only access to the shift key state.
 */
public final class LabTooltipClient {

    private LabTooltipClient() {}

    /**
     * Screen is a client class, so this may only be called on the client side.
     */
    public static boolean shiftDown() {
        return Screen.hasShiftDown();
    }
}
