// Stand-in for GeckoLib's AnimationController: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * A named animation channel: its handler picks the current animation from an AnimationState;
 * triggerable animations are named one-shots started by triggerAnim. Nothing is played here.
 */
public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() { return name; }

    /** Whether this controller has the named triggerable animation to start (nothing plays here). */
    public boolean tryTriggerAnimation(String animName) {
        return triggerableAnimations.containsKey(animName);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
