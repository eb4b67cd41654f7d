// Stand-in for Minecraft 1.21.1's Abilities: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.player;

/** What a player may do; instabuild is true in creative mode (items are not used up). */
public class Abilities {
    public boolean instabuild;
}
