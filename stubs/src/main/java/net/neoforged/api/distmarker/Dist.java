// Stand-in for NeoForge's Dist: only what InGen Genes calls (stubs/, see README).
package net.neoforged.api.distmarker;

/** The physical side a game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
