// Stand-in for Minecraft 1.21.1's ByteBufCodecs: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

/** Stream codecs built from other codecs. */
public final class ByteBufCodecs {
    private ByteBufCodecs() {
    }

    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return new StreamCodec<>() {
        };
    }
}
