// Stand-in for Minecraft 1.21.1's MobCategory: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE, MISC
}
