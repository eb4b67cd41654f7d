/*
 * Registers the mod's single creative tab on NeoForge under the "ingen_genes" namespace. TABS only
 * stores the supplier, so the tab is built when the register fires. The icon and contents are
 * lambdas, so the item lookups through ModItemsNeo wait until the tab is drawn or filled, which
 * comes after the items are registered.
 */
package com.dravaza.ingengenes.tab;

import com.dravaza.ingengenes.compat.TabHelper;
import com.dravaza.ingengenes.items.ModItemsNeo;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegistryObject;

/**
 * Creative Tab for NeoForge.
 * <p>
 * Uses NeoForge's own {@link DeferredRegister} API for registration.
 */
public class ModCreativeTabNeo {
    /** DeferredRegister for creative mode tabs. */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(TabHelper.CREATIVE_MODE_TAB, "ingen_genes");

    /**
     * "Ingen Genes" creative tab. Icon is the Velociraptor Spawn Egg.
     * Contains all spawn eggs + DNA Strand + Gene Syringe + Amber Fragment.
     */
    public static final RegistryObject<CreativeModeTab> INGEN_TAB = TABS.register("ingen_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItemsNeo.VELOCIRAPTOR_SPAWN_EGG.get()))
                    .title(Component.translatable("itemGroup.ingen_genes"))
                    .displayItems((parameters, output) -> {
                        // All 11 spawn eggs
                        output.accept(ModItemsNeo.VELOCIRAPTOR_SPAWN_EGG.get());
                        // The order of these accept calls is the order the items appear in the
                        // tab, so a new egg added here lands right after the Velociraptor.
                        output.accept(ModItemsNeo.TYRANNOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.SPINOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.DILOPHOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.PACHYCEPHALOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.TRICERATOPS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.ANKYLOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.BRACHIOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.PARASAUROLOPHUS_SPAWN_EGG.get());
                        output.accept(ModItemsNeo.GALLIMIMUS_SPAWN_EGG.get());
                        // Each get() needs the matching ModItemsNeo entry to be registered
                        // already, or it cannot resolve the item.
                        output.accept(ModItemsNeo.PTERANODON_SPAWN_EGG.get());
                        // Utility items
                        output.accept(ModItemsNeo.DNA_STRAND.get());
                        output.accept(ModItemsNeo.GENE_SYRINGE.get());
                        // Vanilla's tab output rejects the same stack being accepted twice, so
                        // every item in this list must be distinct.
                        output.accept(ModItemsNeo.AMBER_FRAGMENT.get());
                    })
                    .build());
}
