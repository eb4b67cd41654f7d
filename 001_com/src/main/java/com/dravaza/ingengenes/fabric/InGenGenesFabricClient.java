/*
 * Wires up the client-only rendering and GUI pieces on Fabric. Entity renderers come from
 * DinoEntityRenderer.of with the same name keys the common side passes to attributesFor, so a
 * species' renderer and attributes line up by name. Each menu type is bound to a screen factory
 * that casts the generic menu to the class its screen expects. The incubator blocks then get a
 * block-entity renderer and the cutout render layer, and the egg and animal sample items get tint
 * functions. None of these registrations reads another's result.
 */
package com.dravaza.ingengenes.fabric;

import com.dravaza.ingengenes.client.DinoEggColors;
import com.dravaza.ingengenes.client.gui.IncubatorScreen;
import com.dravaza.ingengenes.client.gui.LabMachineScreen;
import com.dravaza.ingengenes.client.gui.LabStorageScreen;
import com.dravaza.ingengenes.client.renderer.DinoEntityRenderer;
import com.dravaza.ingengenes.client.renderer.IncubatorRenderer;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.item.AnimalSampleItem;
import com.dravaza.ingengenes.menu.IncubatorMenu;
import com.dravaza.ingengenes.menu.LabMachineMenu;
import com.dravaza.ingengenes.menu.LabStorageMenu;
import com.dravaza.ingengenes.registry.IncubationRegistries;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.RegistrySupplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EntityType;

/**
 * Fabric client entry point. Registers entity renderers, menu screens, the incubator
 * block-entity renderer, the incubator render layer and item color providers.
 */
public final class InGenGenesFabricClient implements ClientModInitializer {

    /**
     * Fabric runs this once, on the client only and after the common entry point, which makes it
     * the place for classes that exist only on the client.
     */
    @Override
    public void onInitializeClient() {
        // Each renderer key must equal the string the common entry point passes to attributesFor
        // for the same type, since both name the same species.
        EntityRendererRegistry.register(ModRegistries.VELOCIRAPTOR.get(), DinoEntityRenderer.of("velociraptor"));
        EntityRendererRegistry.register(ModRegistries.DEINONYCHUS.get(), DinoEntityRenderer.of("deinonychus"));
        EntityRendererRegistry.register(ModRegistries.GALLIMIMUS.get(), DinoEntityRenderer.of("gallimimus"));
        EntityRendererRegistry.register(ModRegistries.DILOPHOSAURUS.get(), DinoEntityRenderer.of("dilophosaurus"));
        EntityRendererRegistry.register(ModRegistries.TYRANNOSAURUS.get(), DinoEntityRenderer.of("tyrannosaurus"));
        EntityRendererRegistry.register(ModRegistries.SPINOSAURUS.get(), DinoEntityRenderer.of("spinosaurus"));
        EntityRendererRegistry.register(ModRegistries.TRICERATOPS.get(), DinoEntityRenderer.of("triceratops"));
        EntityRendererRegistry.register(ModRegistries.BRACHIOSAURUS.get(), DinoEntityRenderer.of("brachiosaurus"));
        EntityRendererRegistry.register(ModRegistries.STEGOSAURUS.get(), DinoEntityRenderer.of("stegosaurus"));
        EntityRendererRegistry.register(ModRegistries.ANKYLOSAURUS.get(), DinoEntityRenderer.of("ankylosaurus"));
        // Pteranodon uses the shared renderer factory like the other species even though its
        // attributes come from its own method.
        EntityRendererRegistry.register(ModRegistries.PTERANODON.get(), DinoEntityRenderer.of("pteranodon"));
        EntityRendererRegistry.register(ModRegistries.CARNOTAURUS.get(), DinoEntityRenderer.of("carnotaurus"));
        EntityRendererRegistry.register(ModRegistries.PARASAUROLOPHUS.get(), DinoEntityRenderer.of("parasaurolophus"));
        EntityRendererRegistry.register(ModRegistries.PACHYCEPHALOSAURUS.get(), DinoEntityRenderer.of("pachycephalosaurus"));
        EntityRendererRegistry.register(ModRegistries.COMPSOGNATHUS.get(), DinoEntityRenderer.of("compsognathus"));
        EntityRendererRegistry.register(ModRegistries.MICRORAPTOR.get(), DinoEntityRenderer.of("microraptor"));
        // Renderers for the batch-registered dinos are keyed by their registry path
        for (RegistrySupplier<EntityType<BaseDinoEntity>> dino : ModRegistries.DINOS_2_0_19) {
            // The key comes from getPath() of the supplier's id, just as the common side does for
            // attributes, so a species added to DINOS_2_0_19 gets its renderer with no edit here.
            EntityRendererRegistry.register(dino.get(), DinoEntityRenderer.of(dino.getId().getPath()));
        }
        // Gene animals
        ModRegistries.GENE_ANIMALS.forEach((animal, type) ->
                EntityRendererRegistry.register(type.get(), DinoEntityRenderer.of(animal.id)));

        // The seven entries from here through the sequencer, plus the calcifier, splicer and
        // purifier further down, all share LabMachineScreen; the cast means each of these menu
        // types must create a LabMachineMenu, or opening the screen throws ClassCastException.
        MenuRegistry.registerScreenFactory(LabRegistries.CLEANING_TABLE_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.CATALOG_TABLE_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.GRINDER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.AMBER_CUTTER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.EXTRACTOR_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.CENTRIFUGE_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.SEQUENCER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        // Fridge and archive are the two storage menus and open LabStorageScreen, so their menu
        // types must produce LabStorageMenu instances for the cast to hold.
        MenuRegistry.registerScreenFactory(LabRegistries.FRIDGE_MENU.get(),
                (menu, inv, title) -> new LabStorageScreen((LabStorageMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.ARCHIVE_MENU.get(),
                (menu, inv, title) -> new LabStorageScreen((LabStorageMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.CALCIFIER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.SPLICER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(LabRegistries.PURIFIER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen((LabMachineMenu) menu, inv, title));

        // All three incubator sizes open the same IncubatorScreen through an identical factory
        // that does not depend on size, so any difference between them is carried by the menu
        // itself.
        MenuRegistry.registerScreenFactory(IncubationRegistries.INCUBATOR_SMALL_MENU.get(),
                (menu, inv, title) -> new IncubatorScreen((IncubatorMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(IncubationRegistries.INCUBATOR_MEDIUM_MENU.get(),
                (menu, inv, title) -> new IncubatorScreen((IncubatorMenu) menu, inv, title));
        MenuRegistry.registerScreenFactory(IncubationRegistries.INCUBATOR_LARGE_MENU.get(),
                (menu, inv, title) -> new IncubatorScreen((IncubatorMenu) menu, inv, title));

        // Registers one renderer for the incubator block-entity type; IncubatorRenderer::new
        // serves as the provider, called with the renderer context whenever renderers are built.
        BlockEntityRendererRegistry.register(IncubationRegistries.INCUBATOR_BE.get(), IncubatorRenderer::new);

        // Cutout discards fully transparent texels, so see-through parts of the three incubator
        // models render as holes instead of opaque faces; a block left out of this call stays in
        // the default solid layer.
        BlockRenderLayerMap.INSTANCE.putBlocks(RenderType.cutout(),
                IncubationRegistries.INCUBATOR_SMALL.get(),
                IncubationRegistries.INCUBATOR_MEDIUM.get(),
                IncubationRegistries.INCUBATOR_LARGE.get());

        // DinoEggColors::color acts as the item tint function for all three egg sizes, taking the
        // stack and tint index and returning an RGB value.
        ColorProviderRegistry.ITEM.register(DinoEggColors::color,
                IncubationRegistries.DINO_EGG_SMALL.get(),
                IncubationRegistries.DINO_EGG_MEDIUM.get(),
                IncubationRegistries.DINO_EGG_LARGE.get());

        // The sample, DNA and genes items share one tint function, so all three are tinted by the
        // same AnimalSampleItem.fillColor logic.
        ColorProviderRegistry.ITEM.register(AnimalSampleItem::fillColor,
                LabRegistries.ANIMAL_SAMPLE.get(),
                LabRegistries.ANIMAL_DNA.get(),
                LabRegistries.ANIMAL_GENES.get());
    }
}
