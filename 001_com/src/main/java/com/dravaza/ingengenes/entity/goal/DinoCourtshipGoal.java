/*
 * Pairs an in-love dinosaur with the nearest dinosaur that can mate with it within 16 blocks and
 * walks it over, re-pathing each tick while it is out of reach. Once within meeting distance the
 * dino stands still and counts display ticks. On the server, the male plays an animation and a
 * note particle every 30 ticks, and the female spawns the child at 100. The goal ends when either
 * dino is no longer in love, the partner dies, or the count passes 140. stop clears the partner
 * and the count for the next attempt.
 */
package com.dravaza.ingengenes.entity.goal;

import com.dravaza.ingengenes.entity.BaseDinoEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jetbrains.annotations.Nullable;

/** Mating: an in-love dino walks to the nearest willing partner, the male displays and the female spawns the child. */
public class DinoCourtshipGoal extends Goal {
    /**
     * The 16-block range matches the inflate(16) search box in findPartner, and partners are found
     * without needing line of sight.
     */
    private static final TargetingConditions PARTNER = TargetingConditions.forNonCombat().range(16.0D).ignoreLineOfSight();
    private static final int DISPLAY_TICKS = 100;

    private final BaseDinoEntity dino;

    @Nullable
    private BaseDinoEntity partner;

    /**
     * Ticks spent within meeting distance; walking ticks are not counted, and stop resets it to
     * zero.
     */
    private int display;

    public DinoCourtshipGoal(BaseDinoEntity dino) {
        this.dino = dino;
        // Claiming MOVE and LOOK keeps other goals that use those controls from steering the dino
        // during courtship.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.dino.isInLove() || this.dino.isDinoSleeping()) {
            return false;
        }
        this.partner = this.findPartner();
        return this.partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The extra 40 ticks cap the goal at 140 display ticks even if both dinos are still in
        // love after the spawn point.
        return this.partner != null
                && this.partner.isAlive()
                && this.partner.isInLove()
                && this.dino.isInLove()
                && this.display < DISPLAY_TICKS + 40;
    }

    @Override
    public void stop() {
        this.partner = null;
        this.display = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    /**
     * Returns a squared distance so it can be compared with distanceToSqr without a square root. A
     * width of 1.0 gives (1 + 2)² = 9, so the pair meet within 3 blocks.
     */
    private double meetDistance() {
        double width = this.dino.getBbWidth();
        return (width + 2.0D) * (width + 2.0D);
    }

    @Override
    public void tick() {
        if (this.partner == null) {
            return;
        }
        this.dino.getLookControl().setLookAt(this.partner, 10.0F, this.dino.getMaxHeadXRot());
        if (this.dino.distanceToSqr(this.partner) > this.meetDistance()) {
            this.dino.getNavigation().moveTo(this.partner, 0.8999999999999999D);
            return;
        }
        // Halts the path so the pair stand still while the display runs.
        this.dino.getNavigation().stop();
        this.display++;
        if (this.dino.level() instanceof ServerLevel server) {
            // The male periodically plays its display animation with a note particle.
            if (this.dino.isMale() && this.display % 30 == 1) {
                // The modulo check fires on display ticks 1, 31, 61, 91 and 121.
                this.dino.triggerAnim("action", "attack");
                server.sendParticles(ParticleTypes.NOTE,
                        this.dino.getX(), this.dino.getY() + this.dino.getBbHeight() + 0.3D, this.dino.getZ(),
                        1, 0.2D, 0.1D, 0.2D, 1.0D);
            }
            // Reached only after 100 ticks spent close together.
            if (this.display >= DISPLAY_TICKS && !this.dino.isMale()) {
                // Only the female spawns the child; the goal runs on both partners.
                this.dino.spawnChildFromBreeding(server, this.partner);
            }
        }
    }

    @Nullable
    private BaseDinoEntity findPartner() {
        List<? extends BaseDinoEntity> near = this.dino.level()
                .getNearbyEntities(BaseDinoEntity.class, PARTNER, this.dino,
                        this.dino.getBoundingBox().inflate(16.0D));
        double best = Double.MAX_VALUE;
        BaseDinoEntity found = null;
        for (BaseDinoEntity other : near) {
            // Both dinos must accept each other. The strict less-than keeps the first candidate
            // found when two are equally close.
            if (this.dino.canMate(other) && other.canMate(this.dino)
                    && this.dino.distanceToSqr(other) < best) {
                found = other;
                best = this.dino.distanceToSqr(other);
            }
        }
        // A null result makes canUse fail, so the goal does not start.
        return found;
    }
}
