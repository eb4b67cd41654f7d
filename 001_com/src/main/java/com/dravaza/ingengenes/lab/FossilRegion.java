package com.dravaza.ingengenes.lab;

import com.dravaza.ingengenes.genetics.DinoVariant;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

/**
 * An excavation region - maps the world's biomes to the species, variant, quality and
 * age ranges of the fossils found there.
 */
public enum FossilRegion {
	/**
	 * Arguments are id, race codon, variant, quality min/max, age min/max and built-in species.
	 * Each min must not exceed its max, or the rolls throw.
	 */
	FOREST("forest", 12, DinoVariant.FOREST_130001, 45, 70, 145, 195,
			List.of("brachiosaurus", "stegosaurus", "dilophosaurus", "compsognathus", "allosaurus", "iguanodon", "diplodocus")),
	SWAMP("swamp", 15, DinoVariant.FOREST_130001, 25, 55, 95, 125,
			List.of("deinonychus", "spinosaurus", "microraptor", "baryonyx", "iguanodon", "dimorphodon")),
	DESERT("desert", 24, DinoVariant.DESERT_130002, 60, 85, 71, 95,
			List.of("velociraptor", "gallimimus", "spinosaurus", "carnotaurus", "oviraptor")),
	BADLANDS("badlands", 27, DinoVariant.DESERT_130002, 55, 80, 66, 86,
			List.of("tyrannosaurus", "triceratops", "ankylosaurus", "pteranodon", "parasaurolophus", "pachycephalosaurus", "allosaurus", "diplodocus")),
	TUNDRA("tundra", 36, DinoVariant.ARCTIC_130003, 70, 95, 66, 72,
			List.of("tyrannosaurus", "gallimimus", "triceratops"));

	public final String id;
	/** Codon identifying this region. */
	public final int raceCodon;
	/** The variant fossils from this region carry. */
	public final DinoVariant variant;
	/** Quality range of finds in this region. */
	public final int qualityMin;
	public final int qualityMax;
	/** Age range of finds in this region. */
	public final int ageMin;
	public final int ageMax;
	public final List<String> species;

	FossilRegion(String id, int raceCodon, DinoVariant variant, int qualityMin, int qualityMax, int ageMin, int ageMax, List<String> species) {
		this.id = id;
		this.raceCodon = raceCodon;
		this.variant = variant;
		this.qualityMin = qualityMin;
		this.qualityMax = qualityMax;
		this.ageMin = ageMin;
		this.ageMax = ageMax;
		this.species = species;
	}

	public String translationKey() {
		return "region.ingen_genes." + id;
	}

	public String formationKey() {
		return translationKey() + ".formation";
	}

	public int rollQuality(RandomSource random) {
		// Inclusive at both ends. Forest's 45..70 gives 26 possible values.
		return qualityMin + random.nextInt(qualityMax - qualityMin + 1);
	}

	public int rollAge(RandomSource random) {
		return ageMin + random.nextInt(ageMax - ageMin + 1);
	}

	public String rollSpecies(RandomSource random) {
		List<String> all = FossilCatalog.speciesIn(this);
		// Throws on an empty list. Every built-in list is non-empty, and speciesIn only adds to
		// it.
		return all.get(random.nextInt(all.size()));
	}

	/**
	 * A species of this region weighted by {@link SpeciesDna#weight} for the source;
	 * falls back to a uniform pick.
	 */
	public String rollSpecies(RandomSource random, SourceType source) {
		List<String> all = FossilCatalog.speciesIn(this);
		int total = 0;
		for (String s : all) total += SpeciesDna.weight(s, source);
		// Clamped so nextInt never gets 0. If every weight is 0, no roll goes negative and the
		// uniform pick below is used.
		int roll = random.nextInt(Math.max(1, total));
		for (String s : all) {
			roll -= SpeciesDna.weight(s, source);
			if (roll < 0) return s;
		}
		return rollSpecies(random);
	}

	public static FossilRegion byId(String id) {
		for (FossilRegion r : values()) {
			if (r.id.equals(id)) return r;
		}
		// Unknown ids map to FOREST, never null.
		return FOREST;
	}

	/** The region a biome belongs to; anything not matched falls back to forest. */
	public static FossilRegion fromBiome(Holder<Biome> biome) {
		// Checks run in order and the first match wins, so a biome in several tags goes to the
		// earliest region.
		if (biome.is(BiomeTags.IS_BADLANDS)) return BADLANDS;
		if (biome.is(Biomes.SWAMP) || biome.is(Biomes.MANGROVE_SWAMP)) return SWAMP;
		if (biome.is(Biomes.DESERT) || biome.is(BiomeTags.HAS_DESERT_PYRAMID) || biome.is(BiomeTags.IS_SAVANNA)) return DESERT;
		// Taiga, and any biome colder than 0.25 base temperature, counts as tundra.
		if (biome.is(BiomeTags.IS_TAIGA) || biome.value().getBaseTemperature() < 0.25F) return TUNDRA;
		return FOREST;
	}
}
