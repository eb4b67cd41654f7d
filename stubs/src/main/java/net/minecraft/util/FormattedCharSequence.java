// Stand-in for Minecraft 1.21.1's FormattedCharSequence: only what InGen Genes calls (stubs/, see README).
package net.minecraft.util;

/** One line of laid-out text, as the stand-in Font's split gives it: plain text without styles. */
public record FormattedCharSequence(String text) {}
