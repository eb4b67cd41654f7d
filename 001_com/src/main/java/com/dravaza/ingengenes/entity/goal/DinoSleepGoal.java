/*
 * Puts a calm dinosaur to sleep at night, with a 1-in-120 chance on each check. start stops
 * navigation and sets the sleeping flag, and stop clears it. The goal keeps running only while it
 * is night, the dino is calm and the flag is still set. A dino already flagged as sleeping
 * restarts the goal whenever it is calm, after which daylight ends it.
 */
package com.dravaza.ingengenes.entity.goal;

import com.dravaza.ingengenes.entity.BaseDinoEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/** Drift into the sleep pose at night and nap until dawn or danger wakes us. */
public class DinoSleepGoal extends Goal {
    private final BaseDinoEntity dino;

    public DinoSleepGoal(BaseDinoEntity dino) {
        this.dino = dino;
        // Claiming JUMP as well as MOVE and LOOK keeps other goals from moving the dino while it
        // sleeps.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    private boolean calm() {
        // Having a target, a recent attacker, being off the ground, in water or lava, or carrying
        // a rider each break calm.
        return this.dino.getTarget() == null
                && this.dino.getLastHurtByMob() == null
                && this.dino.onGround()
                && !this.dino.isInWater()
                && !this.dino.isInLava()
                && !this.dino.isVehicle();
    }

    @Override
    public boolean canUse() {
        if (this.dino.isDinoSleeping()) {
            return this.calm(); // keep napping; waking logic lives in canContinueToUse
        }
        // The 1-in-120 roll makes a dino doze off gradually rather than on the first night check.
        return !this.dino.level().isDay() && this.calm() && this.dino.getRandom().nextInt(120) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.dino.level().isDay() && this.calm() && this.dino.isDinoSleeping();
    }

    @Override
    public void start() {
        this.dino.getNavigation().stop();
        this.dino.setDinoSleeping(true);
    }

    @Override
    public void stop() {
        this.dino.setDinoSleeping(false);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return false;
    }
}
