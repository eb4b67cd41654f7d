package com.dravaza.ingengenes.tab;

import com.dravaza.ingengenes.items.ModItemsFabric;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Creative Tab for Fabric.
 * <p>
 * Registers directly into the vanilla registry at class-load time
 * (no DeferredRegister needed). Call {@link #init()} to trigger registration.
 */
public class ModCreativeTabFabric {
    /**
     * "Ingen Genes" creative tab.
     * Icon is the Velociraptor Spawn Egg.
     * Contains all spawn eggs + DNA Strand + Gene Syringe + Amber Fragment.
     * <p>
     * Registered immediately when this class is initialized.
     */
    public static final CreativeModeTab INGEN_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            new ResourceLocation("ingen_genes", "ingen_tab"),
            CreativeModeTab.builder()
            .icon(() -> new ItemStack(ModItemsFabric.VELOCIRAPTOR_SPAWN_EGG))
            .title(Component.translatable("itemGroup.ingen_genes"))
            .displayItems((parameters, output) -> {
                // All 11 spawn eggs
                output.accept(ModItemsFabric.VELOCIRAPTOR_SPAWN_EGG);
                // Unlike the registry-object versions, these are direct field reads. They run only
                // when the display lambda is invoked, not when INGEN_TAB is registered at class
                // load. The display order follows the order of these calls.
                output.accept(ModItemsFabric.TYRANNOSAURUS_SPAWN_EGG);
                output.accept(ModItemsFabric.SPINOSAURUS_SPAWN_EGG);
                output.accept(ModItemsFabric.DILOPHOSAURUS_SPAWN_EGG);
                output.accept(ModItemsFabric.PACHYCEPHALOSAURUS_SPAWN_EGG);
                output.accept(ModItemsFabric.TRICERATOPS_SPAWN_EGG);
                output.accept(ModItemsFabric.ANKYLOSAURUS_SPAWN_EGG);
                output.accept(ModItemsFabric.BRACHIOSAURUS_SPAWN_EGG);
                output.accept(ModItemsFabric.PARASAUROLOPHUS_SPAWN_EGG);
                output.accept(ModItemsFabric.GALLIMIMUS_SPAWN_EGG);
                // The order and entries match the Forge and NeoForge tabs, so a change here
                // belongs in all three.
                output.accept(ModItemsFabric.PTERANODON_SPAWN_EGG);
                // Utility items
                output.accept(ModItemsFabric.DNA_STRAND);
                // Accepting the same item twice makes vanilla reject the tab contents when they
                // are built, so each item appears once. New items go here as well as in
                // ModItemsFabric.
                output.accept(ModItemsFabric.GENE_SYRINGE);
                output.accept(ModItemsFabric.AMBER_FRAGMENT);
            })
            .build());

    /**
     * Force-loads this class to trigger static-field registration.
     */
    public static void init() {
        // Registration is handled by the static field initializer above.
        // Calling this ensures the class is loaded and INGEN_TAB is registered.
    }
}
