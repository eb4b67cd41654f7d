// Stand-in for Minecraft 1.21.1's ServerLevelAccessor: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level;

/** A server-side level view, as Mob.finalizeSpawn gets it. */
public interface ServerLevelAccessor extends LevelAccessor {
}
