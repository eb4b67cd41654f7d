// Stand-in for Minecraft 1.21.1's LookControl: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

/** Turns a mob's head toward a wanted entity. */
public class LookControl {
    private final Mob mob;
    @Nullable
    private Entity lookAt;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity entity, float maxYaw, float maxPitch) { this.lookAt = entity; }

    public void tick() {
        if (lookAt == null) return;
        double dx = lookAt.getX() - mob.getX();
        double dz = lookAt.getZ() - mob.getZ();
        mob.yHeadRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        lookAt = null;
    }
}
