// Stand-in for Minecraft 1.21.1's EntityDataSerializer: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.syncher;

/** The value type of a synced entry; only its name is kept, nothing is sent. */
public record EntityDataSerializer<T>(String name) {
}
