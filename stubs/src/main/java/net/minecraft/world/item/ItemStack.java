// Stand-in for Minecraft 1.21.1's ItemStack: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

/** A count of one item with its data components. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    /**
     * Wear is kept in this field rather than as a data component, so has() and get() never see a
     * damage component, unlike Minecraft, which stores wear as the DAMAGE component.
     */
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    /**
     * Reads only the item's default, so a MAX_STACK_SIZE component on the stack is ignored, unlike
     * Minecraft, which reads that component.
     */
    public int getMaxStackSize() {
        return item.getDefaultMaxStackSize();
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    /** Takes up to {@code amount} off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack out = copyWithCount(taken);
        shrink(taken);
        return out;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack out = new ItemStack(item, newCount);
        out.damage = damage;
        out.components.putAll(components);
        return out;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && BuiltInRegistries.ITEM.isInTag(tag, BuiltInRegistries.ITEM.getKey(item));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /** Sets a component, or removes it for null; returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : item.getName(this);
    }

    /** Wears the stack by {@code amount}; at its item's durability it breaks (onBreak, then one is used up). */
    public void hurtAndBreak(int amount, net.minecraft.server.level.ServerLevel level,
                             net.minecraft.server.level.ServerPlayer player, java.util.function.Consumer<Item> onBreak) {
        if (isEmpty() || item.getMaxDamage() <= 0) {
            return;
        }
        // The full amount is applied: the level and player are ignored, so Unbreaking and creative
        // mode never reduce or skip the wear as they do in Minecraft.
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBreak.accept(item);
            damage = 0;
            shrink(1);
        }
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Writes the item id, count, wear and every component that has a codec (encoded through it, kept
     * as JSON text under "components") into {@code outputTag}, a CompoundTag.
     */
    public Tag save(HolderLookup.Provider registries, Tag outputTag) {
        // Components are written as one JSON string, unlike Minecraft, which writes a nested
        // compound tag.
        CompoundTag tag = (CompoundTag) outputTag;
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        if (damage > 0) tag.putInt("damage", damage);
        JsonObject saved = new JsonObject();
        components.forEach((type, value) -> {
            if (type.codec() != null) saved.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type, value));
        });
        if (!saved.isEmpty()) tag.putString("components", saved.toString());
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(DataComponentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    /** Reads a stack that {@link #save} wrote, decoding each component through its codec; empty for an unknown item. */
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag saved = (CompoundTag) tag;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(saved.getString("id")));
        if (item == null) return Optional.empty();
        ItemStack stack = new ItemStack(item, saved.getInt("count"));
        stack.damage = saved.getInt("damage");
        if (saved.contains("components")) {
            JsonParser.parseString(saved.getString("components")).getAsJsonObject().entrySet().forEach(e ->
                    stack.decode(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey())), e.getValue()));
        }
        return Optional.of(stack);
    }

    private <T> void decode(DataComponentType<T> type, JsonElement json) {
        set(type, type.codec().decode(json));
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components.values());
    }
}
