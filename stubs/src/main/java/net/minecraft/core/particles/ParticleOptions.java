// Stand-in for Minecraft 1.21.1's ParticleOptions: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core.particles;

/** A particle kind, known by name only; nothing is drawn. */
public record ParticleOptions(String name) {
}
