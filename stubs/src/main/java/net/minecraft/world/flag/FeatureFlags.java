// Stand-in for Minecraft 1.21.1's FeatureFlags: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.flag;

/** Experimental-feature switches; everything in the stand-in is vanilla. */
public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();

    private FeatureFlags() {
    }
}
