// Stand-in for Minecraft 1.21.1's SpawnPlacementTypes: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

/** Where natural spawns may be placed (here an enum of the placement types themselves). */
public enum SpawnPlacementTypes {
    ON_GROUND
}
