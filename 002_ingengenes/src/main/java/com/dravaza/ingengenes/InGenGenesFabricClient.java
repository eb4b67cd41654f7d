/*
 * Fabric client entry point that only hands off to ClientSetupFabric.register for client-side
 * setup.
 */
package com.dravaza.ingengenes;

import com.dravaza.ingengenes.client.ClientSetupFabric;

import net.fabricmc.api.ClientModInitializer;

public class InGenGenesFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientSetupFabric.register();
    }
}
