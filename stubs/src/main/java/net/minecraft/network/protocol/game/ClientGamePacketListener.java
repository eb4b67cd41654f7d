// Stand-in for Minecraft 1.21.1's ClientGamePacketListener: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.protocol.game;

/** The client's handler of play-phase packets (only a type parameter here). */
public interface ClientGamePacketListener {
}
