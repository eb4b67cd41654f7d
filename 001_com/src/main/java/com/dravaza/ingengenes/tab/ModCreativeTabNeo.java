/*
 * Declares a NeoForge deferred register holding a single creative-mode tab in the "ingen_genes"
 * namespace, together with its lazily built contents. The registered supplier first makes a
 * builder, then attaches an icon, then a translated title, then a display-items generator, and
 * finally builds the tab. Because the icon stack and every item are read from ModItemsNeo only
 * inside lambdas, those registry objects must already be filled when the tab is built or opened,
 * not when this class loads.
 */
package com.dravaza.ingengenes.tab;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;
import com.dravaza.ingengenes.compat.TabHelper;
import com.dravaza.ingengenes.items.ModItemsNeo;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryObject;

public class ModCreativeTabNeo {
    /**
     * TABS has to be registered on the mod event bus for INGEN_TAB to resolve; the namespace given
     * here becomes the prefix of the tab id, ingen_genes:ingen_tab.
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
                                            () -> new ItemStack(ModItemsNeo.VELOCIRAPTOR_SPAWN_EGG.get())),
                                    SRGHelper.translatable("itemGroup.ingen_genes")),
                            (CreativeModeTab.DisplayItemsGenerator) (parameters, output) -> {
                                // Spawn eggs
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.VELOCIRAPTOR_SPAWN_EGG.get());
                                // Accept order is display order, and the generator is called again
                                // each time the tab contents are generated, so every listed item
                                // is looked up fresh on each call.
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.TYRANNOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.SPINOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.DILOPHOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.PACHYCEPHALOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.TRICERATOPS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.ANKYLOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.BRACHIOSAURUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.PARASAUROLOPHUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.GALLIMIMUS_SPAWN_EGG.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.PTERANODON_SPAWN_EGG.get());
                                // The DNA strand, gene syringe and amber fragment come after all
                                // eleven eggs; leaving an item out of this list keeps it out of
                                // the tab.
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.DNA_STRAND.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.GENE_SYRINGE.get());
                                SRGHelper2.tabOutputAccept(output, ModItemsNeo.AMBER_FRAGMENT.get());
                            })));
}
