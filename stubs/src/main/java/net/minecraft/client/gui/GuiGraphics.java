// Stand-in for Minecraft 1.21.1's GuiGraphics: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * The 2D drawing context of a screen. Nothing is drawn: every call is appended to {@link #drawn}
 * with the coordinates as given (the pose is not applied), so tests can read what a screen drew.
 */
public class GuiGraphics {
    /**
     * One draw call. {@code kind} is fill, blit, sprite, text, tooltip or item_tooltip; {@code text}
     * is the string, the tooltip lines joined by newlines, or the texture id; {@code w}/{@code h}
     * are the size (for text: the font width and line height); {@code color} is ARGB (0 for blits).
     */
    public record Drawn(String kind, String text, int x, int y, int w, int h, int color) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    /** Texts of the text calls, in order. */
    public List<String> strings() {
        return drawn.stream().filter(d -> d.kind().equals("text")).map(Drawn::text).toList();
    }

    /** Texts of the tooltip calls, in order. */
    public List<String> tooltips() {
        return drawn.stream().filter(d -> d.kind().endsWith("tooltip")).map(Drawn::text).toList();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", "", x1, y1, x2 - x1, y2 - y1, color));
    }

    /** Part of a 256x256 texture at (u, v). */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Drawn("blit", texture.toString(), x, y, width, height, 0));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", texture.toString(), x, y, width, height, 0));
    }

    /** A {@code uWidth} x {@code vHeight} region stretched to {@code width} x {@code height}. */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", texture.toString(), x, y, width, height, 0));
    }

    /** Part of a GUI sprite of the given size, starting at (u, v) of the sprite. */
    public void blitSprite(ResourceLocation sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y,
            int width, int height) {
        drawn.add(new Drawn("sprite", sprite.toString(), x, y, width, height, 0));
    }

    /** Returns the x just past the text. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn("text", text, x, y, font.width(text), font.lineHeight, color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y, color, dropShadow);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        drawn.add(new Drawn("tooltip", text.getString(), mouseX, mouseY, font.width(text), font.lineHeight, 0));
    }

    /** The tooltip of an item stack (the stand-in records the stack's text form). */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        drawn.add(new Drawn("item_tooltip", String.valueOf(stack), mouseX, mouseY, 0, font.lineHeight, 0));
    }

    public void renderComponentTooltip(Font font, List<? extends Component> lines, int mouseX, int mouseY) {
        String text = String.join("\n", lines.stream().map(Component::getString).toList());
        drawn.add(new Drawn("tooltip", text, mouseX, mouseY, 0, font.lineHeight * lines.size(), 0));
    }
}
