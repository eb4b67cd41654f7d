// Stand-in for Minecraft 1.21.1's Screen: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * A GUI screen. {@link Minecraft#setScreen} sizes it and calls {@link #init()}; render and the
 * input methods are called by whoever drives the client (tests, in the stand-in).
 */
public class Screen {
    /** GLFW key code of Escape, which closes a screen. */
    private static final int KEY_ESCAPE = 256;

    /** Whether the stand-in treats a shift key as held; there is no keyboard, so tests set it. */
    public static boolean shiftHeld;

    protected final Component title;
    public int width;
    public int height;
    @Nullable
    protected Minecraft minecraft;
    protected Font font;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Lays the screen out for a window of the given GUI size; drops the old widgets first. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Draws the backdrop, then the widgets. */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (Button widget : widgets) widget.render(g, mouseX, mouseY, partialTick);
    }

    /** The dimmed backdrop behind a screen. */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, width, height, 0xC0101010);
    }

    public boolean isPauseScreen() {
        return true;
    }

    /** Offers the click to each widget until one takes it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /** Escape closes the screen. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public void onClose() {
        if (minecraft != null) minecraft.setScreen(null);
    }

    public static boolean hasShiftDown() {
        return shiftHeld;
    }
}
