package com.dravaza.ingengenes.lab;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

/**
 * Animal DNA carried by a sample: the donor's entity id, the DNA purity
 * (0-100) and the gene strand.
 */
public record AnimalGeneData(String animal, int purity, String genes) {

    /**
     * Missing fields decode as a chicken, purity 90 and an empty strand. The codec does not clamp
     * purity.
     */
    public static final Codec<AnimalGeneData> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.STRING.optionalFieldOf("animal", "minecraft:chicken").forGetter(AnimalGeneData::animal),
        Codec.INT.optionalFieldOf("purity", 90).forGetter(AnimalGeneData::purity),
        Codec.STRING.optionalFieldOf("genes", "").forGetter(AnimalGeneData::genes)
    ).apply(i, AnimalGeneData::new));
    /**
     * The network form reuses the persistent codec, so both carry the same fields and defaults.
     */
    public static final StreamCodec<ByteBuf, AnimalGeneData> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    @Nullable
    public AnimalDonor donor() {
        // Returns null for an animal id that is not in AnimalDonor.
        return AnimalDonor.byEntity(animal);
    }

    /** @return these genes with new purity, clamped to 0-100 */
    public AnimalGeneData withPurity(int value) {
        // e.g. 130 gives 100 and -5 gives 0. Only this path clamps; the constructor does not.
        return new AnimalGeneData(animal, Math.max(0, Math.min(100, value)), genes);
    }

    /** @return these genes with the given strand */
    public AnimalGeneData withGenes(String strand) {
        return new AnimalGeneData(animal, purity, strand);
    }
}
