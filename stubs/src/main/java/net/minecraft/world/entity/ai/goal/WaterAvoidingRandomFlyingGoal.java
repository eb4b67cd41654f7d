// Stand-in for Minecraft 1.21.1's WaterAvoidingRandomFlyingGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Now and then (1 in 120 checks) flies to a random spot up to 10 blocks away and 1 to 7 blocks up. */
public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {

    public WaterAvoidingRandomFlyingGoal(Mob mob, double speedModifier) { super(mob, speedModifier); }

    @Override
    protected double targetY() { return mob.getY() + 1 + mob.getRandom().nextInt(7); }
}
