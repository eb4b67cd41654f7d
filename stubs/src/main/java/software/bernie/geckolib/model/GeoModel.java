// Stand-in for GeckoLib's GeoModel: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Names the geo model, texture and animation file of an animatable, and may adjust bones each
 * frame. The stand-in loads no files: each model resource gets an empty {@link BakedGeoModel}.
 */
public abstract class GeoModel<T extends GeoEntity> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();
    private BakedGeoModel current;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** Called each frame after the animations are applied; nothing by default. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    /** The baked model for a model resource (one per resource); it becomes the model whose bones {@link #getBone} finds. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        current = baked.computeIfAbsent(location, l -> new BakedGeoModel());
        return current;
    }

    /** A bone of the model last baked, if it has one by that name. */
    public Optional<GeoBone> getBone(String name) {
        return current == null ? Optional.empty() : current.getBone(name);
    }
}
