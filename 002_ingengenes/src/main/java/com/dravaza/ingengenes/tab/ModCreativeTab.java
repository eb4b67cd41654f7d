package com.dravaza.ingengenes.tab;

import com.dravaza.ingengenes.compat.TabHelper;
import com.dravaza.ingengenes.items.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative Tab for Forge.
 * <p>
 * Lists all spawn eggs, DNA strand, gene syringe, and amber fragment
 * in a single creative inventory tab.
 */
public class ModCreativeTab {
    /** DeferredRegister for creative mode tabs. */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            TabHelper.CREATIVE_MODE_TAB, "ingen_genes");

    /**
     * "Ingen Genes" creative tab. Icon is the Velociraptor Spawn Egg.
     * Contains all spawn eggs + DNA Strand + Gene Syringe + Amber Fragment.
     */
    public static final RegistryObject<CreativeModeTab> INGEN_TAB = TABS.register("ingen_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.VELOCIRAPTOR_SPAWN_EGG.get()))
                    .title(Component.translatable("itemGroup.ingen_genes"))
                    .displayItems((parameters, output) -> {
                        // All 11 spawn eggs
                        output.accept(ModItems.VELOCIRAPTOR_SPAWN_EGG.get());
                        // Entries appear in the tab in the order they are accepted here. The icon
                        // is set separately above, so reordering this list leaves the icon
                        // unchanged.
                        output.accept(ModItems.TYRANNOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItems.SPINOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItems.DILOPHOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItems.PACHYCEPHALOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItems.TRICERATOPS_SPAWN_EGG.get());
                        output.accept(ModItems.ANKYLOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItems.BRACHIOSAURUS_SPAWN_EGG.get());
                        output.accept(ModItems.PARASAUROLOPHUS_SPAWN_EGG.get());
                        output.accept(ModItems.GALLIMIMUS_SPAWN_EGG.get());
                        // Each get() runs only when the tab contents are built, which is after
                        // registration, so the registered items are resolved by then.
                        output.accept(ModItems.PTERANODON_SPAWN_EGG.get());
                        // Utility items
                        output.accept(ModItems.DNA_STRAND.get());
                        // Vanilla rejects a stack accepted twice in one tab, so list each item
                        // once. Keep this list matching the Fabric and NeoForge tabs so every
                        // loader shows the same items in the same order.
                        output.accept(ModItems.GENE_SYRINGE.get());
                        output.accept(ModItems.AMBER_FRAGMENT.get());
                    })
                    .build());
}
