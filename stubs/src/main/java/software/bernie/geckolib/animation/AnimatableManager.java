// Stand-in for GeckoLib's AnimatableManager: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

/** The controllers of one animatable, registered through registerControllers when created. */
public class AnimatableManager<T extends GeoEntity> {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoEntity animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<?> c : registrar.controllers) controllers.put(c.getName(), c);
    }

    /** Triggers the animation on the named controller, or on every controller when null. */
    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<?> c : controllers.values()) {
            if (controllerName == null || controllerName.equals(c.getName())) c.tryTriggerAnimation(animName);
        }
    }

    /** Collects the controllers an animatable registers. */
    public static final class ControllerRegistrar {
        private final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.add(controller);
            return this;
        }
    }
}
