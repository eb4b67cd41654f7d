package com.dravaza.ingengenes.client.gui;

import com.dravaza.ingengenes.menu.LabStorageMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The fridge and archive GUI, drawn in the same panel style as the lab machines: the storage rows
 * of nine slots above the player inventory, laid out like a chest of the menu's row count.
 */
public class LabStorageScreen extends AbstractContainerScreen<LabStorageMenu> {

    public LabStorageScreen(LabStorageMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 176;
        // 114 px of frame and player inventory plus 18 px per storage row: 3 rows give 168.
        imageHeight = 114 + menu.getRowCount() * 18;
        // 94 px above the bottom, just over the player inventory: 3 rows give 74.
        inventoryLabelY = imageHeight - 94;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = leftPos, y = topPos;
        LabMachineScreen.panel(g, x, y, imageWidth, imageHeight);

        // Slot frames; storage has no output slot, so every frame is the plain one.
        for (Slot slot : menu.slots) LabMachineScreen.slotFrame(g, x + slot.x - 1, y + slot.y - 1, false);
    }
}
