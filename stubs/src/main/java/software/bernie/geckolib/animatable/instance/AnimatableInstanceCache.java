// Stand-in for GeckoLib's AnimatableInstanceCache: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

import org.jetbrains.annotations.Nullable;

/** Holds one animatable's manager, created (and its controllers registered) on first use. */
public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    @Nullable
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    public AnimatableManager<?> getManager() {
        if (manager == null) manager = new AnimatableManager<>(animatable);
        return manager;
    }
}
