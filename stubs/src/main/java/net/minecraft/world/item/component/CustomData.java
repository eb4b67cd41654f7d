// Stand-in for Minecraft 1.21.1's CustomData: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

/** Free-form NBT carried by a stack; held as a private copy. */
public final class CustomData {
    public static final Codec<CustomData> CODEC = Codec.of(data -> CompoundTag.CODEC.encode(data.tag),
            json -> new CustomData(CompoundTag.CODEC.decode(json)));

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) {
        this.tag = tag;
    }

    public static CustomData of(CompoundTag tag) {
        return new CustomData(tag.copy());
    }

    public CompoundTag copyTag() {
        return tag.copy();
    }
}
