package com.dravaza.ingengenes.lab;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

/**
 * A gene fragment from one of the {@link GeneAnimal}s: the animal, its coding gene,
 * the locus letters and a purity of 1..100.
 */
public record GeneFragmentData(String animal, int gene, String letters, int purity) {

	/**
	 * Missing fields decode as an ostrich fragment with gene 130, purity 85 and empty letters.
	 * Purity is not clamped here, only in of.
	 */
	public static final Codec<GeneFragmentData> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.STRING.optionalFieldOf("animal", "ostrich").forGetter(GeneFragmentData::animal),
			Codec.INT.optionalFieldOf("gene", 130).forGetter(GeneFragmentData::gene),
			Codec.STRING.optionalFieldOf("letters", "").forGetter(GeneFragmentData::letters),
			Codec.INT.optionalFieldOf("purity", 85).forGetter(GeneFragmentData::purity)
	).apply(i, GeneFragmentData::new));
	/**
	 * Network sync reuses the same codec, so both paths share its defaults.
	 */
	public static final StreamCodec<ByteBuf, GeneFragmentData> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

	/** The animal this fragment codes, or null if its id is no longer catalogued. */
	@Nullable
	public GeneAnimal source() {
		return GeneAnimal.byId(animal);
	}

	/** Which of the six loci (0..5) of the 100+ band this fragment codes, derived from its gene. */
	public int locus() {
		// Clamped to 0..5. Gene 95 gives (95-100)/10 = 0 by truncation, and gene 170 gives 7,
		// which clamps to 5.
		return Math.max(0, Math.min(5, (gene - 100) / 10));
	}

	public static GeneFragmentData of(GeneAnimal animal, int purity) {
		// Purity is clamped to 1..100, so 0 becomes 1 and 150 becomes 100.
		return new GeneFragmentData(animal.id, animal.gene, animal.locusLetters(), Math.max(1, Math.min(100, purity)));
	}
}
