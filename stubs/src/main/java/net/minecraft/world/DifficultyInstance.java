// Stand-in for Minecraft 1.21.1's DifficultyInstance: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world;

/** Local difficulty; the mod only passes it through to finalizeSpawn. */
public class DifficultyInstance {
}
