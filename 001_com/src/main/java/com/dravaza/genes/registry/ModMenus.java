/*
 * Declares the hybridization lab menu type in a deferred register attached to the mod event bus.
 */
package com.dravaza.genes.registry;

import com.dravaza.genes.client.screen.HybridizationLabMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the menu types of the mod. */
public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "ingen_genes");

    /**
     * With IMenuTypeExtension.create, the menu constructor on the client also receives the extra
     * data buffer that the server writes when it opens the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<HybridizationLabMenu>> HYBRIDIZATION_LAB_MENU =
            MENUS.register("hybridization_lab", () -> IMenuTypeExtension.create(HybridizationLabMenu::new));

    private ModMenus() {}

    public static void register(final IEventBus modBus) {
        MENUS.register(modBus);
    }
}
