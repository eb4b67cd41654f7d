// Stand-in for Minecraft 1.21.1's Direction: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core;

/** The six block faces with their unit steps; horizontal ones carry a yaw. */
public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1),
    NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX, stepY, stepZ;
    /** Horizontal index clockwise from south (0 = south, 1 = west, 2 = north, 3 = east); -1 for up/down. */
    private final int horizontal;

    Direction(int stepX, int stepY, int stepZ, int horizontal) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.horizontal = horizontal;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Yaw in degrees: south 0, west 90, north 180, east 270 (up/down give 0). */
    public float toYRot() {
        return Math.max(0, horizontal) * 90.0F;
    }

    /** The horizontal direction a yaw (degrees) points to. */
    public static Direction fromYRot(double yRot) {
        int index = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
        return switch (index) {
            case 0 -> SOUTH;
            case 1 -> WEST;
            case 2 -> NORTH;
            default -> EAST;
        };
    }
}
