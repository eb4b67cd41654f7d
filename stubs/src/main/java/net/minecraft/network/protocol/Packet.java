// Stand-in for Minecraft 1.21.1's Packet: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.protocol;

/** A message for the given listener side; nothing is sent in the stand-in. */
public interface Packet<T> {
}
