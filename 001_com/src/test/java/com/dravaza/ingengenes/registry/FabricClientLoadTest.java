package com.dravaza.ingengenes.registry;

import org.junit.jupiter.api.Test;

import standin.Host;

/** Loading on Fabric's client side: the client entry point registers screens, renderers and colours. */
class FabricClientLoadTest {
    @Test
    void registersScreensRenderersAndColours() {
        LoadTestSupport.assertClientRegistrations(Host.load("fabric", true));
    }
}
