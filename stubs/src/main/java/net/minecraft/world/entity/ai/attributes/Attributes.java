// Stand-in for Minecraft 1.21.1's Attributes: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.attributes;

/** The entity attributes the mod uses, each with its default and allowed range. */
public enum Attributes {
    MAX_HEALTH(20.0, 1.0, 1024.0),
    MOVEMENT_SPEED(0.7, 0.0, 1024.0),
    FLYING_SPEED(0.4, 0.0, 1024.0),
    ATTACK_DAMAGE(2.0, 0.0, 2048.0),
    STEP_HEIGHT(0.6, 0.0, 10.0),
    FOLLOW_RANGE(32.0, 0.0, 2048.0),
    SCALE(1.0, 0.0625, 16.0);

    private final double defaultValue;
    private final double min;
    private final double max;

    Attributes(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }

    /** Clamps a computed value into this attribute's range. */
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }
}
