package com.dravaza.ingengenes.registry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Shared ordering source for In Gen's creative tabs.
 *
 * <p>Registered items and custom stacks are grouped by {@link Category}, so a tab
 * can list machines, ores, fossils, genetics, storage blocks and dinosaurs as
 * separate sections.</p>
 *
 * <p>The {@link #fill} overloads supply entries in caller-specified category
 * order, so a tab declares its own layout instead of the category enum order
 * hard-coding it.</p>
 */
public final class InGenCatalog {
    public enum Category {
        MACHINES("machines"),
        ORES("ores"),
        FOSSILS("fossils"),
        GENETICS("genetics"),
        STORAGE("storage"),
        DINOSAURS("dinosaurs");

        public final String id;

        Category(String id) {
            this.id = id;
        }
    }

    private static final Map<Category, List<Supplier<? extends ItemLike>>> ENTRIES =
            new EnumMap<>(Category.class);
    private static final Map<Category, List<Supplier<ItemStack>>> STACKS =
            new EnumMap<>(Category.class);

    static {
        // Every category gets an empty list up front, so add, addStack, get and fill never see a
        // missing entry. A null category finds no list and fails with a NullPointerException.
        for (Category category : Category.values()) {
            ENTRIES.put(category, new ArrayList<>());
            STACKS.put(category, new ArrayList<>());
        }
    }

    private InGenCatalog() {
    }

    /**
     * Adds a registered item to one creative-tab category.
     */
    public static void add(Category category, Supplier<? extends ItemLike> item) {
        // Nothing removes duplicates. Adding the same supplier twice lists it twice in the tab.
        ENTRIES.get(category).add(item);
    }

    /**
     * Adds a custom stack to one category. Stacks are listed after the
     * category's registered items.
     */
    public static void addStack(Category category, Supplier<ItemStack> stack) {
        STACKS.get(category).add(stack);
    }

    /**
     * Internal helper for category-scoped filling: items first, then custom stacks.
     */
    private static void fillCategory(CreativeModeTab.Output output, Category category) {
        // Suppliers are resolved only here, at fill time, so entries can be added before the
        // registry objects behind them exist.
        for (Supplier<? extends ItemLike> entry : ENTRIES.get(category)) {
            output.accept(entry.get());
        }
        for (Supplier<ItemStack> stack : STACKS.get(category)) {
            output.accept(stack.get());
        }
    }

    /**
     * Adds the requested categories in the exact caller-specified order.
     */
    public static void fill(CreativeModeTab.Output output, Category... categories) {
        // Categories are filled exactly as passed. A repeated category is listed twice, and an
        // empty argument list adds nothing.
        for (Category category : categories) {
            fillCategory(output, category);
        }
    }

    /**
     * Adds every registered item in {@link Category} enum order. A tab with its
     * own order should use {@link #fill(CreativeModeTab.Output, Category...)}.
     */
    public static void fill(CreativeModeTab.Output output) {
        // Each category lists its registered items and then its custom stacks, in enum order.
        for (Category category : Category.values()) {
            fillCategory(output, category);
        }
    }

    /**
     * This returns the live backing list of registered items, without custom stacks. Changing it
     * changes what every tab lists.
     */
    public static List<Supplier<? extends ItemLike>> get(Category category) {
        return ENTRIES.get(category);
    }
}
