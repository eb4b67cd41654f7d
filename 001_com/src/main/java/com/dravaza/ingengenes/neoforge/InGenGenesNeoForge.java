/*
 * NeoForge entry point for the "ingen_genes" mod. The constructor runs the shared initialization
 * and then attaches a listener for the entity attribute creation event on the mod bus. When that
 * event fires, the handler supplies a default attribute set for each entity type. Most dinos get
 * theirs from BaseDinoEntity.attributesFor with a name string, and the pteranodon uses its own
 * factory. A list of further dinos is keyed by registry path, and the gene animal map passes each
 * animal to GeneAnimalEntity.attributesFor.
 */
package com.dravaza.ingengenes.neoforge;

import com.dravaza.ingengenes.InGenGenes;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.GeneAnimalEntity;
import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.registry.ModRegistries;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@Mod("ingen_genes")
public final class InGenGenesNeoForge {
    public InGenGenesNeoForge(IEventBus modEventBus) {
        // Shared initialization runs before the listener is attached; the handler itself runs only
        // later, when the bus posts the attribute event.
        InGenGenes.init();
        modEventBus.addListener(this::registerAttributes);
    }

    /**
     * Default attributes for every dino and gene animal entity type.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Each get() resolves an already registered entity type, and the string passed must be a
        // name that attributesFor recognises.
        event.put(ModRegistries.VELOCIRAPTOR.get(), BaseDinoEntity.attributesFor("velociraptor").build());
        event.put(ModRegistries.DEINONYCHUS.get(), BaseDinoEntity.attributesFor("deinonychus").build());
        event.put(ModRegistries.GALLIMIMUS.get(), BaseDinoEntity.attributesFor("gallimimus").build());
        event.put(ModRegistries.DILOPHOSAURUS.get(), BaseDinoEntity.attributesFor("dilophosaurus").build());
        event.put(ModRegistries.TYRANNOSAURUS.get(), BaseDinoEntity.attributesFor("tyrannosaurus").build());
        event.put(ModRegistries.SPINOSAURUS.get(), BaseDinoEntity.attributesFor("spinosaurus").build());
        event.put(ModRegistries.TRICERATOPS.get(), BaseDinoEntity.attributesFor("triceratops").build());
        event.put(ModRegistries.BRACHIOSAURUS.get(), BaseDinoEntity.attributesFor("brachiosaurus").build());
        event.put(ModRegistries.STEGOSAURUS.get(), BaseDinoEntity.attributesFor("stegosaurus").build());
        event.put(ModRegistries.ANKYLOSAURUS.get(), BaseDinoEntity.attributesFor("ankylosaurus").build());
        // This is the one type here built without attributesFor.
        event.put(ModRegistries.PTERANODON.get(), PteranodonEntity.createPteranodonAttributes().build());
        event.put(ModRegistries.CARNOTAURUS.get(), BaseDinoEntity.attributesFor("carnotaurus").build());
        event.put(ModRegistries.PARASAUROLOPHUS.get(), BaseDinoEntity.attributesFor("parasaurolophus").build());
        event.put(ModRegistries.PACHYCEPHALOSAURUS.get(), BaseDinoEntity.attributesFor("pachycephalosaurus").build());
        event.put(ModRegistries.COMPSOGNATHUS.get(), BaseDinoEntity.attributesFor("compsognathus").build());
        event.put(ModRegistries.MICRORAPTOR.get(), BaseDinoEntity.attributesFor("microraptor").build());
        // The registry path of each entry, the name after the namespace, is the key passed to
        // attributesFor.
        for (RegistrySupplier<EntityType<BaseDinoEntity>> dino : ModRegistries.DINOS_2_0_19) {
            event.put(dino.get(), BaseDinoEntity.attributesFor(dino.getId().getPath()).build());
        }
        // Gene animals
        ModRegistries.GENE_ANIMALS.forEach((animal, type) ->
                event.put(type.get(), GeneAnimalEntity.attributesFor(animal).build()));
    }

}
