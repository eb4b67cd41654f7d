// Stand-in for Minecraft 1.21.1's MeleeAttackGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Chases the target and hits it when in melee range, at most once every 20 ticks. */
public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * The third argument is ignored in this stub, so the mob never stops chasing a target it
     * cannot see, unlike Minecraft's MeleeAttackGoal.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void start() {
        mob.setAggressive(true);
        mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        mob.setAggressive(false);
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (mob.isWithinMeleeAttackRange(target)) {
            mob.getNavigation().stop();
            if (ticksUntilNextAttack == 0) {
                ticksUntilNextAttack = 20;
                // The hit lands without a swing of the main hand, which Minecraft's goal plays
                // just before doHurtTarget.
                mob.doHurtTarget(target);
            }
        } else {
            mob.getNavigation().moveTo(target, speedModifier);
        }
    }
}
