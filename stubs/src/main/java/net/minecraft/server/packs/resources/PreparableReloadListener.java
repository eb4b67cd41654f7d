// Stand-in for Minecraft 1.21.1's PreparableReloadListener: only what InGen Genes calls (stubs/, see README).
package net.minecraft.server.packs.resources;

/** Something that rebuilds its state when the packs are (re)loaded. */
public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
