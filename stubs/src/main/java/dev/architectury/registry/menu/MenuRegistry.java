// Stand-in for Architectury API's MenuRegistry: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry.menu;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Client screen factories for menu types. */
public final class MenuRegistry {
    /** Every registered factory by menu type, in registration order. */
    public static final Map<MenuType<?>, ScreenFactory<?, ?>> SCREEN_FACTORIES = new LinkedHashMap<>();

    private MenuRegistry() {}

    public static <H extends AbstractContainerMenu, S extends Screen> void registerScreenFactory(
            MenuType<? extends H> type, ScreenFactory<H, S> factory) {
        SCREEN_FACTORIES.put(type, factory);
    }

    /** Builds the screen for an opened menu. */
    @FunctionalInterface
    public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen> {
        S create(H menu, Inventory inventory, Component title);
    }
}
