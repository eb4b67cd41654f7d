// Stand-in for Minecraft 1.21.1's Font: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Measures and wraps text. No glyphs are loaded: every character counts as {@link #CHAR_WIDTH}
 * pixels, so layouts are predictable in tests.
 */
public class Font {
    /** Width of any character in the stand-in. */
    public static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** Word-wraps to lines of at most {@code maxWidth} px; a word longer than a line is cut. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > perLine) {
                    if (!line.isEmpty()) { lines.add(new FormattedCharSequence(line.toString())); line.setLength(0); }
                    lines.add(new FormattedCharSequence(word.substring(0, perLine)));
                    word = word.substring(perLine);
                }
                if (!line.isEmpty() && line.length() + 1 + word.length() > perLine) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                }
                if (!line.isEmpty()) line.append(' ');
                line.append(word);
            }
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }

    /** The longest start of the text that fits in {@code maxWidth} px, as plain text. */
    public Component substrByWidth(Component text, int maxWidth) {
        String s = text.getString();
        return Component.literal(s.substring(0, Math.min(s.length(), Math.max(0, maxWidth / CHAR_WIDTH))));
    }
}
