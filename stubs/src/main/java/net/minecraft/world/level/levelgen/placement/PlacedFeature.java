// Stand-in for Minecraft 1.21.1's PlacedFeature: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.levelgen.placement;

/** A world-gen feature with its placement; the mod only names them by key (data/&lt;ns&gt;/worldgen/placed_feature). */
public final class PlacedFeature {
    private PlacedFeature() {
    }
}
