// Stand-in for Minecraft 1.21.1's DataComponents: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core.component;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** The vanilla item components the mod reads or writes. */
public final class DataComponents {
    /** A name is saved as its plain text. */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            Codec.of(name -> new JsonPrimitive(name.getString()), json -> Component.literal(json.getAsString())));
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", CustomData.CODEC);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String id, Codec<T> codec) {
        DataComponentType<T> type = DataComponentType.<T>builder().persistent(codec).build();
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(id), type);
    }
}
