// Stand-in for Minecraft 1.21.1's GenerationStep: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.levelgen;

/** The stages of world generation. */
public final class GenerationStep {
    private GenerationStep() {
    }

    /** The decoration stage a feature is placed in. */
    public enum Decoration {
        UNDERGROUND_ORES
    }
}
