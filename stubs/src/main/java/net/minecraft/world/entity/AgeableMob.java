// Stand-in for Minecraft 1.21.1's AgeableMob: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A mob with an age counter: negative while a baby (counting up to 0, adulthood), positive while
 * on breeding cooldown (counting down to 0), advanced once per server tick.
 */
public abstract class AgeableMob extends Mob {
    /** Age a new baby starts at: 20 minutes to grow up. */
    public static final int BABY_START_AGE = -24000;
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    @Nullable
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);

    public int getAge() { return age; }

    public void setAge(int age) {
        boolean wasBaby = this.age < 0;
        this.age = age;
        if (wasBaby != age < 0) refreshDimensions();
    }

    /** A baby grows the given number of seconds (never past adulthood). */
    public void ageUp(int seconds) { if (age < 0) setAge(Math.min(0, age + seconds * 20)); }

    @Override
    public boolean isBaby() { return age < 0; }

    public void setBaby(boolean baby) { setAge(baby ? BABY_START_AGE : 0); }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!level().isClientSide && isAlive()) {
            if (age < 0) setAge(age + 1);
            else if (age > 0) setAge(age - 1);
        }
    }
}
