// Stand-in for GeckoLib's AnimationController: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

import org.jetbrains.annotations.Nullable;

/**
 * A named animation channel: its handler picks the current animation from an AnimationState;
 * triggerable animations are named one-shots started by triggerAnim. Nothing is played; the
 * chosen and triggered animations are only kept.
 */
public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    @Nullable
    private RawAnimation triggeredAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.stateHandler = handler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() { return name; }

    /** Runs the handler for one frame; a triggered animation plays over whatever it picks. */
    public PlayState process(AnimationState<T> state) {
        state.setController(this);
        PlayState result = stateHandler.handle(state);
        return triggeredAnimation != null ? PlayState.CONTINUE : result;
    }

    /** The handler's pick for this frame; the stand-in draws nothing, so it is not kept. */
    public void setAnimation(RawAnimation animation) {
    }

    public void setAnimationSpeed(double speed) {
    }

    /** Starts the named triggerable animation; false when this controller has none by that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        return true;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
