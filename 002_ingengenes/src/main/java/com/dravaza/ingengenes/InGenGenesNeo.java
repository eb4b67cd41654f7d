/*
 * NeoForge entry point. The mod loader constructs this @Mod class with the mod event bus. The
 * constructor attaches the entity, item and creative-tab deferred registers to that bus,
 * bootstraps genes and adds the attribute listener. It then fills DinoRegistry with factories,
 * adds client setup only on the client dist, and registers the spawn handler on the game bus.
 * Deferred entries are filled after construction, so each holder is read through get() only inside
 * callbacks that run later.
 */
package com.dravaza.ingengenes;

import com.dravaza.ingengenes.client.ClientSetupNeo;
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
import com.dravaza.ingengenes.events.DinoSpawnHandlerNeo;
import com.dravaza.ingengenes.genetics.GeneRegistry;
import com.dravaza.ingengenes.items.ModItemsNeo;
import com.dravaza.ingengenes.registry.ModEntitiesNeo;
import com.dravaza.ingengenes.tab.ModCreativeTabNeo;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The annotation value repeats the MODID string. NeoForge passes the mod's own event bus to the
 * single-argument constructor.
 */
@Mod("ingen_genes")
public class InGenGenesNeo {

    public static final String MODID = "ingen_genes";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * The deferred registers are attached to the mod bus here, during construction. Their holders
     * resolve only once the registry events have fired.
     */
    public InGenGenesNeo(IEventBus bus) {
        ModEntitiesNeo.ENTITY_TYPES.register(bus);
        ModItemsNeo.ITEMS.register(bus);
        ModCreativeTabNeo.TABS.register(bus);
        GeneRegistry.bootstrap();

        // EntityAttributeCreationEvent fires on the mod bus, not on NeoForge.EVENT_BUS, which is
        // why its listener goes on bus.
        bus.addListener(this::onAttributeCreate);
        // Can run this early because the factory lambdas read the holders only when a factory is
        // invoked, not when it is registered.
        registerFactories();

        // Checks the physical distribution, so classes referenced only by ClientSetupNeo are not
        // loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetupNeo.register(bus);
        }

        // Passing an instance to the game event bus subscribes its non-static @SubscribeEvent
        // methods, which differs from the mod-bus method listener above.
        NeoForge.EVENT_BUS.register(new DinoSpawnHandlerNeo());
        LOGGER.info("InGen Genes v1.1.1 — NeoForge — {} species | creative tab | textures",
            ModEntitiesNeo.speciesCount());
    }

    /**
     * Each entry builds a fresh AttributeSupplier from the species builder. Calling get() is valid
     * here because the entity types are registered before this event fires.
     */
    private void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(ModEntitiesNeo.VELOCIRAPTOR.get(),      VelociraptorEntity.createAttributes().build());
        event.put(ModEntitiesNeo.TYRANNOSAURUS.get(),     TyrannosaurusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.TRICERATOPS.get(),        TriceratopsEntity.createAttributes().build());
        event.put(ModEntitiesNeo.BRACHIOSAURUS.get(),      BrachiosaurusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.DILOPHOSAURUS.get(),      DilophosaurusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.PARASAUROLOPHUS.get(),    ParasaurolophusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.ANKYLOSAURUS.get(),       AnkylosaurusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.GALLIMIMUS.get(),         GallimimusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.PTERANODON.get(),         PteranodonEntity.createAttributes().build());
        event.put(ModEntitiesNeo.SPINOSAURUS.get(),        SpinosaurusEntity.createAttributes().build());
        event.put(ModEntitiesNeo.PACHYCEPHALOSAURUS.get(), PachycephalosaurusEntity.createAttributes().build());
    }

    /**
     * Mirrors the Fabric factory list. Each lambda defers both the ModEntitiesNeo holder lookup
     * and create until DinoRegistry calls it with a level.
     */
    private void registerFactories() {
        DinoRegistry.registerFactory(VelociraptorEntity.class,      sl -> ModEntitiesNeo.VELOCIRAPTOR.get().create(sl));
        DinoRegistry.registerFactory(TyrannosaurusEntity.class,     sl -> ModEntitiesNeo.TYRANNOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(TriceratopsEntity.class,        sl -> ModEntitiesNeo.TRICERATOPS.get().create(sl));
        DinoRegistry.registerFactory(BrachiosaurusEntity.class,      sl -> ModEntitiesNeo.BRACHIOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(DilophosaurusEntity.class,      sl -> ModEntitiesNeo.DILOPHOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(ParasaurolophusEntity.class,    sl -> ModEntitiesNeo.PARASAUROLOPHUS.get().create(sl));
        DinoRegistry.registerFactory(AnkylosaurusEntity.class,       sl -> ModEntitiesNeo.ANKYLOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(GallimimusEntity.class,         sl -> ModEntitiesNeo.GALLIMIMUS.get().create(sl));
        DinoRegistry.registerFactory(PteranodonEntity.class,         sl -> ModEntitiesNeo.PTERANODON.get().create(sl));
        DinoRegistry.registerFactory(SpinosaurusEntity.class,        sl -> ModEntitiesNeo.SPINOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(PachycephalosaurusEntity.class, sl -> ModEntitiesNeo.PACHYCEPHALOSAURUS.get().create(sl));
    }
}
