// Stand-in for Minecraft 1.21.1's MultiPlayerGameMode: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/** The client's side of player actions, which the real game sends to the server. */
public class MultiPlayerGameMode {
    /** Every menu button click asked for, as {containerId, buttonId}. */
    public final List<int[]> buttonClicks = new ArrayList<>();

    /**
     * Records the click and, standing in for the server, hands it to the menu of the open screen
     * when its container id matches (client and server share one menu object in the stand-in).
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        buttonClicks.add(new int[] {containerId, buttonId});
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen instanceof AbstractContainerScreen<?> screen && screen.getMenu().containerId == containerId) {
            screen.getMenu().clickMenuButton(mc.player, buttonId);
        }
    }
}
