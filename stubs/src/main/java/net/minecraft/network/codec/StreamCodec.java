// Stand-in for Minecraft 1.21.1's StreamCodec: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.codec;

/** The network form of a value; the stand-in sends nothing, so a stream codec only needs to exist. */
public interface StreamCodec<B, V> {
}
