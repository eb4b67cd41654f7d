// Stand-in for Fabric's ClientModInitializer: only what InGen Genes calls (stubs/, see README).
package net.fabricmc.api;

/** The "client" entry point named in fabric.mod.json, run on the client after "main". */
public interface ClientModInitializer {
    void onInitializeClient();
}
