// Stand-in for Minecraft 1.21.1's NearestAttackableTargetGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jetbrains.annotations.Nullable;

/**
 * On about 1 in randomInterval checks, targets the nearest entity of the class within
 * FOLLOW_RANGE that passes the selector (creative players excepted).
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final TargetingConditions conditions;
    @Nullable
    private LivingEntity target;

    /**
     * mustSee and mustReach are ignored in this stub, so a target need not be visible or
     * reachable, unlike in Minecraft's goal.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.conditions = TargetingConditions.forCombat().selector(selector);
        setFlags(EnumSet.of(Flag.TARGET));
    }

    private double range() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    @Override
    public boolean canUse() {
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) return false;
        conditions.range(range());
        target = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.level().getNearbyEntities(targetType, conditions, mob, mob.getBoundingBox().inflate(range(), 4.0, range()))) {
            double d = mob.distanceToSqr(e);
            if (d < best) {
                best = d;
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public void start() { mob.setTarget(target); }

    @Override
    public boolean canContinueToUse() {
        LivingEntity current = mob.getTarget();
        // Continuing only repeats the start conditions, without Minecraft's checks on team or
        // losing sight of the target.
        return current != null && conditions.test(mob, current);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        target = null;
    }
}
