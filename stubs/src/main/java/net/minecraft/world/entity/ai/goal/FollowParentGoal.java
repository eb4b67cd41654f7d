// Stand-in for Minecraft 1.21.1's FollowParentGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

/** A baby walks to the nearest adult of its type within 8 blocks while more than 3 blocks away. */
public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    @Nullable
    private Animal parent;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        if (!animal.isBaby()) return false;
        parent = null;
        double best = Double.MAX_VALUE;
        for (Animal a : animal.level().getEntitiesOfClass(Animal.class, animal.getBoundingBox().inflate(8.0, 4.0, 8.0),
                a -> a.getType() == animal.getType() && !a.isBaby() && a.isAlive())) {
            double d = animal.distanceToSqr(a);
            if (d < best) {
                best = d;
                parent = a;
            }
        }
        return parent != null && best >= 9.0;
    }

    @Override
    public boolean canContinueToUse() {
        if (parent == null || !animal.isBaby() || !parent.isAlive()) return false;
        double d = animal.distanceToSqr(parent);
        return d >= 9.0 && d <= 256.0;
    }

    @Override
    public void stop() { parent = null; }

    @Override
    public void tick() { if (parent != null) animal.getNavigation().moveTo(parent, speedModifier); }
}
