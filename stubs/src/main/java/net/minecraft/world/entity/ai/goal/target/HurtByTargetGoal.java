// Stand-in for Minecraft 1.21.1's HurtByTargetGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Targets whoever last hurt the mob (once per hit), until that attacker dies. */
public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private int timestamp = -1;

    public HurtByTargetGoal(Mob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != timestamp;
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        timestamp = mob.getLastHurtByMobTimestamp();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() { mob.setTarget(null); }
}
