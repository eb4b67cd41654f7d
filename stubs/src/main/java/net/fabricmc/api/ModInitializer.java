// Stand-in for Fabric's ModInitializer: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.api;

/** The "main" entry point named in fabric.mod.json, run on both sides. */
public interface ModInitializer {
    void onInitialize();
}
