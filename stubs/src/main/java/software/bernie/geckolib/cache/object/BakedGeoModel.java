// Stand-in for GeckoLib's BakedGeoModel: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.cache.object;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** A loaded geo model: its bones by name. */
public class BakedGeoModel {
    /** The bones of the geo file; tests may put more in. */
    public final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }
}
