// Stand-in for Minecraft 1.21.1's PanicGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** For 100 ticks after being hurt by a mob, runs to a random spot away from it. */
public class PanicGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;

    public PanicGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return mob.getLastHurtByMob() != null && mob.tickCount - mob.getLastHurtByMobTimestamp() < 100;
    }

    @Override
    public void start() {
        LivingEntity attacker = mob.getLastHurtByMob();
        double dx = mob.getX() - attacker.getX();
        double dz = mob.getZ() - attacker.getZ();
        double len = Math.max(0.001, Math.sqrt(dx * dx + dz * dz));
        double run = 5.0 + mob.getRandom().nextInt(6);
        mob.getNavigation().moveTo(mob.getX() + dx / len * run, mob.getY(), mob.getZ() + dz / len * run, speedModifier);
    }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
}
