// Stand-in for Minecraft 1.21.1's Items: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the mod and its data (tags) name, registered under minecraft ids. */
public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item BRUSH = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("brush"),
            new Item(new Item.Properties().durability(64)));
    public static final Item WATER_BUCKET = register("water_bucket", 1);
    public static final Item BUCKET = register("bucket", 16);
    public static final Item EGG = register("egg", 16);
    public static final Item PAPER = register("paper", 64);
    public static final Item SPYGLASS = register("spyglass", 1);
    public static final Item BONE_MEAL = register("bone_meal", 64);
    public static final Item GRAVEL = register("gravel", 64);
    // Foods the tests feed.
    public static final Item BEEF = register("beef", 64);
    public static final Item WHEAT = register("wheat", 64);

    private Items() {
    }

    private static Item register(String id, int stack) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties().stacksTo(stack)));
    }
}
