// Stand-in for Minecraft 1.21.1's DirectionProperty: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

/** A block-state property holding one of the given directions (default: the first). */
public class DirectionProperty extends Property<Direction> {

    private DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }

    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, List.of(values));
    }
}
