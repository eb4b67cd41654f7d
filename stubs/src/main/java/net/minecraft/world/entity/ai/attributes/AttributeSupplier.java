// Stand-in for Minecraft 1.21.1's AttributeSupplier: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** The base attribute values an entity type starts with. */
public class AttributeSupplier {
    private final Map<Attributes, Double> baseValues;

    private AttributeSupplier(Map<Attributes, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new EnumMap<>(baseValues));
    }

    /** Fresh attribute instances for one entity. */
    public Map<Attributes, AttributeInstance> createInstances() {
        Map<Attributes, AttributeInstance> out = new EnumMap<>(Attributes.class);
        baseValues.forEach((a, v) -> out.put(a, new AttributeInstance(a, v)));
        return out;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);

        /** Adds the attribute with its default value, or sets a new base value. */
        public Builder add(Attributes attribute) {
            return add(attribute, attribute.getDefaultValue());
        }

        public Builder add(Attributes attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
