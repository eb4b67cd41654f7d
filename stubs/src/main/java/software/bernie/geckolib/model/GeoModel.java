// Stand-in for GeckoLib's GeoModel: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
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
 * frame. Geo and animation files are read from {@code assets/} on the class path when first asked for.
 */
public abstract class GeoModel<T extends GeoEntity> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();
    private final Map<ResourceLocation, JsonObject> animations = new HashMap<>();
    private BakedGeoModel current;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** Called each frame after the animations are applied; nothing by default. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    /** The baked model for a model resource (one per resource); it becomes the model whose bones {@link #getBone} finds. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        current = baked.computeIfAbsent(location, l -> {
            BakedGeoModel model = new BakedGeoModel();
            for (JsonElement bone : read(l).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
                String name = bone.getAsJsonObject().get("name").getAsString();
                model.bones.put(name, new GeoBone(name));
            }
            return model;
        });
        return current;
    }

    /** The animations of an animation resource, by name. */
    public JsonObject getBakedAnimations(ResourceLocation location) {
        return animations.computeIfAbsent(location, l -> read(l).getAsJsonObject("animations"));
    }

    /** A geo or animation file; a missing one throws. */
    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Unable to find " + location);
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A bone of the model last baked, if it has one by that name. */
    public Optional<GeoBone> getBone(String name) {
        return current == null ? Optional.empty() : current.getBone(name);
    }
}
