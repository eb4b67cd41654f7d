/*
 * Builds the mod's single creative tab and attaches its deferred register to the mod event bus.
 * The tab takes its title from a translation key and shows the codex as its icon. It lists items
 * from ModItems and block items from ModBlocks, so those registers must be filled before the tab's
 * contents are built.
 */
package com.dravaza.genes.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the creative tab of the mod. */
public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ingen_genes");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.ingen_genes"))
            .icon(() -> new ItemStack(ModItems.INGEN_CODEX.get()))
            .displayItems((parameters, output) -> {
                output.accept(ModItems.INGEN_CODEX.get());
                output.accept(ModItems.DNA_SYRINGE.get());
                output.accept(ModItems.DNA_STRAND.get());
                output.accept(ModItems.AMBER_MOSQUITO.get());
                output.accept(ModItems.FOSSIL_PIECE.get());
                output.accept(ModBlocks.FOSSIL_BLOCK_ITEM.get());
                output.accept(ModBlocks.AMBER_BLOCK_ITEM.get());
                output.accept(ModBlocks.HYBRIDIZATION_LAB_ITEM.get());
            })
            .build());

    private ModCreativeTabs() {}

    public static void register(final IEventBus modBus) {
        TABS.register(modBus);
    }
}
