// Stand-in for Minecraft 1.21.1's FlyingPathNavigation: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Flies a mob straight toward a point or an entity: like walking, but the height counts too. */
public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob); }

    @Override
    protected double distanceTo(Vec3 point) {
        double dy = point.y - mob.getY(), flat = super.distanceTo(point);
        return Math.sqrt(flat * flat + dy * dy);
    }
}
