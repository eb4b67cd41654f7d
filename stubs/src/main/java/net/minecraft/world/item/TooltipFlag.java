// Stand-in for Minecraft 1.21.1's TooltipFlag: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

/** Whether advanced tooltips (F3+H) are on. */
public enum TooltipFlag {
    NORMAL, ADVANCED
}
