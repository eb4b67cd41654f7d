package com.dravaza.ingengenes;

import com.dravaza.ingengenes.client.ClientSetup;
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
import com.dravaza.ingengenes.events.DinoSpawnHandler;
import com.dravaza.ingengenes.genetics.GeneRegistry;
import com.dravaza.ingengenes.items.ModItems;
import com.dravaza.ingengenes.registry.ModEntities;
import com.dravaza.ingengenes.tab.ModCreativeTab;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Forge entry point: registers 11 dinosaur species, their items, creative tab,
 * genes, attributes and spawn factories.
 */
@Mod("ingen_genes")
public class InGenGenes {

    public static final String MODID = "ingen_genes";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Forge builds this class once while loading mods. All mod-bus registration must happen here,
     * before the registry and attribute events fire. The nested supplier passed to DistExecutor
     * keeps ClientSetup from loading on a dedicated server.
     */
    public InGenGenes() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers attach to the mod bus now and fill in later, during Forge's registry
        // phase.
        ModEntities.ENTITY_TYPES.register(bus);
        ModItems.ITEMS.register(bus);
        ModCreativeTab.TABS.register(bus);
        GeneRegistry.bootstrap();

        // Every living entity type registered in ModEntities needs default attributes from this
        // listener.
        bus.addListener(this::onAttributeCreate);
        // The factories only capture lambdas, so the .get() calls are deferred until a factory is
        // invoked. That is after registration, so calling this before the entity types exist is
        // fine.
        registerFactories();

        // Client-side setup only
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientSetup.register(bus));

        // The spawn handler listens to game events, so it goes on the global Forge bus and not the
        // mod bus.
        MinecraftForge.EVENT_BUS.register(new DinoSpawnHandler());

        LOGGER.info("InGen Genes v1.1.1 — Forge — {} species | creative tab | textures",
            ModEntities.speciesCount());
    }

    /**
     * Keep this list in step with ModEntities and registerFactories. There is one entry per
     * species, 11 in all. A species missing here has no default attributes.
     */
    private void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(ModEntities.VELOCIRAPTOR.get(),      VelociraptorEntity.createAttributes().build());
        event.put(ModEntities.TYRANNOSAURUS.get(),     TyrannosaurusEntity.createAttributes().build());
        event.put(ModEntities.TRICERATOPS.get(),        TriceratopsEntity.createAttributes().build());
        event.put(ModEntities.BRACHIOSAURUS.get(),      BrachiosaurusEntity.createAttributes().build());
        event.put(ModEntities.DILOPHOSAURUS.get(),      DilophosaurusEntity.createAttributes().build());
        event.put(ModEntities.PARASAUROLOPHUS.get(),    ParasaurolophusEntity.createAttributes().build());
        event.put(ModEntities.ANKYLOSAURUS.get(),       AnkylosaurusEntity.createAttributes().build());
        event.put(ModEntities.GALLIMIMUS.get(),         GallimimusEntity.createAttributes().build());
        event.put(ModEntities.PTERANODON.get(),         PteranodonEntity.createAttributes().build());
        event.put(ModEntities.SPINOSAURUS.get(),        SpinosaurusEntity.createAttributes().build());
        event.put(ModEntities.PACHYCEPHALOSAURUS.get(), PachycephalosaurusEntity.createAttributes().build());
    }

    /**
     * Maps each entity class to a creator for a given ServerLevel. Each lambda resolves its
     * RegistryObject on every call, so none runs before registration completes.
     */
    private void registerFactories() {
        DinoRegistry.registerFactory(VelociraptorEntity.class,
            sl -> ModEntities.VELOCIRAPTOR.get().create(sl));
        DinoRegistry.registerFactory(TyrannosaurusEntity.class,
            sl -> ModEntities.TYRANNOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(TriceratopsEntity.class,
            sl -> ModEntities.TRICERATOPS.get().create(sl));
        DinoRegistry.registerFactory(BrachiosaurusEntity.class,
            sl -> ModEntities.BRACHIOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(DilophosaurusEntity.class,
            sl -> ModEntities.DILOPHOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(ParasaurolophusEntity.class,
            sl -> ModEntities.PARASAUROLOPHUS.get().create(sl));
        DinoRegistry.registerFactory(AnkylosaurusEntity.class,
            sl -> ModEntities.ANKYLOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(GallimimusEntity.class,
            sl -> ModEntities.GALLIMIMUS.get().create(sl));
        DinoRegistry.registerFactory(PteranodonEntity.class,
            sl -> ModEntities.PTERANODON.get().create(sl));
        DinoRegistry.registerFactory(SpinosaurusEntity.class,
            sl -> ModEntities.SPINOSAURUS.get().create(sl));
        DinoRegistry.registerFactory(PachycephalosaurusEntity.class,
            sl -> ModEntities.PACHYCEPHALOSAURUS.get().create(sl));
    }
}
