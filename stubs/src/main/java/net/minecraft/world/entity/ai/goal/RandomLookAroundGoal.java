// Stand-in for Minecraft 1.21.1's RandomLookAroundGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** Now and then (2% of checks) turns its head to a random direction for 20-39 ticks. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() { return mob.getRandom().nextFloat() < 0.02F; }

    @Override
    public boolean canContinueToUse() { return lookTime > 0; }

    @Override
    public void start() {
        lookTime = 20 + mob.getRandom().nextInt(20);
        mob.yHeadRot = mob.getRandom().nextFloat() * 360.0F - 180.0F;
    }

    @Override
    public void tick() { lookTime--; }
}
