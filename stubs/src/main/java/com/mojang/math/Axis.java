// Stand-in for Minecraft 1.21.1's Axis: only what InGen Genes calls (stubs/, see README).
package com.mojang.math;

/** A rotation axis; {@link #rotationDegrees(float)} gives a rotation that a PoseStack logs. */
public final class Axis {
    public static final Axis YP = new Axis("y");
    public static final Axis ZP = new Axis("z");

    private final String name;

    private Axis(String name) {
        this.name = name;
    }

    public Rotation rotationDegrees(float degrees) {
        return new Rotation(name, degrees);
    }

    /** A rotation about a positive axis, in degrees. */
    public record Rotation(String axis, float degrees) {}
}
