// Stand-in for Minecraft 1.21.1's Goal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One AI behaviour, run by a GoalSelector while canUse / canContinueToUse allow it. */
public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }

    /** Whether a goal of a higher priority (lower number) may take over its flags. */
    public boolean isInterruptable() { return true; }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public boolean requiresUpdateEveryTick() { return false; }

    public void setFlags(EnumSet<Flag> flags) { this.flags = EnumSet.copyOf(flags); }

    public EnumSet<Flag> getFlags() { return flags; }

    /** The controls a goal claims; two running goals never share one. */
    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
