// Stand-in for Minecraft 1.21.1's PathNavigation: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Walks a mob straight toward a point or an entity (no path finding): each tick sets the
 * horizontal motion to speedModifier times the MOVEMENT_SPEED attribute, in blocks per tick.
 */
public class PathNavigation {
    private final Mob mob;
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

    @Nullable
    public Vec3 getTarget() { return target; }

    public void tick() {
        if (target == null) return;
        if (targetEntity != null) target = targetEntity.position();
        double dx = target.x - mob.getX();
        double dz = target.z - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        Vec3 d = mob.getDeltaMovement();
        if (dist <= Math.max(step, 0.1)) {
            mob.setDeltaMovement(new Vec3(dx, d.y, dz));
            target = null;
            targetEntity = null;
            return;
        }
        mob.setDeltaMovement(new Vec3(dx / dist * step, d.y, dz / dist * step));
        mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        mob.yBodyRot = mob.getYRot();
    }
}
