package com.dravaza.ingengenes.client.gui;

import com.dravaza.ingengenes.block.entity.IncubatorBlockEntity;
import com.dravaza.ingengenes.menu.IncubatorMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The incubator GUI, drawn in the same panel style as the lab machines.
 *
 * <p>Layout: the egg slots with a progress bar below each, a thermometer on the left (current
 * temperature fill, target handle, marks for each egg's ideal temperature), the current and target
 * temperature as text, and four buttons that change the target by -1 / -0.1 / +0.1 / +1 degrees.
 */
public class IncubatorScreen extends AbstractContainerScreen<IncubatorMenu> {

    /**
     * A label's index is the id sent with the button click, so reordering this array changes which
     * step each button requests.
     */
    private static final String[] LABELS = {"-1", "-.1", "+.1", "+1"};

    /** Y of the progress bars under the egg slots. */
    private static final int BAR_Y = 38;
    /** Thermometer: 10 px wide housing at (8, 16), 52 px high; 20 °C at the bottom, 45 °C at the top. */
    private static final int THERMO_X = 8, THERMO_Y = 16, THERMO_H = 52;

    public IncubatorScreen(IncubatorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 176;
        imageHeight = 166;
        // 166 - 94 = 72, the y of the "Inventory" label.
        inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();
        for (int i = 0; i < LABELS.length; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            int id = i;
            addRenderableWidget(Button.builder(Component.literal(LABELS[i]), b -> {
                        // Both can be null outside a loaded world; the click is then dropped.
                        if (minecraft != null && minecraft.gameMode != null)
                            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
                    })
                    // 23 px wide, 2 px gaps.
                    .bounds(leftPos + 44 + i * 25, topPos + 54, 23, 14).build());
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
        // Hint for an empty egg slot while nothing is carried, by the incubator's size letter.
        if (hoveredSlot instanceof IncubatorMenu.EggSlot && !hoveredSlot.hasItem()
                && menu.getCarried().isEmpty()) {
            g.renderTooltip(font, Component.translatable("gui.ingen_genes.incubator.slot."
                    + menu.size.letter), mouseX, mouseY);
        }
        if (isHovering(THERMO_X, THERMO_Y, 10, THERMO_H, mouseX, mouseY)) {
            g.renderComponentTooltip(font, List.of(
                    Component.translatable("gui.ingen_genes.incubator.temperature", deg(menu.temperature())),
                    Component.translatable("gui.ingen_genes.incubator.target", deg(menu.target())),
                    Component.translatable("gui.ingen_genes.incubator.sex_hint")), mouseX, mouseY);
        }
    }

    /**
     * Temperatures are in tenths of a degree: 365 gives "36,5 °C" and -15 gives "-1,5 °C". abs()
     * keeps a second minus out of the decimal.
     */
    private static String deg(int tenths) {
        return (tenths / 10) + "," + Math.abs(tenths % 10) + " °C";   // decimal comma
    }

    private int thermoY(int tenths) {        // 20 °C at the bottom, 45 °C at the top
        // 200 tenths (20 °C) maps to 0 and 450 (45 °C) to 1. Values outside this range are clamped
        // to the tube ends.
        float t = (tenths - 200) / 250f;
        // 48 px of travel above a 2 px margin. For 325 tenths, t = 0.5, which gives 24 px, so y =
        // topPos + 16 + 50 - 24.
        return topPos + THERMO_Y + THERMO_H - 2 - Math.round(
                Math.max(0f, Math.min(1f, t)) * (THERMO_H - 4));
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = leftPos, y = topPos;
        LabMachineScreen.panel(g, x, y, imageWidth, imageHeight);

        // Slot frames.
        for (Slot slot : menu.slots) LabMachineScreen.slotFrame(g, x + slot.x - 1, y + slot.y - 1, false);

        // Progress bar per egg, coloured by how close the temperature is to the egg's ideal.
        for (int i = 0; i < IncubatorBlockEntity.SLOTS; i++) {
            int bx = x + IncubatorMenu.SLOT_X[i] - 1, by = y + BAR_Y;
            g.fill(bx, by, bx + 18, by + 5, 0xFF373737);
            int ideal = menu.ideal(i);
            // An ideal of 0 or below draws only the empty bar, with no fill or colour.
            if (ideal > 0) {
                int diff = Math.abs(menu.temperature() - ideal);
                // Difference in tenths: within 1.0 °C is green, within 3.0 °C amber, beyond that
                // red.
                int color = diff <= 10 ? 0xFF4CC24C
                        : diff <= 30 ? 0xFFE0A030 : 0xFFC03030;
                // Permille scaled to the 16 px inner width: 500 gives 8 px.
                int w = menu.progressPermille(i) * 16 / 1000;
                g.fill(bx + 1, by + 1, bx + 1 + w, by + 4, color);
            }
        }

        // Thermometer: housing, temperature fill (from the bottom), target handle, ideal marks
        // right of the tube.
        int tx = x + THERMO_X, ty = y + THERMO_Y;
        g.fill(tx, ty, tx + 10, ty + THERMO_H, 0xFF373737);                 // housing
        g.fill(tx + 1, ty + 1, tx + 9, ty + THERMO_H - 1, 0xFFDDDDDD);
        int level = thermoY(menu.temperature());
        g.fill(tx + 3, level, tx + 7, ty + THERMO_H - 2, 0xFFD03A2A);       // temperature
        int tgt = thermoY(menu.target());
        g.fill(tx - 2, tgt, tx + 12, tgt + 1, 0xFF2A6AD0);                  // target handle
        for (int i = 0; i < IncubatorBlockEntity.SLOTS; i++) if (menu.ideal(i) > 0) { // ideal temperature of each egg
            int iy = thermoY(menu.ideal(i));
            g.fill(tx + 10, iy, tx + 14, iy + 1, 0xFF2E9E2E);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        super.renderLabels(g, mouseX, mouseY);
        String now = deg(menu.temperature());
        g.drawString(font, now, 44, 45, 0xFF404040, false);              // next to the thermometer
        String tgt = "→ " + deg(menu.target());
        g.drawString(font, tgt, imageWidth - 8 - font.width(tgt), 45, 0xFF2A4A90, false);
    }
}
