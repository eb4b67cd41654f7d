// Stand-in for Minecraft 1.21.1's ItemDisplayContext: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

/** How an item model is placed when drawn; FIXED is an item on display, as in a frame. */
public enum ItemDisplayContext {
    FIXED
}
