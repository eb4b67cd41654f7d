package com.dravaza.ingengenes.registry;

import org.junit.jupiter.api.Test;

import standin.Host;

/** Loading on NeoForge's client side: every menu has a screen, every entity a renderer, and the tinted items colours. */
class NeoForgeClientLoadTest {
    @Test
    void registersScreensRenderersAndColours() {
        LoadTestSupport.assertClientRegistrations(Host.load("neoforge", true));
    }
}
