// Stand-in for Minecraft 1.21.1's SpawnGroupData: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

/** Data shared by a group of mobs spawned together. */
public interface SpawnGroupData {
}
