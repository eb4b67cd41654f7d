// Stand-in for Minecraft 1.21.1's TargetingConditions: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Which living entities an entity may pick: alive, not itself, within range (when set) and
 * passing the selector; combat conditions also skip creative players. There are no walls here, so
 * line of sight always holds.
 */
public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { this.combat = combat; }

    public static TargetingConditions forCombat() { return new TargetingConditions(true); }

    public static TargetingConditions forNonCombat() { return new TargetingConditions(false); }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() { return this; }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(@Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.isAlive()) return false;
        if (combat && target instanceof Player p && p.isCreative()) return false;
        if (selector != null && !selector.test(target)) return false;
        return source == null || range < 0.0 || source.distanceToSqr(target) <= range * range;
    }
}
