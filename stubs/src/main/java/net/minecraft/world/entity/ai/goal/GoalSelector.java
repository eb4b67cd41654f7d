// Stand-in for Minecraft 1.21.1's GoalSelector: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs goals by priority. Each tick: running goals that can no longer continue stop; then, in
 * priority order (lower number first), idle goals whose canUse passes start when each of their
 * flags is free or held by an interruptable goal of a larger priority number (which is stopped);
 * then every running goal ticks.
 */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.isRunning() && !w.getGoal().canContinueToUse()) stop(w);
        }
        for (WrappedGoal w : goals) {
            if (w.isRunning() || !canTakeFlags(w) || !w.getGoal().canUse()) continue;
            for (Goal.Flag flag : w.getGoal().getFlags()) {
                WrappedGoal holder = locks.get(flag);
                if (holder != null && holder.isRunning()) stop(holder);
                locks.put(flag, w);
            }
            w.running = true;
            w.getGoal().start();
        }
        for (WrappedGoal w : goals) { if (w.isRunning()) w.getGoal().tick(); }
    }

    private boolean canTakeFlags(WrappedGoal w) {
        for (Goal.Flag flag : w.getGoal().getFlags()) {
            WrappedGoal holder = locks.get(flag);
            if (holder != null && holder.isRunning()
                    && (holder.getPriority() <= w.getPriority() || !holder.getGoal().isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.getGoal().stop();
        locks.values().removeIf(holder -> holder == w);
    }

    /** A goal with its priority and running state. */
    public static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public int getPriority() { return priority; }

        public Goal getGoal() { return goal; }

        public boolean isRunning() { return running; }
    }
}
