// Stand-in for Minecraft 1.21.1's WaterAvoidingRandomStrollGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** Now and then (1 in 120 checks) walks to a random spot up to 10 blocks away. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final Mob mob;
    private final double speedModifier;

    public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() { return mob.getRandom().nextInt(120) == 0; }

    @Override
    public void start() {
        double x = mob.getX() + mob.getRandom().nextInt(21) - 10;
        double z = mob.getZ() + mob.getRandom().nextInt(21) - 10;
        mob.getNavigation().moveTo(x, targetY(), z, speedModifier);
    }

    /** The height of the spot, taken after its x and z: the mob's own for a walk. */
    protected double targetY() { return mob.getY(); }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    @Override
    public void stop() { mob.getNavigation().stop(); }
}
