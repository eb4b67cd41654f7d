// Stand-in for Minecraft 1.21.1's MobSpawnType: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, BREEDING
}
