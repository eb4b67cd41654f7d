package com.dravaza.ingengenes.lab;

import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.genetics.DnaGenome;

import java.util.Random;

import org.jetbrains.annotations.Nullable;

/**
 * An animal the lab can take genes FROM, with its compatibility per
 * dinosaur clade, its collection rate, the gene its strand carries and its
 * sample colour.
 */
public enum AnimalDonor {
    //                                  theropod ornit sauropod pterosaur

    CHICKEN ("minecraft:chicken", "feather",  "bird",       90, 55, 50, 60, 0.90f, 120, 0xF2F0EA),
    PARROT  ("minecraft:parrot",  "feather",  "bird",       85, 50, 45, 65, 0.85f, 120, 0x3FC24A),
    TURTLE  ("minecraft:turtle",  "blood",    "reptile",    60, 80, 85, 55, 0.80f, 150, 0x4C9A5A),
    FROG    ("minecraft:frog",    "skin",    "amphibian",    45, 55, 55, 45, 0.70f, 130, 0xC9853A),
    AXOLOTL ("minecraft:axolotl", "skin",    "amphibian",    40, 50, 50, 40, 0.70f, 150, 0xF2A6C8),
    COW     ("minecraft:cow",     "blood",    "mammal",     30, 40, 45, 30, 0.60f, 100, 0x6E4A30),
    PIG     ("minecraft:pig",     "blood",    "mammal",     30, 40, 40, 30, 0.60f, 100, 0xF0A0A0),
    SHEEP   ("minecraft:sheep",   "wool",     "mammal",     30, 40, 40, 30, 0.60f, 120, 0xE8E8E8),
    GOAT    ("minecraft:goat",    "hair",     "mammal",     30, 40, 35, 30, 0.60f, 110, 0xD8D0C0),
    HORSE   ("minecraft:horse",   "hair",     "mammal",     35, 35, 40, 30, 0.60f, 130, 0x8A5A32),
    RABBIT  ("minecraft:rabbit",  "fur",      "mammal",     30, 35, 30, 30, 0.55f, 130, 0xB89A78),
    WOLF    ("minecraft:wolf",    "blood",    "mammal",     35, 30, 30, 30, 0.60f, 110, 0x9A9A9A),
    FOX     ("minecraft:fox",     "fur",      "mammal",     35, 30, 30, 30, 0.55f, 140, 0xE0782A),
    CAT     ("minecraft:cat",     "fur",      "mammal",     30, 30, 30, 30, 0.55f, 140, 0x6A6A6A),
    OCELOT  ("minecraft:ocelot",  "fur",      "mammal",     30, 30, 30, 30, 0.55f, 140, 0xE2C060);

    /** vanilla entity id of the donor mob */
    public final String entityId;
    /** the sample kind taken from this species */
    public final String sampleKind;
    /** lab info: the animal's class */
    public final String animalClass;
    /** compatibility per dinosaur clade, 0-100 */
    private final int theropod;
    /**
     * The clade values are private and are read only through compat.
     */
    private final int ornithischian;
    private final int sauropod;
    private final int pterosaur;
    /** relative sample fill rate */
    public final float fillRate;
    /** the gene locus this donor's strand carries */
    public final int gene;
    /** sample item colour (RGB) */
    public final int color;

    AnimalDonor(String entityId, String sampleKind, String animalClass,
                int theropod, int ornithischian, int sauropod, int pterosaur,
                float fillRate, int gene, int color) {
        this.entityId = entityId;
        this.sampleKind = sampleKind;
        this.animalClass = animalClass;
        this.theropod = theropod;
        this.ornithischian = ornithischian;
        this.sauropod = sauropod;
        this.pterosaur = pterosaur;
        this.fillRate = fillRate;
        this.gene = gene;
        this.color = color;
    }

    /** @return compatibility with the given clade, 0-100 */
    public int compat(DinoSpecies.Clade clade) {
        // The switch has no default, so a new Clade constant will not compile until it gets a case
        // here.
        return switch (clade) {
            case THEROPOD -> theropod;
            case ORNITHISCHIAN -> ornithischian;
            case SAUROPOD -> sauropod;
            case PTEROSAUR -> pterosaur;
        };
    }

    /** entity name translation key */
    public String nameKey() {
        return "entity." + entityId.replace(':', '.');
    }

    @Nullable
    public static AnimalDonor byEntity(String entityId) {
        // This needs an exact, namespaced id: "chicken" without "minecraft:" returns null.
        for (AnimalDonor d : values())
            if (d.entityId.equals(entityId)) return d;
        return null;
    }

    /**
     * A strand built from the default genome, seeded by the entity id, with a
     * donor codon written at the start of this donor's gene locus.
     */
    public String strand() {
        // The seed depends only on the entity id, so every call feeds the same random sequence.
        // The 31L makes the product a long, so it cannot overflow an int.
        Random rng = new Random(entityId.hashCode() * 31L + 1234);
        StringBuilder sb = new StringBuilder(
            DnaGenome.createDefault(DinoVariant.FOREST_130001, rng).getSequence());
        // Genes 100 to 140 map to loci 0 to 4, e.g. 130 gives locus 3. Gene 150 is not listed, so
        // it gives -1.
        int locus = java.util.List.of(100, 110, 120, 130, 140).indexOf(gene);
        if (locus < 0) locus = 5;                                 // any other gene uses the last locus
        // This overwrites only the first three characters (one codon) of the 12-character locus,
        // with a codon value from 58 to 63.
        sb.replace(locus * DnaGenome.LOCUS_LENGTH, locus * DnaGenome.LOCUS_LENGTH + 3,
            DnaGenome.encodeCodon(58 + rng.nextInt(6)));
        return sb.toString();
    }
}
