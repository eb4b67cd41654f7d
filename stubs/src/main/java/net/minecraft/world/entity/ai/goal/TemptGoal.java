// Stand-in for Minecraft 1.21.1's TemptGoal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

/** Follows the nearest player within 10 blocks holding a tempting item in either hand. */
public class TemptGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private final Ingredient items;
    @Nullable
    private Player player;

    /**
     * canScare is ignored here, so a fast-moving player never scares the mob off, unlike
     * Minecraft's TemptGoal.
     */
    public TemptGoal(Mob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean tempts(Player p) {
        return p.isAlive() && (items.test(p.getItemInHand(InteractionHand.MAIN_HAND))
                || items.test(p.getItemInHand(InteractionHand.OFF_HAND)));
    }

    @Override
    public boolean canUse() {
        player = null;
        double best = 100.0;
        for (Player p : mob.level().getEntitiesOfClass(Player.class, mob.getBoundingBox().inflate(10.0), this::tempts)) {
            double d = mob.distanceToSqr(p);
            if (d <= best) {
                best = d;
                player = p;
            }
        }
        return player != null;
    }

    @Override
    public boolean canContinueToUse() {
        return player != null && tempts(player) && mob.distanceToSqr(player) <= 100.0;
    }

    @Override
    public void stop() {
        // No calm-down follows, so canUse may pick the player again on the next check, while
        // Minecraft's goal waits about 100 ticks first.
        player = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (player == null) return;
        mob.getLookControl().setLookAt(player, 30.0F, 30.0F);
        if (mob.distanceToSqr(player) < 6.25) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(player, speedModifier);
    }
}
