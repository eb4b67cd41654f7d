// Stand-in for Minecraft 1.21.1's SoundSource: only what InGen Genes calls (stubs/, see README).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS
}
