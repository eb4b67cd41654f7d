/*
 * Shows a paged book as two-page spreads, where spread s holds pages 2s and 2s + 1 of
 * GuideContent.PAGES and spreadCount() bounds the spread index. init positions the book, render
 * draws it and dispatches each page to a drawer by its kind, and every page turn from arrows, the
 * contents tab, contents rows, wheel or keys goes through goTo, which clamps, plays the page sound
 * and stores the spread in a static field so the next opening resumes there. Catalog pages look up
 * per-species data in the CatalogData given to the constructor. Text areas shrink their scale
 * until the text fits.
 */
package com.dravaza.ingengenes.client.gui;

import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.CatalogData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;

/**
 * The Ingen Field Guide — the book item's screen. An open two-page spread
 * turned with the arrows, A / D, the arrow keys, Home / End or the mouse
 * wheel; the contents page links to every chapter. Pages: cover, contents,
 * text chapters, species pages with a portrait, and catalog pages that render
 * the CatalogData handed in on open.
 */
public class FieldGuideScreen extends Screen {
    /**
     * One 512 by 256 atlas holding the open book at (0, 0) and the arrow sprites further right;
     * TEX_W and TEX_H are passed to blit so the u and v values below are plain pixel offsets.
     */
    private static final ResourceLocation BOOK = rl("textures/gui/field_guide.png");
    private static final ResourceLocation LOGO = rl("icon.png"); // 400x400 Ingen mark
    private static final int TEX_W = 512;
    private static final int TEX_H = 256;

    // The open book in the atlas.
    private static final int BOOK_W = 280;
    private static final int BOOK_H = 180;
    private static final int PAGE_W = 118;
    /**
     * Page origins relative to the book's left edge; the right page starts 132 px after the left
     * one.
     */
    private static final int LEFT_X = 15;   // left page, book-relative
    private static final int RIGHT_X = 147;
    private static final int CONTENT_Y = 14;
    /**
     * Body text is drawn at y + TEXT_Y - CONTENT_Y, which is 20 px below the page origin, with
     * TEXT_H px of height before drawWrapped shrinks or cuts it.
     */
    private static final int TEXT_Y = 34;   // body starts below the printed header
    private static final int TEXT_H = 122;

    // Page-turn arrows under each page.
    private static final int ARROW_W = 23;
    private static final int ARROW_H = 13;
    private static final int ARROW_Y = 160;
    /**
     * Left-arrow sprite at u 312 and right-arrow sprite at u 288; adding ARROW_V_OFF as v picks
     * the hovered sprite drawn directly beneath each one.
     */
    private static final int PREV_U = 312;
    private static final int NEXT_U = 288;
    private static final int ARROW_V_OFF = 13;

    private static final int INK = 0xFF3B2A1A;
    private static final int INK_SOFT = 0xFF6B5638;
    private static final int GOLD = 0xFF9A6A12;

    /** Spread shown after the last open in this session. */
    private static int lastSpread = 0;

    /**
     * Clamped per instance because the stored spread may be out of range, for example lastSpread 9
     * with 5 spreads opens on spread 4; with no spreads at all min gives -1 and max lifts it to 0.
     */
    private int spread = Math.max(0, Math.min(GuideContent.spreadCount() - 1, lastSpread));
    /**
     * Book top-left corner in screen pixels, set by init; all hit tests and drawing are relative
     * to these.
     */
    private int left;
    private int top;

    private static void blitTex(GuiGraphics g, ResourceLocation tex, int x, int y, int u, int v, int w, int h, int texW, int texH) {
        g.blit(tex, x, y, u, v, w, h, texW, texH);
    }

    private static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath("ingen_genes", path);
    }

    private final CatalogData catalog;

    public FieldGuideScreen() {
        this(CatalogData.EMPTY);
    }

    /**
     * A null catalog is replaced by EMPTY, so drawCatalog can call get without a null check and
     * shows every catalog page as locked.
     */
    public FieldGuideScreen(CatalogData catalog) {
        super(Component.translatable("item.ingen_genes.ingen_field_guide"));
        this.catalog = catalog != null ? catalog : CatalogData.EMPTY;
    }

    @Override
    protected void init() {
        // Runs on open and on every resize, so the book stays centred: a 427 px wide screen gives
        // left = (427 - 280) / 2 = 73.
        left = (width - BOOK_W) / 2;
        top = (height - BOOK_H) / 2;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background, book, the two pages, page numbers, arrows, then the
        // contents tab, each drawn over what came before.
        renderBackground(g, mouseX, mouseY, partialTick);

        // The open book.
        blitTex(g, BOOK, left, top, 0, 0, BOOK_W, BOOK_H, TEX_W, TEX_H);

        // Needs PAGES to hold at least 2 * spreadCount() entries; the last spread reads index 2 *
        // spreadCount() - 1.
        drawPage(g, GuideContent.PAGES.get(spread * 2), left + LEFT_X, top + CONTENT_Y, mouseX, mouseY);
        drawPage(g, GuideContent.PAGES.get(spread * 2 + 1), left + RIGHT_X, top + CONTENT_Y, mouseX, mouseY);

        // Page numbers.
        drawCentered(g, Component.literal(String.valueOf(spread * 2 + 1)), left + LEFT_X + PAGE_W / 2, top + ARROW_Y + 3, INK_SOFT);
        // One-based page numbers, so spread 3 shows 7 and 8.
        drawCentered(g, Component.literal(String.valueOf(spread * 2 + 2)), left + RIGHT_X + PAGE_W / 2, top + ARROW_Y + 3, INK_SOFT);

        // Page turners per side — only where a page actually turns to.
        if (spread > 0) {
            boolean hover = inside(mouseX, mouseY, prevX(), top + ARROW_Y, ARROW_W, ARROW_H);
            blitTex(g, BOOK, prevX(), top + ARROW_Y, PREV_U, hover ? ARROW_V_OFF : 0, ARROW_W, ARROW_H, TEX_W, TEX_H);
        }
        if (spread < GuideContent.spreadCount() - 1) {
            boolean hover = inside(mouseX, mouseY, nextX(), top + ARROW_Y, ARROW_W, ARROW_H);
            blitTex(g, BOOK, nextX(), top + ARROW_Y, NEXT_U, hover ? ARROW_V_OFF : 0, ARROW_W, ARROW_H, TEX_W, TEX_H);
        }

        // Contents tab under the book.
        Component contents = Component.translatable("gui.ingen_genes.guide.contents");
        // The tab is centred under the book; its hover box reaches 3 px past the text on each side
        // and starts 2 px above it, the same box mouseClicked tests at top + BOOK_H + 3.
        int cx = left + (BOOK_W - font.width(contents)) / 2;
        int cy = top + BOOK_H + 5;
        boolean hoverContents = inside(mouseX, mouseY, cx - 3, cy - 2, font.width(contents) + 6, 12);
        g.drawString(font, contents, cx, cy, hoverContents ? 0xFFFFD27A : 0xFFD8C9A8, true);
    }

    private void drawPage(GuiGraphics g, GuideContent.Page page, int x, int y, int mouseX, int mouseY) {
        // COVER, CONTENTS, SPECIES, CATALOG and PARTS have their own drawers; every other kind
        // gets a title and its translated body text.
        switch (page.kind()) {
            case COVER -> drawCover(g, x, y);
            case CONTENTS -> drawContents(g, x, y, mouseX, mouseY);
            case SPECIES -> drawSpecies(g, page, x, y);
            case CATALOG -> drawCatalog(g, page, x, y);
            case PARTS -> drawParts(g, page, x, y);
            default -> {
                drawTitle(g, page, x, y);
                drawWrapped(g, Component.translatable(page.bodyKey()), x, y + TEXT_Y - CONTENT_Y, PAGE_W, TEXT_H, INK);
            }
        }
    }

    private void drawCover(GuiGraphics g, int x, int y) {
        // The Ingen mark (400x400 source), centred; then the versioned branding.
        g.blit(LOGO, x + (PAGE_W - 64) / 2, y + 6, 64, 64, 0.0F, 0.0F, 400, 400, 400, 400);
        drawCenteredScaled(g, Component.translatable("guide.ingen_genes.cover.title"), x + PAGE_W / 2, y + 82, 1.25F, INK);
        drawCenteredScaled(g, Component.translatable("guide.ingen_genes.cover.subtitle"), x + PAGE_W / 2, y + 100, 0.8F, GOLD);
        drawCenteredScaled(g, Component.translatable("guide.ingen_genes.cover.version", "2.0.19"), x + PAGE_W / 2, y + 132, 0.7F, INK_SOFT);
    }

    private void drawContents(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        drawCenteredScaled(g, Component.translatable("gui.ingen_genes.guide.contents"), x + PAGE_W / 2, y + 2, 1.1F, INK);
        g.fill(x + 6, y + 15, x + PAGE_W - 6, y + 16, 0x66705532);

        // Each row's hover band starts 2 px above the text and is rowStep() - 2 px tall;
        // mouseClicked rebuilds the same rows on the right page of spread 0, so the two must stay
        // in step and the contents page must sit at index 1.
        int rowY = y + 24;
        for (GuideContent.Chapter chapter : GuideContent.CHAPTERS) {
            boolean hover = inside(mouseX, mouseY, x, rowY - 2, PAGE_W, rowStep() - 2);
            Component title = Component.translatable(chapter.titleKey());
            int color = hover ? GOLD : INK;
            g.drawString(font, title, x + 4, rowY, color, false);
            // chapter.page() is a zero-based page index, shown one-based to match the printed page
            // numbers.
            Component number = Component.literal(String.valueOf(chapter.page() + 1));
            g.drawString(font, number, x + PAGE_W - 4 - font.width(number), rowY, INK_SOFT, false);
            if (hover) {
                g.fill(x + 4, rowY + 9, x + PAGE_W - 4, rowY + 10, 0x88705532);
            }
            rowY += rowStep();
        }
        // The tip is drawn only if the rows end by y + 118: five chapters at the 16 px cap end at
        // 24 + 80 = 104, six end at 120, so the tip appears only with five or fewer chapters.
        if (rowY <= y + 118) {
            drawWrapped(g, Component.translatable("gui.ingen_genes.guide.tip"), x + 4, y + 118, PAGE_W - 8, 40, INK_SOFT);
        }
    }

    /** Contents row height: 130 px shared by the chapters, kept between 11 and 16. */
    private static int rowStep() {
        // For example 10 chapters give 130 / 10 = 13 px and 3 chapters give 43, capped to 16; the
        // inner max keeps an empty chapter list from dividing by zero.
        return Math.max(11, Math.min(16, 130 / Math.max(1, GuideContent.CHAPTERS.size())));
    }

    private void drawSpecies(GuiGraphics g, GuideContent.Page page, int x, int y) {
        drawTitle(g, page, x, y);

        // The 112x64 portrait in a framed box.
        int px = x + 3;
        // The portrait starts 20 px below the page origin inside a 2 px dark frame and a 1 px
        // light frame; its texture path comes from the page id and the whole 112 by 64 image is
        // drawn.
        int py = y + CONTENT_Y + 6;
        g.fill(px - 2, py - 2, px + 112 + 2, py + 64 + 2, 0x55705532);
        g.fill(px - 1, py - 1, px + 112 + 1, py + 64 + 1, 0x33FFF6DC);
        blitTex(g, rl("textures/gui/guide/" + page.id() + ".png"), px, py, 0, 0, 112, 64, 112, 64);

        // Info line in gold at y + 90 with 22 px, then the body at y + 112 with 50 px; drawWrapped
        // shrinks either one to fit.
        drawWrapped(g, Component.translatable(page.infoKey()), x, y + 90, PAGE_W, 22, GOLD);
        drawWrapped(g, Component.translatable(page.bodyKey()), x, y + 112, PAGE_W, 50, INK);
    }

    private void drawCatalog(GuiGraphics g, GuideContent.Page page, int x, int y) {
        // No entry for this page's id means the species is undiscovered: a placeholder page is
        // drawn and the method returns before reading any entry data.
        CatalogData.Entry entry = catalog.get(page.id());
        if (entry == null) {
            // Undiscovered: the book keeps quiet about parts you haven't earned.
            Component title = Component.translatable("guide.ingen_genes.catalog.locked_title");
            drawCenteredScaled(g, title, x + PAGE_W / 2, y + 2, 1.15F, INK_SOFT);
            g.fill(x + 6, y + 15, x + PAGE_W - 6, y + 16, 0x66705532);
            g.fill(x + PAGE_W / 2 - 20, y + 30, x + PAGE_W / 2 + 20, y + 70, 0x22705532);
            drawCenteredScaled(g, Component.literal("?"), x + PAGE_W / 2, y + 40, 2.5F, INK_SOFT);
            drawWrapped(g, Component.translatable("guide.ingen_genes.catalog.locked"), x + 4, y + 80, PAGE_W - 8, 60, INK_SOFT);
            return;
        }

        // titleFor gives a Component, so this calls the Component overload of drawTitle and takes
        // the title as a species page would.
        drawTitle(g, page.titleFor(GuideContent.Kind.SPECIES), x, y);
        Component summary = Component.translatable("guide.ingen_genes.catalog.summary",
                entry.found().size(), entry.partCount(), entry.count());
        drawWrapped(g, summary, x + 2, y + CONTENT_Y + 5, PAGE_W - 4, 10, GOLD);

        // Rows start 31 px below the page origin, 9 px apart at 0.62 scale; only parts the entry
        // has are listed, found ones with a check mark in ink, the rest with a dot in soft ink.
        int rowY = y + TEXT_Y - 3;
        float s = 0.62f;
        PoseStack pose = g.pose();
        for (BodyPart part : BodyPart.FOSSIL_PARTS) {
            if (!entry.has(part)) continue;
            boolean found = entry.hasFound(part);
            MutableComponent line = Component.literal(found ? "\u2714 " : "\u00B7 ")
                    .append(Component.translatable(part.translationKey()))
                    .append(" (").append(Component.translatable("rarity.ingen_genes." + entry.rarity(part))).append(") ")
                    .append(genesOf(part));
            // Push and pop around each row keep its translate and scale from reaching later draws.
            pose.pushPose();
            pose.translate(x + 2, rowY, 0);
            pose.scale(s, s, 1.0F);
            g.drawString(font, line, 0, 0, found ? INK : INK_SOFT, false);
            pose.popPose();
            rowY += 9;
        }
    }

    /**
     * The "parts & genes" reference: every body part once, a bold part name
     * followed by its genes in plain style, on a single scaled text line.
     */
    private void drawParts(GuiGraphics g, GuideContent.Page page, int x, int y) {
        drawTitle(g, page, x, y);
        // Lists every fossil part regardless of the catalog, 9 px per row from y + 21; the note
        // follows 2 px below the last row.
        int rowY = y + 21;
        float s = 0.62f;
        PoseStack pose = g.pose();
        for (BodyPart part : BodyPart.FOSSIL_PARTS) {
            // Siblings inherit their parent's style, so only the name part is bold.
            MutableComponent line = Component.empty()
                    .append(Component.translatable(part.translationKey()).withStyle(ChatFormatting.BOLD))
                    .append(Component.literal(": "))
                    .append(genesOf(part));
            pose.pushPose();
            pose.translate(x + 2, rowY, 0);
            pose.scale(s, s, 1.0F);
            g.drawString(font, line, 0, 0, INK, false);
            pose.popPose();
            rowY += 9;
        }
        drawWrapped(g, Component.translatable("guide.ingen_genes.catalog_parts.note"),
                x + 2, rowY + 2, PAGE_W - 4, 16, INK_SOFT);
    }

    /** A part's good genes as a preformatted "a, b". */
    private static MutableComponent genesOf(BodyPart part) {
        // Locus numbers map to gene keys as 100 + locus * 10, so locus 3 becomes
        // gene.ingen_genes.130.short; the separator goes before every gene but the first, and a
        // part with no loci gives an empty component.
        MutableComponent out = Component.empty();
        int[] loci = part.goodLoci();
        for (int i = 0; i < loci.length; i++) {
            if (i > 0) out.append(", ");
            out.append(Component.translatable("gene.ingen_genes." + (100 + loci[i] * 10) + ".short"));
        }
        return out;
    }

    private void drawTitle(GuiGraphics g, Component title, int x, int y) {
        // Titles wider than 100 px at normal size are drawn at 0.9, the rest at 1.15; a 110 px
        // title ends up about 99 px wide.
        drawCenteredScaled(g, title, x + PAGE_W / 2, y + 2, font.width(title) > 100 ? 0.9F : 1.15F, INK);
        g.fill(x + 6, y + 15, x + PAGE_W - 6, y + 16, 0x66705532);
    }

    private void drawTitle(GuiGraphics g, GuideContent.Page page, int x, int y) {
        Component title = Component.translatable(page.titleKey());
        drawCenteredScaled(g, title, x + PAGE_W / 2, y + 2, font.width(title) > 100 ? 0.9F : 1.15F, INK);
        g.fill(x + 6, y + 15, x + PAGE_W - 6, y + 16, 0x66705532);
    }

    /** Word-wrapped text, clamped to the area (guide only — scales down to fit). */
    private void drawWrapped(GuiGraphics g, Component text, int x, int y, int w, int h, int color) {
        // Shrink the text step by step until it fits the area; at the smallest
        // scale the lines that still don't fit are cut off.
        float[] scales = {1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f};
        int lineStep = font.lineHeight + 1;
        for (int i = 0; i < scales.length; i++) {
            float s = scales[i];
            // Wrapping at w / s keeps the scaled lines within w: w = 118 at scale 0.8 wraps at 148
            // unscaled pixels.
            List<FormattedCharSequence> lines = font.split(text, Math.round(w / s));
            boolean last = i == scales.length - 1;
            // A scale is used once all lines fit in h; otherwise the next smaller one is tried,
            // and the last scale draws whether it fits or not.
            if (!(lines.size() * lineStep * s <= h) && !last) continue;
            // Whole lines that fit in h, at least one; with a 10 px line step, h = 50 at scale 1
            // allows 5 lines and any lines after that are dropped.
            int maxLines = Math.max(1, (int) (h / (lineStep * s)));
            PoseStack pose = g.pose();
            pose.pushPose();
            pose.translate(x, y, 0);
            pose.scale(s, s, 1.0F);
            for (int l = 0; l < lines.size() && l < maxLines; l++) {
                g.drawString(font, lines.get(l), 0, l * lineStep, color, false);
            }
            pose.popPose();
            return;
        }
    }

    private void drawCentered(GuiGraphics g, Component text, int cx, int y, int color) {
        // Half the width is rounded down by integer division, so odd widths sit half a pixel left
        // of centre.
        g.drawString(font, text, cx - font.width(text) / 2, y, color, false);
    }

    private void drawCenteredScaled(GuiGraphics g, Component text, int cx, int y, float scale, int color) {
        PoseStack pose = g.pose();
        pose.pushPose();
        pose.translate(cx, y, 0);
        pose.scale(scale, scale, 1.0F);
        // The offset is in unscaled units before the scale applies, so the text stays centred on
        // cx at any scale.
        g.drawString(font, text, -font.width(text) / 2, 0, color, false);
        pose.popPose();
    }

    private int prevX() {
        // The left arrow sits 2 px in from the left page's edge.
        return left + LEFT_X + 2;
    }

    private int nextX() {
        // Right-aligned under the right page: 147 + 118 - 23 - 2 = 240 px from the book's left
        // edge.
        return left + RIGHT_X + PAGE_W - ARROW_W - 2;
    }

    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Half-open box: the left and top edges count as inside, the right and bottom edges do
        // not.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void goTo(int newSpread) {
        // Clamping makes out-of-range targets harmless; turning back from spread 0 or forward from
        // the last spread changes nothing and plays no sound.
        int clamped = Math.max(0, Math.min(GuideContent.spreadCount() - 1, newSpread));
        if (clamped != spread) {
            spread = clamped;
            // Saved in the static field so the next guide opened in this session starts on this
            // spread.
            lastSpread = clamped;
            Minecraft.getInstance().getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1.0F));
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Only the left button turns pages; checks run in order previous arrow, next arrow,
        // contents tab, contents rows, and other clicks go to the superclass.
        if (button == 0) {
            if (spread > 0 && inside(mx, my, prevX(), top + ARROW_Y, ARROW_W, ARROW_H)) {
                goTo(spread - 1);
                return true;
            }
            if (spread < GuideContent.spreadCount() - 1
                    && inside(mx, my, nextX(), top + ARROW_Y, ARROW_W, ARROW_H)) {
                goTo(spread + 1);
                return true;
            }
            Component contents = Component.translatable("gui.ingen_genes.guide.contents");
            int cx = left + (BOOK_W - font.width(contents)) / 2;
            if (inside(mx, my, cx - 3, top + BOOK_H + 3, font.width(contents) + 6, 12)) {
                goTo(0);
                return true;
            }
            // The contents page is a set of links: every row turns straight to its chapter.
            if (spread == 0) {
                int rowY = top + CONTENT_Y + 24;
                for (GuideContent.Chapter chapter : GuideContent.CHAPTERS) {
                    if (inside(mx, my, left + RIGHT_X, rowY - 2, PAGE_W, rowStep() - 2)) {
                        goTo(chapter.page() / 2);
                        return true;
                    }
                    rowY += rowStep();
                }
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
        if (scrollY != 0) {
            // Scrolling down (negative scrollY) turns forward; each event moves exactly one spread
            // whatever its size.
            goTo(spread + (scrollY < 0 ? 1 : -1));
            return true;
        }
        return super.mouseScrolled(mx, my, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // A and the left arrow go back, D and the right arrow go forward; every other key goes to
        // the superclass, which still handles closing the screen.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT || keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_A) {
            goTo(spread - 1);
            return true;
        }
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT || keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_D) {
            goTo(spread + 1);
            return true;
        }
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_HOME) {
            goTo(0);
            return true;
        }
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_END) {
            // The last spread, which goTo clamps to 0 when there are no spreads.
            goTo(GuideContent.spreadCount() - 1);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
