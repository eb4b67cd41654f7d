// Stand-in for Minecraft 1.21.1's BooleanProperty: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A true/false block-state property (default false). */
public class BooleanProperty extends Property<Boolean> {

    private BooleanProperty(String name) {
        super(name, List.of(false, true));
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
