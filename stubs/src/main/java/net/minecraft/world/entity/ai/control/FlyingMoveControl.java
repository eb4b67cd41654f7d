// Stand-in for Minecraft 1.21.1's FlyingMoveControl: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Flies a mob straight toward the wanted position at speedModifier times FLYING_SPEED blocks per
 * tick, without gravity. With no position wanted, a mob that does not hover in place gets its
 * gravity back and comes down.
 */
public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (!wanted) {
            if (!hoversInPlace) mob.setNoGravity(false);
            return;
        }
        wanted = false;
        mob.setNoGravity(true);
        mob.setDeltaMovement(stepTowards(wantedY, Attributes.FLYING_SPEED));
    }
}
