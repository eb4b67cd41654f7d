/*
 * Fabric's common-side startup, where onInitialize runs in a fixed order: ModEntitiesFabric.init,
 * then default attributes for eleven species, GeneRegistry.bootstrap, item and creative-tab setup,
 * one DinoRegistry factory per species, and finally the spawn handler. The attribute and factory
 * steps read ModEntitiesFabric fields, so they come only after init has run. The same eleven
 * entity classes appear in both the attribute list and the factory list. Adding a species needs an
 * entry in both lists here and in the matching lists of the NeoForge entry class.
 */
package com.dravaza.ingengenes;

import com.dravaza.ingengenes.entity.AnkylosaurusEntity;
import com.dravaza.ingengenes.entity.BrachiosaurusEntity;
import com.dravaza.ingengenes.entity.DilophosaurusEntity;
import com.dravaza.ingengenes.entity.DinoRegistry;
import com.dravaza.ingengenes.entity.GallimimusEntity;
import com.dravaza.ingengenes.entity.PachycephalosaurusEntity;
import com.dravaza.ingengenes.entity.ParasaurolophusEntity;
import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.entity.SpinosaurusEntity;
import com.dravaza.ingengenes.entity.TriceratopsEntity;
import com.dravaza.ingengenes.entity.TyrannosaurusEntity;
import com.dravaza.ingengenes.entity.VelociraptorEntity;
import com.dravaza.ingengenes.events.DinoSpawnHandlerFabric;
import com.dravaza.ingengenes.genetics.GeneRegistry;
import com.dravaza.ingengenes.items.ModItemsFabric;
import com.dravaza.ingengenes.registry.ModEntitiesFabric;
import com.dravaza.ingengenes.tab.ModCreativeTabFabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.server.level.ServerLevel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As a ModInitializer, this class has onInitialize called on client and server alike, so
 * client-only setup is kept in InGenGenesFabricClient.
 */
public class InGenGenesFabric implements ModInitializer {

    public static final String MODID  = "ingen_genes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    @Override
    public void onInitialize() {
        // Has to run before anything below, because the attribute and factory calls pass
        // ModEntitiesFabric entity-type fields directly.
        ModEntitiesFabric.init();

        // Default attributes for each species
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.VELOCIRAPTOR,      VelociraptorEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.TYRANNOSAURUS,     TyrannosaurusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.TRICERATOPS,        TriceratopsEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.BRACHIOSAURUS,      BrachiosaurusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.DILOPHOSAURUS,      DilophosaurusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.PARASAUROLOPHUS,   ParasaurolophusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.ANKYLOSAURUS,       AnkylosaurusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.GALLIMIMUS,         GallimimusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.PTERANODON,         PteranodonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.SPINOSAURUS,        SpinosaurusEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntitiesFabric.PACHYCEPHALOSAURUS, PachycephalosaurusEntity.createAttributes());

        // Runs after the attribute registrations and before items and the creative tab are set up,
        // keeping the order used at startup.
        GeneRegistry.bootstrap();

        ModItemsFabric.init();
        ModCreativeTabFabric.init();

        // Each lambda calls create on its entity type only when DinoRegistry invokes it with a
        // ServerLevel, so no entity is built at startup. Entries are keyed by entity class, one
        // per species, and the typed parameter fixes the argument as a ServerLevel.
        DinoRegistry.registerFactory(VelociraptorEntity.class,      (ServerLevel sl) -> ModEntitiesFabric.VELOCIRAPTOR.create(sl));
        DinoRegistry.registerFactory(TyrannosaurusEntity.class,     (ServerLevel sl) -> ModEntitiesFabric.TYRANNOSAURUS.create(sl));
        DinoRegistry.registerFactory(TriceratopsEntity.class,        (ServerLevel sl) -> ModEntitiesFabric.TRICERATOPS.create(sl));
        DinoRegistry.registerFactory(BrachiosaurusEntity.class,      (ServerLevel sl) -> ModEntitiesFabric.BRACHIOSAURUS.create(sl));
        DinoRegistry.registerFactory(DilophosaurusEntity.class,      (ServerLevel sl) -> ModEntitiesFabric.DILOPHOSAURUS.create(sl));
        DinoRegistry.registerFactory(ParasaurolophusEntity.class,    (ServerLevel sl) -> ModEntitiesFabric.PARASAUROLOPHUS.create(sl));
        DinoRegistry.registerFactory(AnkylosaurusEntity.class,       (ServerLevel sl) -> ModEntitiesFabric.ANKYLOSAURUS.create(sl));
        DinoRegistry.registerFactory(GallimimusEntity.class,         (ServerLevel sl) -> ModEntitiesFabric.GALLIMIMUS.create(sl));
        DinoRegistry.registerFactory(PteranodonEntity.class,         (ServerLevel sl) -> ModEntitiesFabric.PTERANODON.create(sl));
        DinoRegistry.registerFactory(SpinosaurusEntity.class,        (ServerLevel sl) -> ModEntitiesFabric.SPINOSAURUS.create(sl));
        DinoRegistry.registerFactory(PachycephalosaurusEntity.class, (ServerLevel sl) -> ModEntitiesFabric.PACHYCEPHALOSAURUS.create(sl));

        // Comes after every species factory is in DinoRegistry.
        DinoSpawnHandlerFabric.register();

        // The {} placeholder is filled from speciesCount() by SLF4J's parameter substitution.
        LOGGER.info("InGen Genes v1.1.1 — Fabric — {} species | creative tab | textures",
            ModEntitiesFabric.speciesCount());
    }
}
