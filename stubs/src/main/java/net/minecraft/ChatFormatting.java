// Stand-in for Minecraft 1.21.1's ChatFormatting: only what InGen Genes calls (stubs/, see README).
package net.minecraft;

/** Text colours and styles. */
public enum ChatFormatting {
    DARK_GREEN, DARK_AQUA, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
    BOLD, ITALIC, RESET
}
