// Stand-in for Minecraft 1.21.1's StateDefinition: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

/** The properties a block's states have; {@link #any()} is the state with every default value. */
public class StateDefinition<O, S> {

    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    /** A state with each property at its first value. */
    public S any() {
        return any;
    }

    /** Collects the properties a block declares in createBlockStateDefinition. */
    public static class Builder<O, S> {

        final O owner;
        final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        /** Builds the definition; {@code factory} makes the all-defaults state from the properties. */
        public StateDefinition<O, S> create(Function<List<Property<?>>, S> factory) {
            return new StateDefinition<>(factory.apply(List.copyOf(properties)));
        }
    }
}
