// Stand-in for Minecraft 1.21.1's MoveControl: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Moves a mob toward the position its navigation wants, one tick per setWantedPosition: walking
 * sets the horizontal motion to speedModifier times MOVEMENT_SPEED blocks per tick, never past
 * the position.
 */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    /** Whether a position was wanted since the last tick. */
    protected boolean wanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.speedModifier = speedModifier;
        wanted = true;
    }

    public void tick() {
        if (!wanted) return;
        wanted = false;
        Vec3 step = stepTowards(mob.getY(), Attributes.MOVEMENT_SPEED);
        mob.setDeltaMovement(new Vec3(step.x, mob.getDeltaMovement().y, step.z));
    }

    /**
     * The motion toward the wanted position at height y, speedModifier times the speed attribute
     * long but not past it; turns the mob to face that way.
     */
    protected Vec3 stepTowards(double y, Attributes speed) {
        double dx = wantedX - mob.getX(), dy = y - mob.getY(), dz = wantedZ - mob.getZ();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double scale = Math.min(1.0, speedModifier * mob.getAttributeValue(speed) / Math.max(dist, 1.0E-6));
        if (dx != 0.0 || dz != 0.0) {
            mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
            mob.yBodyRot = mob.getYRot();
        }
        return new Vec3(dx * scale, dy * scale, dz * scale);
    }
}
