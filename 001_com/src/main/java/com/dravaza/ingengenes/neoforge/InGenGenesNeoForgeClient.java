/*
 * Client-side registration for the mod, run through three static handlers on the mod event bus.
 * One links each menu type to its screen class. Ten lab machine menus share LabMachineScreen, the
 * fridge and archive menus use LabStorageScreen, and the three incubator sizes use
 * IncubatorScreen. Another attaches item color functions to the dino eggs and to the animal
 * sample, DNA and gene items. The last registers entity renderers for the same dinos and gene
 * animals that get attributes in the common entry point, plus one block entity renderer for the
 * incubator.
 */
package com.dravaza.ingengenes.neoforge;

import com.dravaza.ingengenes.client.DinoEggColors;
import com.dravaza.ingengenes.client.gui.IncubatorScreen;
import com.dravaza.ingengenes.client.gui.LabMachineScreen;
import com.dravaza.ingengenes.client.gui.LabStorageScreen;
import com.dravaza.ingengenes.client.renderer.DinoEntityRenderer;
import com.dravaza.ingengenes.client.renderer.IncubatorRenderer;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.item.AnimalSampleItem;
import com.dravaza.ingengenes.registry.IncubationRegistries;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT limits this subscriber to the physical client, where the screen and renderer classes
 * imported here exist. The MOD bus is where these registration events are posted.
 */
@EventBusSubscriber(modid = "ingen_genes", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class InGenGenesNeoForgeClient {

    /**
     * All handlers are static and found through the annotation, so the class is never
     * instantiated.
     */
    private InGenGenesNeoForgeClient() {
    }

    /**
     * Each lambda takes the menu, the player inventory and the title and builds a screen; a new
     * menu type needs its own entry here to get a screen.
     */
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The same LabMachineScreen class serves every lab machine menu in this method, from the
        // cleaning table to the purifier.
        event.register(LabRegistries.CLEANING_TABLE_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.CATALOG_TABLE_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.GRINDER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.AMBER_CUTTER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.EXTRACTOR_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.CENTRIFUGE_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.SEQUENCER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        // The fridge and archive menus use the storage screen rather than the machine screen.
        event.register(LabRegistries.FRIDGE_MENU.get(),
                (menu, inv, title) -> new LabStorageScreen(menu, inv, title));
        event.register(LabRegistries.ARCHIVE_MENU.get(),
                (menu, inv, title) -> new LabStorageScreen(menu, inv, title));
        event.register(LabRegistries.CALCIFIER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.SPLICER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        event.register(LabRegistries.PURIFIER_MENU.get(),
                (menu, inv, title) -> new LabMachineScreen(menu, inv, title));
        // All three incubator sizes share one screen class.
        event.register(IncubationRegistries.INCUBATOR_SMALL_MENU.get(),
                (menu, inv, title) -> new IncubatorScreen(menu, inv, title));
        event.register(IncubationRegistries.INCUBATOR_MEDIUM_MENU.get(),
                (menu, inv, title) -> new IncubatorScreen(menu, inv, title));
        event.register(IncubationRegistries.INCUBATOR_LARGE_MENU.get(),
                (menu, inv, title) -> new IncubatorScreen(menu, inv, title));
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // One color function, DinoEggColors::color, covers all three egg sizes.
        event.register(DinoEggColors::color,
                IncubationRegistries.DINO_EGG_SMALL.get(),
                IncubationRegistries.DINO_EGG_MEDIUM.get(),
                IncubationRegistries.DINO_EGG_LARGE.get());
        // The sample, DNA and gene items share AnimalSampleItem::fillColor, so all three are
        // colored by one rule.
        event.register(AnimalSampleItem::fillColor,
                LabRegistries.ANIMAL_SAMPLE.get(), LabRegistries.ANIMAL_DNA.get(),
                LabRegistries.ANIMAL_GENES.get());
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The name given to DinoEntityRenderer.of matches the name used for the same type's
        // attributes in the common entry point.
        event.registerEntityRenderer(ModRegistries.VELOCIRAPTOR.get(), DinoEntityRenderer.of("velociraptor"));
        event.registerEntityRenderer(ModRegistries.DEINONYCHUS.get(), DinoEntityRenderer.of("deinonychus"));
        event.registerEntityRenderer(ModRegistries.GALLIMIMUS.get(), DinoEntityRenderer.of("gallimimus"));
        event.registerEntityRenderer(ModRegistries.DILOPHOSAURUS.get(), DinoEntityRenderer.of("dilophosaurus"));
        event.registerEntityRenderer(ModRegistries.TYRANNOSAURUS.get(), DinoEntityRenderer.of("tyrannosaurus"));
        event.registerEntityRenderer(ModRegistries.SPINOSAURUS.get(), DinoEntityRenderer.of("spinosaurus"));
        event.registerEntityRenderer(ModRegistries.TRICERATOPS.get(), DinoEntityRenderer.of("triceratops"));
        event.registerEntityRenderer(ModRegistries.BRACHIOSAURUS.get(), DinoEntityRenderer.of("brachiosaurus"));
        event.registerEntityRenderer(ModRegistries.STEGOSAURUS.get(), DinoEntityRenderer.of("stegosaurus"));
        event.registerEntityRenderer(ModRegistries.ANKYLOSAURUS.get(), DinoEntityRenderer.of("ankylosaurus"));
        // The pteranodon gets its attributes from its own factory, but here it uses the shared
        // renderer factory like the others.
        event.registerEntityRenderer(ModRegistries.PTERANODON.get(), DinoEntityRenderer.of("pteranodon"));
        event.registerEntityRenderer(ModRegistries.CARNOTAURUS.get(), DinoEntityRenderer.of("carnotaurus"));
        event.registerEntityRenderer(ModRegistries.PARASAUROLOPHUS.get(), DinoEntityRenderer.of("parasaurolophus"));
        event.registerEntityRenderer(ModRegistries.PACHYCEPHALOSAURUS.get(), DinoEntityRenderer.of("pachycephalosaurus"));
        event.registerEntityRenderer(ModRegistries.COMPSOGNATHUS.get(), DinoEntityRenderer.of("compsognathus"));
        event.registerEntityRenderer(ModRegistries.MICRORAPTOR.get(), DinoEntityRenderer.of("microraptor"));
        // As with attributes, the registry path serves as the renderer name for each dino in this
        // list.
        for (RegistrySupplier<EntityType<BaseDinoEntity>> dino : ModRegistries.DINOS_2_0_19) {
            event.registerEntityRenderer(dino.get(), DinoEntityRenderer.of(dino.getId().getPath()));
        }
        // Gene animals
        ModRegistries.GENE_ANIMALS.forEach((animal, type) ->
                event.registerEntityRenderer(type.get(), DinoEntityRenderer.of(animal.id)));
        // Incubator block entity
        event.registerBlockEntityRenderer(IncubationRegistries.INCUBATOR_BE.get(),
                IncubatorRenderer::new);
    }
}
