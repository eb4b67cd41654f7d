// Stand-in for Minecraft 1.21.1's DataComponents: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

/** The vanilla item components the mod reads or writes. */
public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String id) {
        DataComponentType<T> type = DataComponentType.<T>builder().persistent(Codec.named(id)).build();
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(id), type);
    }
}
