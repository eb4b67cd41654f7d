// Stand-in for Minecraft 1.21.1's HolderLookup: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core;

/** Registry access handed to save and load methods; the stand-in's registries are global. */
public interface HolderLookup {
    /** The lookup passed to block-entity and item saving. */
    interface Provider {
    }
}
