// Stand-in for Minecraft 1.21.1's PathNavigation: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Walks a mob straight toward a point or an entity (no path finding): each tick hands the point
 * to the mob's move control, until the mob is within 0.1 blocks of it (not counting height).
 */
public class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
        this.targetEntity = entity;
        return true;
    }

    public void stop() {
        target = null;
        targetEntity = null;
        Vec3 d = mob.getDeltaMovement();
        mob.setDeltaMovement(new Vec3(0.0, d.y, 0.0));
    }

    public boolean isDone() { return target == null; }

    public void tick() {
        if (target == null) return;
        if (targetEntity != null) target = targetEntity.position();
        if (distanceTo(target) < 0.1) {
            target = null;
            targetEntity = null;
            return;
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }

    protected double distanceTo(Vec3 point) {
        double dx = point.x - mob.getX(), dz = point.z - mob.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }
}
