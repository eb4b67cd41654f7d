/*
 * Draws a read-only identity card for one dino in a 236 by 186 parchment panel centred on screen,
 * reading everything from the entity on each frame. The dino's lineage array supplies the parent
 * names shown as mother and father (slots 0 and 1), the parent DNA strings (slots 2 and 3) and the
 * generation (slot 4). Parent DNA is parsed here into genomes, so the six genes can be drawn as
 * stacked child, mother and father bars. A parent whose DNA is missing or unreadable just loses
 * its bars.
 */
package com.dravaza.ingengenes.client.gui;

import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.genetics.DinoMutation;
import com.dravaza.ingengenes.genetics.DnaGenome;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Player-facing identity card for one dino: name, sex, age, race, mutation
 * status, the six family-tree genes as child/mother/father bars with the
 * legend, and the parent/generation line.
 */
public class DinoInfoScreen extends Screen {
    /**
     * Panel size in GUI pixels; render centres it, so nothing else needs changing when the window
     * is resized.
     */
    private static final int W = 236;
    private static final int H = 186;
    /**
     * Row order of the gene table; each entry takes one 11 px row, so six genes use 66 px of the
     * panel height.
     */
    private static final int[] GENES = {
            DnaGenome.GENE_SIZE, DnaGenome.GENE_AGGRESSION, DnaGenome.GENE_SKIN,
            DnaGenome.GENE_SPEED_RACE, DnaGenome.GENE_NIGHT_VISION, DnaGenome.GENE_REGENERATION};

    private static final int INK = 0xFF3B2A1A;
    private static final int INK_SOFT = 0xFF6B5638;
    private static final int GOLD = 0xFF9A6A12;

    /**
     * Read afresh on every render call, so name, growth, mutation and genes update while the
     * screen stays open.
     */
    private final BaseDinoEntity dino;

    public DinoInfoScreen(BaseDinoEntity dino) {
        super(Component.translatable("gui.ingen_genes.dino_info.title"));
        this.dino = dino;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Nullable
    private static DnaGenome parse(String dna) {
        try {
            return dna.isEmpty() ? null : new DnaGenome(dna);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);

        // Integer centring: a 480 px wide screen gives x = (480 - 236) / 2 = 122.
        int x = (width - W) / 2;
        int y = (height - H) / 2;
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, 0xFF5A4022);
        g.fill(x, y, x + W, y + H, 0xFFF3E6C4);
        g.fill(x + 3, y + 3, x + W - 3, y + 4, 0x66705532);

        Component name = dino.getName();
        g.drawString(font, name, x + 8, y + 8, INK, false);
        // Right-aligned so the tag ends 8 px from the panel's right edge, whatever its width.
        String tag = dino.lineageName();
        g.drawString(font, tag, x + W - 8 - font.width(tag), y + 8, INK_SOFT, false);

        int ly = y + 22;
        Component sex = Component.translatable(
                dino.isMale() ? "gui.ingen_genes.dino_info.male" : "gui.ingen_genes.dino_info.female");
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.sex", sex), x + 8, ly, INK, false);
        // growth() is scaled by 100 and rounded, so 0.456 shows as 46.
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.age",
                Math.round(dino.growth() * 100.0F)), x + 124, ly, INK, false);
        ly += 11;
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.race",
                Component.translatable("race.ingen_genes." + dino.getVariant().getKey())), x + 8, ly, INK, false);
        ly += 11;
        DinoMutation mutation = dino.getMutation();
        // Any mutation other than NONE is drawn in purple instead of ink.
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.mutation",
                Component.translatable(mutation.translationKey())), x + 8, ly,
                mutation == DinoMutation.NONE ? INK : 0xFF8A2BA0, false);

        String[] lineage = dino.lineage();
        DnaGenome child = dino.genome();
        DnaGenome mother = parse(lineage[2]);
        DnaGenome father = parse(lineage[3]);

        ly += 15;
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.genes"), x + 8, ly, GOLD, false);
        ly += 11;
        for (int gene : GENES) {
            g.drawString(font, Component.literal(gene + " ")
                    .append(Component.translatable("gene.ingen_genes." + gene)), x + 8, ly, INK, false);
            // Bars start 116 px into the panel and are 90 px long, ending at x + 206; the child's
            // number is right-aligned past them at x + W - 8.
            int bx = x + 8 + 108;
            // Three 2 px bars at offsets 0, 3 and 6 fit inside the 11 px row: child green, mother
            // pink, father blue, matching the colours of the parent line below.
            bar(g, bx, ly, child.readLocusValue(gene), 0xFF2E8B57);
            if (mother != null) bar(g, bx, ly + 3, mother.readLocusValue(gene), 0xFFC0508A);
            if (father != null) bar(g, bx, ly + 6, father.readLocusValue(gene), 0xFF3A6AC0);
            String v = String.valueOf(child.readLocusValue(gene));
            g.drawString(font, v, x + W - 8 - font.width(v), ly, INK_SOFT, false);
            ly += 11;
        }
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.legend"), x + 8, ly, INK_SOFT, false);

        ly += 14;
        g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.parents"), x + 8, ly, GOLD, false);
        ly += 11;
        // Both parent names empty marks a wild dino; otherwise mother, father and generation sit
        // in columns at x + 8, x + 84 and x + 162.
        if (lineage[0].isEmpty() && lineage[1].isEmpty()) {
            g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.wild"), x + 8, ly, INK_SOFT, false);
        } else {
            g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.mother", lineage[0]), x + 8, ly, 0xFFC0508A, false);
            g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.father", lineage[1]), x + 8 + 76, ly, 0xFF3A6AC0, false);
            g.drawString(font, Component.translatable("gui.ingen_genes.dino_info.generation", lineage[4]), x + 8 + 154, ly, INK_SOFT, false);
        }
    }

    /**
     * A 90 px dark track with a filled length of value * 0.9 rounded on top, so 100 fills the
     * track and 50 fills 45 px.
     */
    private static void bar(GuiGraphics g, int x, int y, int value, int color) {
        g.fill(x, y, x + 90, y + 2, 0x33000000);
        g.fill(x, y, x + Math.round(value * 0.9f), y + 2, color);
    }
}
