package com.dravaza.ingengenes.lab;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravaza.ingengenes.InGenGenes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Which skeleton parts a species' fossils can yield - loaded from data/<ns>/fossil_parts/,
 * one file per species. A species without a file drills every fossil part with equal weight.
 */
public final class FossilCatalog {

	/**
	 * weight: relative chance of this part being drilled. quality: study quality bonus
	 * of the part for this species.
	 */
	public record PartInfo(BodyPart part, int weight, int quality) {
	}

	/**
	 * Both ways of building this fill parts as an EnumMap, so iteration always follows BodyPart
	 * declaration order, and weighted picks stay reproducible.
	 */
	public record SpeciesParts(String species, Map<BodyPart, PartInfo> parts, List<String> regions) {

		public int totalWeight() {
			int t = 0;
			for (PartInfo p : parts.values()) t += p.weight();
			// Floored at 1 so random.nextInt never gets 0 and rarity never divides by zero when
			// parts is empty. Weights 5, 3 and 2 give 10.
			return Math.max(1, t);
		}

		/** Rarity label by this species' own weighting; absent where it never drilled. */
		public String rarity(BodyPart part) {
			PartInfo info = parts.get(part);
			if (info == null) return "absent";
			float share = (float) info.weight() / totalWeight();
			// Share of the total weight decides the label. With weights 5, 3 and 2 plus a part of
			// weight 1, the total is 11, so that part's share is about 0.09 and it is uncommon.
			return share >= 0.12f ? "common" : share >= 0.06f ? "uncommon" : "rare";
		}
	}

	private static final Gson GSON = new GsonBuilder().create();
	/**
	 * Keyed by species and kept in load order, which is the order speciesIn appends loaded
	 * species. It is emptied and refilled on every reload.
	 */
	private static final Map<String, SpeciesParts> LOADED = new LinkedHashMap<>();

	private FossilCatalog() {
	}

	/** The species' drillable parts - the data file's weighting when present, uniform over all fossil parts otherwise. */
	public static SpeciesParts of(String species) {
		SpeciesParts loaded = LOADED.get(species);
		if (loaded != null) return loaded;
		Map<BodyPart, PartInfo> parts = new EnumMap<>(BodyPart.class);
		// The uniform fallback is rebuilt on each call and never stored in LOADED.
		for (BodyPart p : BodyPart.FOSSIL_PARTS) parts.put(p, new PartInfo(p, 1, p.qualityBonus));
		return new SpeciesParts(species, parts, List.of());
	}

	public static boolean has(String species, BodyPart part) {
		return part != null && of(species).parts().containsKey(part);
	}

	/** Every species found in the region - the region's built-in list plus loaded species that name it. */
	public static List<String> speciesIn(FossilRegion region) {
		List<String> out = new ArrayList<>(region.species);
		for (SpeciesParts sp : LOADED.values()) {
			if (sp.regions().contains(region.id) && !out.contains(sp.species())) out.add(sp.species());
		}
		return out;
	}

	/** A random part, weighted by the species' part weights. */
	public static BodyPart rollPart(String species, RandomSource random) {
		// The roll lies in 0..totalWeight-1, which is the range pick expects.
		return pick(of(species), random.nextInt(of(species).totalWeight()));
	}

	/**
	 * A weighted part that is stable for the given seed, so the same find always
	 * yields the same part.
	 */
	public static BodyPart stablePart(String species, long seed) {
		SpeciesParts sp = of(species);
		// XOR with the species hash so one seed gives independent parts for different species.
		return pick(sp, new Random(seed ^ species.hashCode()).nextInt(sp.totalWeight()));
	}

	/**
	 * Subtracts each weight until the roll goes negative. With weights 5, 3 and 2 and a roll of 6,
	 * the steps are 6-5=1 and then 1-3=-2, so the second part is picked.
	 */
	private static BodyPart pick(SpeciesParts sp, int roll) {
		for (PartInfo p : sp.parts().values()) {
			roll -= p.weight();
			if (roll < 0) return p.part();
		}
		// Reached only when the roll is at least the weight sum, as with empty parts, whose total
		// is clamped to 1.
		return sp.parts().isEmpty() ? BodyPart.SPINE : sp.parts().keySet().iterator().next();
	}

	/** Study quality bonus of the part for this species. */
	public static int qualityBonus(String species, BodyPart part) {
		PartInfo info = of(species).parts().get(part);
		return info != null ? info.quality() : part.qualityBonus;
	}

	public static Map<String, SpeciesParts> loaded() {
		return Collections.unmodifiableMap(LOADED);
	}

	/**
	 * fossil_parts/*.json: optional "species", "parts": { "part": { "weight", "quality" } }
	 * and optional "regions".
	 */
	public static final class Loader extends SimpleJsonResourceReloadListener {

		public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("ingen_genes", "fossil_parts");

		public Loader() {
			super(GSON, "fossil_parts");
		}

		@Override
		protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
			// Cleared first so species whose files were removed fall back to uniform parts after a
			// reload.
			LOADED.clear();
			for (var e : files.entrySet()) {
				try {
					JsonObject json = GsonHelper.convertToJsonObject(e.getValue(), "fossil_parts");
					// Without a "species" field, the file's path names the species.
					String species = GsonHelper.getAsString(json, "species", e.getKey().getPath());
					Map<BodyPart, PartInfo> parts = new EnumMap<>(BodyPart.class);
					JsonObject partsJson = GsonHelper.getAsJsonObject(json, "parts");
					for (var pe : partsJson.entrySet()) {
						BodyPart part = BodyPart.byId(pe.getKey());
						// Ids that are unknown or not fossil parts are logged and skipped, and the
						// rest of the file still loads.
						if (part == null || !part.isFossil()) {
							InGenGenes.LOGGER.warn("fossil_parts {}: unknown part '{}'", e.getKey(), pe.getKey());
							continue;
						}
						JsonObject p = GsonHelper.convertToJsonObject(pe.getValue(), pe.getKey());
						// Zero or negative weights become 1, so every listed part stays drillable.
						int weight = Math.max(1, GsonHelper.getAsInt(p, "weight", 1));
						// Quality is clamped to -40..40. A missing value takes the part's default
						// bonus.
						int quality = Math.max(-40, Math.min(40, GsonHelper.getAsInt(p, "quality", part.qualityBonus)));
						parts.put(part, new PartInfo(part, weight, quality));
					}
					// A file left with no valid parts is dropped, so that species keeps the
					// uniform fallback.
					if (parts.isEmpty()) continue;
					List<String> regions = new ArrayList<>();
					if (json.has("regions")) {
						for (JsonElement r : GsonHelper.getAsJsonArray(json, "regions")) regions.add(r.getAsString());
					}
					// A later file naming the same species replaces the earlier one.
					LOADED.put(species, new SpeciesParts(species, parts, List.copyOf(regions)));
				} catch (RuntimeException ex) {
					// A malformed file is logged and skipped without aborting the whole reload.
					InGenGenes.LOGGER.error("Could not read fossil_parts {}: {}", e.getKey(), ex.getMessage());
				}
			}
			InGenGenes.LOGGER.info("Loaded fossil parts for {} species", LOADED.size());
		}
	}
}
