// Stand-in for Minecraft 1.21.1's Rarity: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

/** How rare an item looks in its tooltip. */
public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
