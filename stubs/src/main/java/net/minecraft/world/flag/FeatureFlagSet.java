// Stand-in for Minecraft 1.21.1's FeatureFlagSet: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.flag;

/** A set of enabled features; the stand-in has only the vanilla set. */
public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
