// Stand-in for Minecraft 1.21.1's SpawnEggItem: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/** An item that spawns one entity type, drawn in two colours. */
public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new HashMap<>();

    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        BY_ID.put(type, this);
    }

    /** The egg for an entity type, or null. */
    public static SpawnEggItem byId(EntityType<?> type) {
        return BY_ID.get(type);
    }

    /** Layer 0 is the background colour, any other layer the highlight. */
    public int getColor(int layer) {
        return layer == 0 ? backgroundColor : highlightColor;
    }
}
