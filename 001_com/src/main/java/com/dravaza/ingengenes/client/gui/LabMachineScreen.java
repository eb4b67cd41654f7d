package com.dravaza.ingengenes.client.gui;

import com.dravaza.ingengenes.block.entity.CleaningTableBlockEntity;
import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.menu.LabMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * One screen for every lab station: slots, a progress arrow between input and output (output gets
 * a stronger frame). Everything variable comes from {@link LabMachine}:
 *
 * <ul>
 *   <li>empty input slots show a hint tooltip naming their role;
 *   <li>cleaning table: water gauge with its own tooltip;
 *   <li>the arrow shows a tooltip explaining the machine;
 *   <li>the origin of the sample in the first slot is printed above the player inventory.
 * </ul>
 */
public class LabMachineScreen extends AbstractContainerScreen<LabMachineMenu> {

    /**
     * The furnace texture supplies the empty arrow background; the ARROW sprite supplies the fill
     * drawn over it.
     */
    private static final ResourceLocation FURNACE =
            ResourceLocation.withDefaultNamespace("textures/gui/container/furnace.png");
    private static final ResourceLocation ARROW =
            ResourceLocation.withDefaultNamespace("container/furnace/burn_progress");
    /** Progress arrow position on the screen. */
    private static final int ARROW_X = 80, ARROW_Y = 34;
    /** Cleaning table: water gauge position on the screen. */
    private static final int WATER_X = 82, WATER_Y = 50;

    public LabMachineScreen(LabMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 176;
        imageHeight = 166;
        // 166 - 94 = 72, the y of the "Inventory" label.
        inventoryLabelY = imageHeight - 94;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
        // Name the role of an empty input slot, so the layout reads on its own.
        if (hoveredSlot instanceof LabMachineMenu.MachineSlot ms && !hoveredSlot.hasItem()
                && !ms.isOutput() && menu.getCarried().isEmpty()) {
            // The container slot index, not the menu slot index, selects the hint key.
            g.renderTooltip(font, Component.translatable(menu.kind.slotHintKey(hoveredSlot.getContainerSlot())),
                    mouseX, mouseY);
        }
        // Cleaning table: water gauge.
        if (menu.kind == LabMachine.CLEANING_TABLE
                && isHovering(WATER_X, WATER_Y, 6, 18, mouseX, mouseY)) {
            // The arguments are the current water and the gauge maximum of 8.
            g.renderTooltip(font, Component.translatable("gui.ingen_genes.fossil_cleaning_table.water",
                    menu.extra(), CleaningTableBlockEntity.MAX_WATER), mouseX, mouseY);
        }
        // Machine hint on the progress arrow: explains what the machine does.
        if (isHovering(ARROW_X, ARROW_Y, 24, 17, mouseX, mouseY)) {
            g.renderTooltip(font, Component.translatable("gui.ingen_genes." + menu.kind.id + ".hint"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = leftPos, y = topPos;
        panel(g, x, y, imageWidth, imageHeight);

        // Slot frames; output slots get the bigger frame.
        for (Slot slot : menu.slots) {
            boolean output = slot instanceof LabMachineMenu.MachineSlot ms && ms.isOutput();
            slotFrame(g, x + slot.x - 1, y + slot.y - 1, output);
        }
        // Flow arrow - vanilla furnace sprite.
        g.blit(FURNACE, x + ARROW_X - 1, y + ARROW_Y, 79, 34, 24, 17);
        // Fill width in pixels of the 24 px arrow. The sprite is cut to w px from its left edge,
        // so the arrow grows rightwards.
        int w = menu.progressScaled(24);
        if (w > 0) g.blitSprite(ARROW, 24, 16, 0, 0, x + ARROW_X - 1, y + ARROW_Y, w, 16);

        // Cleaning table: water gauge (fills from bottom, full at 8).
        if (menu.kind == LabMachine.CLEANING_TABLE) {
            int bx = x + WATER_X, by = y + WATER_Y;
            g.fill(bx, by, bx + 6, by + 18, 0xFF373737);
            // Clamped so a value above 8 cannot draw past the 16 px inner height.
            int water = Math.min(CleaningTableBlockEntity.MAX_WATER, menu.extra());
            // 2 px per unit of water: 5 gives 10 px.
            int h = water * 16 / CleaningTableBlockEntity.MAX_WATER;
            g.fill(bx + 1, by + 17 - h, bx + 5, by + 17, 0xFF3F76E4);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        super.renderLabels(g, mouseX, mouseY);
        // Progress in percent above the arrow.
        if (menu.progress() > 0) {
            // Integer percent: 30 of 200 shows "15%". Nothing is drawn while progress is 0.
            String pct = menu.progress() * 100 / menu.totalTime() + "%";
            // Centred on x 92, the middle of the arrow (80 + 12).
            g.drawString(font, pct, 92 - font.width(pct) / 2, 24, 0xFF404040, false);
        }

        // Origin of the sample in the first slot - scaled down, right-aligned above the player
        // inventory; hidden for raw samples and unidentified fossils.
        ItemStack first = menu.getSlot(0).getItem();
        // Null for items without sample data; the check below then skips the line.
        SampleData data = LabSampling.get(first);
        if (data != null && data.hasSpecies()) {
            // Raw samples always hide the origin. Fossils hide it only until identified.
            boolean hidden = first.getItem() instanceof SampleItem item && (item.isRaw()
                    || item.isFossil() && !data.identified());
            Component origin = Component.translatable("tooltip.ingen_genes.sample.origin")
                    .append(" ")
                    .append(hidden ? Component.translatable("part.ingen_genes.unknown")
                            : SampleItem.origin(data.ownOrigin()));
            float s = 0.75f;
            int w = Math.round(font.width(origin) * s);
            g.pose().pushPose();
            // Right edge at imageWidth - 7; the drawn width is capped at 95 px.
            g.pose().translate(imageWidth - 7 - Math.min(w, 95), inventoryLabelY + 1, 0);
            g.pose().scale(s, s, 1f);
            // Trimmed to 95 / 0.75 ≈ 127 unscaled px, so the scaled text stays within 95 px.
            g.drawString(font, font.substrByWidth(origin, Math.round(95 / s)).getString(),
                    0, 0, 0xFF5A4A2A, false);
            // Restores the pose so the scale and shift do not leak into later labels.
            g.pose().popPose();
        }
    }

    // --- shared panel language of the lab stations ---------------------------------

    /** Panel: 1 px black outline, C6C6C6 interior, white bevel top/left, dark grey bottom/right. */
    static void panel(GuiGraphics g, int x, int y, int w, int h) {
        // The two overlapping black rectangles leave the four corner pixels unfilled, which rounds
        // the outline.
        g.fill(x + 1, y, x + w - 1, y + h, 0xFF000000);
        g.fill(x, y + 1, x + w, y + h - 1, 0xFF000000);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC6C6C6);
        // The white bevel is 2 px on top and left; the dark fills then overwrite the bottom and
        // right edges.
        g.fill(x + 1, y + 1, x + w - 2, y + 3, 0xFFFFFFFF);
        g.fill(x + 1, y + 1, x + 3, y + h - 2, 0xFFFFFFFF);
        g.fill(x + 3, y + h - 3, x + w - 1, y + h - 1, 0xFF555555);
        g.fill(x + w - 3, y + 3, x + w - 1, y + h - 1, 0xFF555555);
    }

    /** Slot frame: vanilla 18x18 sunken area; the output gets an extra outer frame. */
    static void slotFrame(GuiGraphics g, int x, int y, boolean output) {
        if (output) {           // frame 4 px around the slot
            // Output frame: 26 × 26 starting 4 px outside the slot, dark top/left and white
            // bottom/right.
            g.fill(x - 4, y - 4, x + 22, y + 22, 0xFF8B8B8B);
            g.fill(x - 4, y - 4, x + 21, y - 3, 0xFF373737);
            g.fill(x - 4, y - 4, x - 3, y + 21, 0xFF373737);
            g.fill(x - 3, y + 21, x + 22, y + 22, 0xFFFFFFFF);
            g.fill(x + 21, y - 3, x + 22, y + 22, 0xFFFFFFFF);
        }
        // Dark top/left and white bottom/right make the 18 × 18 area look sunken.
        g.fill(x, y, x + 18, y + 18, 0xFF8B8B8B);
        g.fill(x, y, x + 17, y + 1, 0xFF373737);
        g.fill(x, y, x + 1, y + 17, 0xFF373737);
        g.fill(x + 1, y + 17, x + 18, y + 18, 0xFFFFFFFF);
        g.fill(x + 17, y + 1, x + 18, y + 18, 0xFFFFFFFF);
    }
}
