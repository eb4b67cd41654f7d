// Stand-in for Minecraft 1.21.1's MenuScreens: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Where the client looks up the screen for a menu type. */
public final class MenuScreens {
    private MenuScreens() {}

    /** Builds the screen for an opened menu. */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
