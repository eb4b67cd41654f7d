// Stand-in for Minecraft 1.21.1's PoseStack: only what InGen Genes calls (stubs/, see README).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A stack of transforms. The stand-in keeps a translation and a scale per entry (rotations are
 * only logged) and a log of every call, so tests can check what a renderer asked for.
 */
public class PoseStack {
    /** Every call in order, e.g. {@code "push"}, {@code "translate 0.5 1.0 0.5"}, {@code "rotate y 90.0"}. */
    public final List<String> log = new ArrayList<>();
    private final Deque<Pose> stack = new ArrayDeque<>(List.of(new Pose()));

    public void pushPose() {
        Pose top = last();
        Pose copy = new Pose();
        copy.x = top.x; copy.y = top.y; copy.z = top.z;
        copy.sx = top.sx; copy.sy = top.sy; copy.sz = top.sz;
        stack.push(copy);
        log.add("push");
    }

    /** Throws when only the base entry is left, as an unbalanced pop is a renderer bug. */
    public void popPose() {
        if (stack.size() <= 1) throw new IllegalStateException("PoseStack underflow");
        stack.pop();
        log.add("pop");
    }

    public Pose last() {
        return stack.peek();
    }

    /** Number of pushed entries still open (0 when balanced). */
    public int depth() {
        return stack.size() - 1;
    }

    public void translate(float x, float y, float z) {
        Pose p = last();
        p.x += x * p.sx; p.y += y * p.sy; p.z += z * p.sz;
        log.add("translate " + x + " " + y + " " + z);
    }

    public void scale(float x, float y, float z) {
        Pose p = last();
        p.sx *= x; p.sy *= y; p.sz *= z;
        log.add("scale " + x + " " + y + " " + z);
    }

    public void mulPose(Axis.Rotation rotation) {
        log.add("rotate " + rotation.axis() + " " + rotation.degrees());
    }

    /** One entry: accumulated translation and scale. */
    public static final class Pose {
        public float x, y, z;
        public float sx = 1f, sy = 1f, sz = 1f;
    }
}
