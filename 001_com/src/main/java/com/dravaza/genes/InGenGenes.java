/*
 * Registers the mod's items, blocks, block entities, entities, menus and creative tabs on the mod
 * event bus as the loader constructs the mod. It then adds a common-setup listener that only logs
 * once setup runs. All registration is wired here in the constructor, before the bus dispatches
 * later lifecycle events.
 */
package com.dravaza.genes;

import com.dravaza.genes.registry.ModBlockEntities;
import com.dravaza.genes.registry.ModBlocks;
import com.dravaza.genes.registry.ModCreativeTabs;
import com.dravaza.genes.registry.ModEntities;
import com.dravaza.genes.registry.ModItems;
import com.dravaza.genes.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(InGenGenes.MOD_ID)
public final class InGenGenes {
    public static final String MOD_ID = "ingen_genes";
    public static final String MOD_NAME = "InGen Genes";
    public static final String VERSION = "0.1.0";
    public static final Logger LOGGER = LogManager.getLogger(MOD_NAME);

    /**
     * The loader injects the mod event bus here, and the register calls run in the order shown,
     * items first.
     */
    public InGenGenes(IEventBus modBus) {
        ModItems.register(modBus);
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModEntities.register(modBus);
        ModMenus.register(modBus);
        ModCreativeTabs.register(modBus);

        modBus.addListener(this::commonSetup);

        LOGGER.info("[{}] Inicializando mod {} versao {}", MOD_NAME, MOD_NAME, VERSION);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after parallel setup, which at present
        // only logs that setup finished.
        event.enqueueWork(() -> {
            LOGGER.info("[{}] Setup concluido. Sistema genetico pronto.", MOD_NAME);
        });
    }
}
