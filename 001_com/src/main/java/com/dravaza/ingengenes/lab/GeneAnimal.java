/*
 * Holds six world animals as fixed rows of gene number, per-clade compatibility scores, sample
 * kind, food tag, combat and size stats, and spawn settings with biome tags. The constructor
 * narrows the size values to float. The locus and locusLetters methods derive a gene band index
 * and a repeatable four-codon string from each constant's gene and id. byId resolves an id given
 * with or without the "ingen_genes:" prefix.
 */
package com.dravaza.ingengenes.lab;

import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DnaGenome;

import java.util.List;
import java.util.Random;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

/**
 * World animals carrying a coding gene (100+) - with their clade compatibility,
 * sample kind, food, stats, size and spawn settings.
 */
public enum GeneAnimal {
	/**
	 * Arguments follow the constructor order: id, gene, the four clade scores (theropod,
	 * ornithischian, sauropod, pterosaur), sample kind, food tag, health, damage, speed, width,
	 * height, baby scale, male size difference, skittish, then spawn weight, minimum and maximum
	 * group size, and biome tags.
	 */
	OSTRICH("ostrich", 130, 95, 55, 50, 65, "feather", "herbivore_food", 20, 3.0, 0.30, 0.9, 2.5, 0.40, 0.06, true, 8, 2, 4, List.of(BiomeTags.IS_SAVANNA)),
	/**
	 * The static helper tag builds a mod-local biome tag, here "swamps", so the list can mix
	 * vanilla and mod tags.
	 */
	CROCODILE("crocodile", 120, 80, 80, 80, 75, "skin", "piscivore_food", 30, 6.0, 0.16, 1.2, 0.6, 0.35, 0.08, false, 6, 1, 2, List.of(BiomeTags.IS_RIVER, GeneAnimal.tag("swamps"))),
	KOMODO_DRAGON("komodo_dragon", 110, 70, 60, 60, 55, "blood", "carnivore_food", 26, 5.0, 0.18, 0.8, 0.6, 0.40, 0.06, false, 5, 1, 2, List.of(BiomeTags.IS_JUNGLE, BiomeTags.IS_SAVANNA)),
	GIANT_TORTOISE("giant_tortoise", 100, 60, 80, 90, 55, "blood", "herbivore_food", 30, 0.0, 0.08, 1.1, 0.8, 0.35, 0.05, false, 6, 1, 3, List.of(BiomeTags.IS_BEACH, BiomeTags.IS_SAVANNA)),
	OWL("owl", 140, 88, 50, 45, 60, "feather", "carnivore_food", 8, 2.0, 0.20, 0.4, 0.5, 0.45, -0.10, true, 6, 1, 2, List.of(BiomeTags.IS_TAIGA, BiomeTags.IS_FOREST)),
	GECKO("gecko", 150, 55, 55, 55, 50, "skin", "carnivore_food", 4, 0.0, 0.25, 0.3, 0.15, 0.50, 0.04, true, 8, 2, 4, List.of(BiomeTags.IS_JUNGLE, GeneAnimal.tag("deserts")));

	public final String id;
	/** Coding gene number (100+). */
	public final int gene;
	/**
	 * These scores are private and are read only through compat.
	 */
	private final int theropod;
	private final int ornithischian;
	private final int sauropod;
	private final int pterosaur;
	/** Which loot/sample kind this animal keys to. */
	public final String sampleKind;
	/** Food tag this animal eats. */
	public final String foodTag;
	public final double health;
	public final double damage;
	public final double speed;
	public final float width;
	public final float height;
	public final float babyScale;
	/** Size difference of males over females; negative means females are bigger. */
	public final double maleBigger;
	public final boolean skittish;
	public final int spawnWeight;
	public final int spawnMin;
	public final int spawnMax;
	public final List<TagKey<Biome>> biomes;

	GeneAnimal(String id, int gene, int theropod, int ornithischian, int sauropod, int pterosaur,
			String sampleKind, String foodTag, double health, double damage, double speed,
			double width, double height, double babyScale, double maleBigger, boolean skittish,
			int spawnWeight, int spawnMin, int spawnMax, List<TagKey<Biome>> biomes) {
		this.id = id;
		this.gene = gene;
		this.theropod = theropod;
		this.ornithischian = ornithischian;
		this.sauropod = sauropod;
		this.pterosaur = pterosaur;
		this.sampleKind = sampleKind;
		this.foodTag = foodTag;
		this.health = health;
		this.damage = damage;
		this.speed = speed;
		// The constructor takes width, height and babyScale as doubles and stores them as floats.
		this.width = (float) width;
		this.height = (float) height;
		this.babyScale = (float) babyScale;
		this.maleBigger = maleBigger;
		this.skittish = skittish;
		this.spawnWeight = spawnWeight;
		this.spawnMin = spawnMin;
		this.spawnMax = spawnMax;
		this.biomes = biomes;
	}

	/** A mod-local biome tag. */
	private static TagKey<Biome> tag(String path) {
		return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("ingen_genes", path));
	}

	/** How compatible this animal is with each clade. */
	public int compat(DinoSpecies.Clade clade) {
		// This switch expression has no default, so a new Clade constant will not compile until it
		// gets its own case here.
		return switch (clade) {
			case THEROPOD -> theropod;
			case ORNITHISCHIAN -> ornithischian;
			case SAUROPOD -> sauropod;
			case PTEROSAUR -> pterosaur;
		};
	}

	public String entityId() {
		return "ingen_genes:" + id;
	}

	public String nameKey() {
		return "entity.ingen_genes." + id;
	}

	/** Which 10-wide band of the 100+ coding range this gene occupies: 100-109 is 0 ... 150-159 is 5. */
	public int locus() {
		// Integer division picks the band; for OWL, (140 - 100) / 10 = 4.
		return (gene - 100) / 10;
	}

	/**
	 * Four codons for this animal's locus, derived deterministically from its id.
	 */
	public String locusLetters() {
		// String.hashCode is fixed by the language, so each id seeds the same sequence on every
		// run and always yields the same letters. The first codon is drawn from 52..63 and the
		// other three from 16..47.
		Random rng = new Random(id.hashCode() * 131L + 19L);
		StringBuilder sb = new StringBuilder(DnaGenome.LOCUS_LENGTH);
		sb.append(DnaGenome.encodeCodon(52 + rng.nextInt(12)));
		for (int c = 1; c < 4; c++) sb.append(DnaGenome.encodeCodon(16 + rng.nextInt(32)));
		return sb.toString();
	}

	@Nullable
	public static GeneAnimal byId(String id) {
		if (id == null) return null;
		// "ingen_genes:gecko" drops its first 12 characters to give "gecko". A bare id passes
		// through unchanged, and an id that matches no constant returns null, as a null id does.
		String path = id.startsWith("ingen_genes:") ? id.substring("ingen_genes".length() + 1) : id;
		for (GeneAnimal a : values()) if (a.id.equals(path)) return a;
		return null;
	}
}
