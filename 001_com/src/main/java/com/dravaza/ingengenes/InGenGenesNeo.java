/*
 * Bootstraps the mod when NeoForge constructs it with the mod event bus. It attaches the deferred
 * entity, item and creative-tab registers, initialises the gene registry, then wires up the
 * listeners. Attribute supplying and client setup hang off the mod bus, while spawn handling goes
 * on the global game bus. Each species appears in both onAttributeCreate and registerFactories,
 * keyed by its entity class and its ModEntitiesNeo holder, so a new species needs a line in each.
 */
package com.dravaza.ingengenes;

import com.dravaza.ingengenes.client.ClientSetupNeo;
import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;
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

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This id and MODID are separate string literals, so changing one means changing the other to keep
 * them identical.
 */
@Mod("ingen_genes")
public class InGenGenesNeo {

    public static final String MODID = "ingen_genes";
    /**
     * The logger is named after the mod id and is used for the startup summary at the end of the
     * constructor.
     */
    public static final Logger  LOGGER = LogManager.getLogger(MODID);

    /**
     * NeoForge passes the mod-specific event bus here. The deferred registers must be attached
     * during construction so their entries exist when the registry events fire; attaching them
     * later would miss those events.
     */
    public InGenGenesNeo(IEventBus modBus) {
        // Register deferred registers
        ModEntitiesNeo.ENTITY_TYPES.register(modBus);
        ModItemsNeo.ITEMS.register(modBus);
        ModCreativeTabNeo.TABS.register(modBus);

        // Gene registry
        GeneRegistry.bootstrap();

        // Mod bus — attribute registration
        modBus.addListener(this::onAttributeCreate);

        // Species entity factories
        registerFactories();

        // Client-only setup
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // The distribution check keeps ClientSetupNeo from being loaded or run on a dedicated
            // server.
            ClientSetupNeo.register(modBus);
        }

        // Game bus — spawn handling
        NeoForge.EVENT_BUS.register(new DinoSpawnHandlerNeo());

        // Runs once per construction and reports the count that ModEntitiesNeo.speciesCount
        // returns.
        LOGGER.info("InGen Genes v1.1.1 — NeoForge — {} species | creative tab | textures",
                ModEntitiesNeo.speciesCount());
    }

    /**
     * Fired on the mod bus after entity types are registered, so the holder .get() calls resolve
     * here. Every living entity type needs an attribute supplier put here, or the game fails when
     * it creates that entity. Each species' createAttributes builder is finished through
     * SRGHelper.buildAttributeSupplier.
     */
    private void onAttributeCreate(EntityAttributeCreationEvent e) {
        e.put(ModEntitiesNeo.VELOCIRAPTOR.get(),     SRGHelper.buildAttributeSupplier(VelociraptorEntity.createAttributes()));
        e.put(ModEntitiesNeo.TYRANNOSAURUS.get(),    SRGHelper.buildAttributeSupplier(TyrannosaurusEntity.createAttributes()));
        e.put(ModEntitiesNeo.TRICERATOPS.get(),      SRGHelper.buildAttributeSupplier(TriceratopsEntity.createAttributes()));
        e.put(ModEntitiesNeo.BRACHIOSAURUS.get(),    SRGHelper.buildAttributeSupplier(BrachiosaurusEntity.createAttributes()));
        e.put(ModEntitiesNeo.DILOPHOSAURUS.get(),    SRGHelper.buildAttributeSupplier(DilophosaurusEntity.createAttributes()));
        e.put(ModEntitiesNeo.PARASAUROLOPHUS.get(),  SRGHelper.buildAttributeSupplier(ParasaurolophusEntity.createAttributes()));
        e.put(ModEntitiesNeo.ANKYLOSAURUS.get(),     SRGHelper.buildAttributeSupplier(AnkylosaurusEntity.createAttributes()));
        e.put(ModEntitiesNeo.GALLIMIMUS.get(),       SRGHelper.buildAttributeSupplier(GallimimusEntity.createAttributes()));
        e.put(ModEntitiesNeo.PTERANODON.get(),       SRGHelper.buildAttributeSupplier(PteranodonEntity.createAttributes()));
        e.put(ModEntitiesNeo.SPINOSAURUS.get(),      SRGHelper.buildAttributeSupplier(SpinosaurusEntity.createAttributes()));
        // This block has eleven puts, one per species, matching the eleven factories below.
        e.put(ModEntitiesNeo.PACHYCEPHALOSAURUS.get(), SRGHelper.buildAttributeSupplier(PachycephalosaurusEntity.createAttributes()));
    }

    /**
     * Each lambda calls the ModEntitiesNeo holder's .get() only when the factory is invoked with a
     * level. Running this in the constructor, before the entity types are registered, therefore
     * never reads an unfilled holder.
     */
    private void registerFactories() {
        // The cast assumes the created entity is an AgeableMob. If it is not, the
        // ClassCastException surfaces when DinoRegistry invokes the factory, not at registration.
        DinoRegistry.registerFactory(VelociraptorEntity.class,     lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.VELOCIRAPTOR.get(), lvl));
        DinoRegistry.registerFactory(TyrannosaurusEntity.class,    lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.TYRANNOSAURUS.get(), lvl));
        DinoRegistry.registerFactory(TriceratopsEntity.class,      lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.TRICERATOPS.get(), lvl));
        DinoRegistry.registerFactory(BrachiosaurusEntity.class,    lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.BRACHIOSAURUS.get(), lvl));
        DinoRegistry.registerFactory(DilophosaurusEntity.class,    lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.DILOPHOSAURUS.get(), lvl));
        DinoRegistry.registerFactory(ParasaurolophusEntity.class,  lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.PARASAUROLOPHUS.get(), lvl));
        DinoRegistry.registerFactory(AnkylosaurusEntity.class,     lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.ANKYLOSAURUS.get(), lvl));
        DinoRegistry.registerFactory(GallimimusEntity.class,       lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.GALLIMIMUS.get(), lvl));
        DinoRegistry.registerFactory(PteranodonEntity.class,       lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.PTERANODON.get(), lvl));
        DinoRegistry.registerFactory(SpinosaurusEntity.class,      lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.SPINOSAURUS.get(), lvl));
        // Keep this list in step with onAttributeCreate: both name the same eleven species.
        DinoRegistry.registerFactory(PachycephalosaurusEntity.class, lvl -> (AgeableMob) SRGHelper2.entityTypeCreate(ModEntitiesNeo.PACHYCEPHALOSAURUS.get(), lvl));
    }
}
