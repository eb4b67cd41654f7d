// Stand-in for Minecraft 1.21.1's WalkAnimationState: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

/** Limb-swing position and speed, advanced as the entity moves. */
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    /** Moves the swing toward the given speed (horizontal distance walked this tick, scaled). */
    public void update(float targetSpeed, float factor) {
        speedOld = speed;
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }

    public float speed(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }

    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }
}
