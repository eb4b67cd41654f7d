/*
 * Registers one creative-mode tab under the "ingen_genes" namespace through a deferred register,
 * so the tab is built only when the register fires, not at class load. The tab supplier chains
 * helper calls from the inside out: a fresh builder gets an icon, then a title, then a
 * display-items generator, and the result is built. Item lookups sit inside suppliers and the
 * generator lambda, so each RegistryObject is resolved only after item registration.
 */
package com.dravaza.ingengenes.tab;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;
import com.dravaza.ingengenes.compat.TabHelper;
import com.dravaza.ingengenes.items.ModItems;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {
    /**
     * Entries reach the game only once TABS is registered with the mod event bus; the second
     * argument is the namespace, so the tab id becomes ingen_genes:ingen_tab.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            TabHelper.CREATIVE_MODE_TAB, "ingen_genes");

    @SuppressWarnings("null")
    public static final RegistryObject<CreativeModeTab> INGEN_TAB = TABS.register("ingen_tab",
            () -> SRGHelper2.tabBuilderBuild(
                    SRGHelper.displayItems(
                            SRGHelper.title(
                                    SRGHelper.icon(
                                            SRGHelper.tabBuilder(),
                                            () -> new ItemStack(ModItems.VELOCIRAPTOR_SPAWN_EGG.get())),
                                    SRGHelper.translatable("itemGroup.ingen_genes")),
                            (CreativeModeTab.DisplayItemsGenerator) (parameters, output) -> {
                                // Spawn eggs
                                SRGHelper2.tabOutputAccept(output, ModItems.VELOCIRAPTOR_SPAWN_EGG.get());
                                // The generator runs whenever the tab contents are generated, and
                                // items are shown in the order they are accepted, so this sequence
                                // sets the tab layout.
                                SRGHelper2.tabOutputAccept(output, ModItems.TYRANNOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.SPINOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.DILOPHOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.PACHYCEPHALOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.TRICERATOPS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.ANKYLOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.BRACHIOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.PARASAUROLOPHUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.GALLIMIMUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.PTERANODON_SPAWN_EGG.get());
                                // The three non-egg items follow the eleven eggs; an item appears
                                // in this tab only if it is accepted here.
                                SRGHelper2.tabOutputAccept(output, ModItems.DNA_STRAND.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.GENE_SYRINGE.get());
                                SRGHelper2.tabOutputAccept(output, ModItems.AMBER_FRAGMENT.get());
                            })));
}
