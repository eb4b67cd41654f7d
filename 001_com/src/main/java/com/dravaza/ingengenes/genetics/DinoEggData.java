/*
 * Holds an egg's species, genome string, parent names and parent DNA, mutation count, visible
 * mutation id and generation. The save codec gives each field a default, so a missing key loads as
 * species velociraptor, an empty string or 0. The network codec reuses the same codec.
 * genomeOrDefault turns the genome string into a DnaGenome and falls back to a generated one when
 * the string is invalid.
 */
package com.dravaza.ingengenes.genetics;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Random;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/** The payload of a dinosaur egg: species, genome and the parents it came from. */
public record DinoEggData(
        String species,
        String genome,
        String mother,
        String father,
        String motherDna,
        String fatherDna,
        int mutations,
        String mutation,
        int generation
) {
    /**
     * Each optionalFieldOf default is used when its key is absent from the saved data.
     */
    public static final Codec<DinoEggData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("species", "velociraptor").forGetter(DinoEggData::species),
            Codec.STRING.optionalFieldOf("genome", "").forGetter(DinoEggData::genome),
            Codec.STRING.optionalFieldOf("mother", "").forGetter(DinoEggData::mother),
            Codec.STRING.optionalFieldOf("father", "").forGetter(DinoEggData::father),
            Codec.STRING.optionalFieldOf("mother_dna", "").forGetter(DinoEggData::motherDna),
            Codec.STRING.optionalFieldOf("father_dna", "").forGetter(DinoEggData::fatherDna),
            Codec.INT.optionalFieldOf("mutations", 0).forGetter(DinoEggData::mutations),
            Codec.STRING.optionalFieldOf("mutation", "").forGetter(DinoEggData::mutation),
            Codec.INT.optionalFieldOf("generation", 0).forGetter(DinoEggData::generation)
    ).apply(i, DinoEggData::new));

    /**
     * Wraps CODEC, so network and save forms share field names and defaults.
     */
    public static final StreamCodec<ByteBuf, DinoEggData> STREAM_CODEC =
            ByteBufCodecs.fromCodec(CODEC);

    /**
     * An egg is from the lab only when both parent names are empty; one named parent is enough to
     * count as bred.
     */
    public boolean fromLab() {
        return this.mother.isEmpty() && this.father.isEmpty();
    }

    public DnaGenome genomeOrDefault() {
        // The constructor throws unless the cleaned string holds exactly 72 bases, so an empty
        // genome always takes the fallback.
        try {
            return new DnaGenome(this.genome);
        } catch (IllegalArgumentException e) {
            // Seeding with the species hash gives every species one fixed FOREST genome, the same
            // sequence GeneEditing.reference builds.
            return DnaGenome.createDefault(DinoVariant.FOREST_130001, new Random(this.species.hashCode()));
        }
    }
}
