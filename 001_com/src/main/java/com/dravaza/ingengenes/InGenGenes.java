package com.dravaza.ingengenes;

import com.dravaza.ingengenes.lab.FossilCatalog;
import com.dravaza.ingengenes.registry.ModRegistries;

import dev.architectury.registry.ReloadListenerRegistry;

import net.minecraft.server.packs.PackType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Common entry point: both loaders call {@link #init()} (NeoForge from its @Mod class, Fabric
 * from its ModInitializer) before they read any registry supplier.
 */
public final class InGenGenes {

    public static final String MODID = "ingen_genes";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    private InGenGenes() {
    }

    /**
     * Registers every deferred register and the fossil_parts data loader. Must run once, before
     * the loader-specific attribute, renderer and screen registrations.
     */
    public static void init() {
        ModRegistries.registerAll();
        ReloadListenerRegistry.register(PackType.SERVER_DATA, new FossilCatalog.Loader(), FossilCatalog.Loader.ID);
        LOGGER.info("InGen Genes 2.0.19 initialised");
    }
}
