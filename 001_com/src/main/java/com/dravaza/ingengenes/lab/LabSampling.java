package com.dravaza.ingengenes.lab;

import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.registry.LabRegistries;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Probenfund, Migration alter Proben und Sequenzierung von Fossilproben.
 */
public final class LabSampling {
  private LabSampling() {} // nur statische Helfer

  /** Festes Signatur-Triplet je Region (nach Ordinal der Region). */
  private static final String[] REGION_SIGNATURE = {
      "GAT",
      "CTA",
      "TAC",
      "AGT",
      "CCG",
  };

  /** Signatur-Triplet der Region. */
  public static String regionSignature(FossilRegion region) {
    // The modulo keeps the index in range if there are more regions than triplets, so a sixth
    // region would reuse "GAT".
    return REGION_SIGNATURE[region.ordinal() % REGION_SIGNATURE.length];
  }

  // --- Zugriff ---

  public static SampleData get(ItemStack stack) {
    return stack.get(LabRegistries.SAMPLE_DATA.get());
  }

  public static void set(ItemStack stack, SampleData data) {
    stack.set(LabRegistries.SAMPLE_DATA.get(), data);
  }

  // --- Probe nehmen ---

  /**
   * Findet eine Probe am Standort. Region aus dem Biom, Qualität und Alter aus
   * der Region. Leerer Bernstein bleibt ohne Spezies und Teil.
   */
  public static SampleData found(Level level, BlockPos pos, SourceType source,
                                 RandomSource random) {
    FossilRegion region = FossilRegion.fromBiome(level.getBiome(pos));
    int quality = region.rollQuality(random);
    // Amber adds 15 but is capped at 98. For example, 70 becomes 85 and 90 becomes 98.
    if (source.isAmber()) quality = Math.min(98, quality + 15); // Einschluss konserviert
    SampleData data = new SampleData(
        "", // Spezies noch unbekannt
        region.id, source.id, quality, region.rollAge(random),
        quality, // Integrität startet bei der Qualität
        "", 0, ""); // noch nicht sequenziert
    // Empty amber is returned with empty species and part, and with integrity equal to quality.
    if (source == SourceType.AMBER_EMPTY) return data;
    return withOrigin(data, region.rollSpecies(random, source), random);
  }

  /**
   * Setzt die Spezies: Bernstein ergibt Blut, sonst wird ein Körperteil gewürfelt,
   * dessen Bonus Qualität und Integrität verschiebt.
   */
  public static SampleData withOrigin(SampleData data, String species, RandomSource random) {
    data = data.withSpecies(species);
    if (data.sourceEnum().isAmber()) return data.withPart(BodyPart.BLOOD);
    BodyPart part = FossilCatalog.rollPart(species, random);
    int q = data.quality() + FossilCatalog.qualityBonus(species, part);
    // Both values are clamped to 1-100. For example, quality 95 with a bonus of 10 gives 100 for
    // each, and a sum of -3 gives 1.
    return data.withPart(part).withQuality(q).withIntegrity(Math.max(1, Math.min(100, q)));
  }

  /**
   * Ergänzt bei Proben ohne Spezies oder Teil die fehlenden Angaben, deterministisch
   * aus einem stabilen Hash der Probendaten. Leerer Bernstein bleibt unverändert.
   */
  public static SampleData migrate(SampleData data) {
    if (data.sourceEnum() == SourceType.AMBER_EMPTY) return data; // leer bekommt keinen Teil
    // Complete samples are never rewritten, so their stored choices survive every load.
    if (data.hasSpecies() && data.hasPart()) return data; // vollständige Proben: unberührt
    // Stabiler Hash, damit dieselbe Probe immer dieselbe Wahl erhält.
    long seed = stableSeed(data);
    if (!data.hasSpecies()) {
      List<String> list = FossilCatalog.speciesIn(data.regionEnum());
      // floorMod keeps a negative seed in range. A region with no species would fail here.
      data = data.withSpecies(list.get(Math.floorMod(seed, list.size())));
    }
    if (!data.hasPart()) {
      BodyPart legacy = BodyPart.fromLegacyMaterial(data.sourceEnum());
      // Passt der Teil aus dem alten Material nicht zur Spezies, wird stabil neu gewählt.
      BodyPart part = legacy != BodyPart.BLOOD && !FossilCatalog.has(data.species(), legacy)
          ? FossilCatalog.stablePart(data.species(), seed) : legacy;
      data = data.withPart(part);
    }
    return data;
  }

  /** Hash über Region, Quelle, Qualität, Alter, Integrität und Sequenz
   *  (Spezies und Teil bleiben außen vor, da sie aus dem Hash gewählt werden). */
  private static long stableSeed(SampleData d) {
    long h = 1125899906842597L;
    String key = d.region() + "|" + d.source() + "|" + d.quality() + "|" + d.ageMa()
        + "|" + d.integrity() + "|" + d.sequence();
    // The multiply-by-31 overflows and wraps the same way on every run, so the seed is stable
    // across sessions.
    for (int i = 0; i < key.length(); i++) h = 31L * h + key.charAt(i);
    return h;
  }

  /** Stempelt rohe Proben ohne Daten mit einem frischen Fund am Standort. */
  public static void stampIfRaw(ItemStack stack, Level level, BlockPos pos, RandomSource random) {
    // Existing data is never overwritten, so stamping twice has no effect.
    if (stack.isEmpty() || get(stack) != null) return;
    if (stack.getItem() instanceof SampleItem item && item.isRaw()) {
      set(stack, found(level, pos, item.source(), random));
    }
  }

  /**
   * Bestehende Probendaten übernehmen (migriert) oder frisch ziehen; ein fester
   * Teil des Items überschreibt den gewürfelten.
   */
  public static SampleData ensure(ItemStack stack, Level level, BlockPos pos, RandomSource random) {
    SampleData data = get(stack);
    if (data != null) return migrate(data);
    // Non-sample items and samples without a source are treated as BONE.
    SourceType source = stack.getItem() instanceof SampleItem item && item.source() != null
        ? item.source() : SourceType.BONE;
    data = found(level, pos, source, random);
    if (stack.getItem() instanceof SampleItem item && item.part() != null) {
      data = data.withPart(item.part());
    }
    return data;
  }

  /** Alterung: senkt die Integrität um einen Wert zwischen min und max. */
  public static SampleData degrade(SampleData data, int min, int max, RandomSource random) {
    // The range is min..max inclusive. max(1) keeps nextInt valid when max < min, and then the
    // loss is exactly min.
    int loss = min + random.nextInt(Math.max(1, max - min + 1));
    return data.withIntegrity(data.integrity() - loss);
  }

  // --- Sequenzierung ---

  /** Sequenz für eine Probe: Region legt Rasse-Codon und Signatur fest, die Integrität die Lücken. */
  public static String sequence(SampleData data, RandomSource random) {
    FossilRegion region = data.regionEnum();
    // The species hash is mixed into the seed so that different species from the same random
    // stream diverge.
    Random rng = new Random(random.nextLong() ^ data.species().hashCode());
    StringBuilder sb = new StringBuilder(
        DnaGenome.createDefault(region.variant, rng).getSequence());
    // Rasse-Codon der Region (±1) und festes Signatur-Triplet der Region.
    sb.replace(39, 42, DnaGenome.encodeCodon(
        region.raceCodon + (rng.nextInt(3) - 1)));
    sb.replace(45, 48, REGION_SIGNATURE[region.ordinal()]);
    // For example, integrity 50 gives 0.4 per base, and integrity 0 gives 0.8 before the part
    // multiplier.
    float gapChance = (100 - data.integrity()) * 0.008f; // 0 Lücken bei 100%
    BodyPart part = data.partEnum();
    for (int i = 0; i < sb.length(); i++) {
      float chance = part != null
          ? gapChance * part.gapMultiplier(i / DnaGenome.LOCUS_LENGTH) : gapChance;
      if (rng.nextFloat() < chance) sb.setCharAt(i, '-'); // nicht lesbare Base
    }
    return sb.toString();
  }

  /** Die sechs Zifferncodes (Gen-Nummer + Wert 0-100), "???" bei unlesbarem Codon. */
  public static String[] numericCodes(String sequence) {
    int[] genes = {
        DnaGenome.GENE_SIZE, DnaGenome.GENE_AGGRESSION, DnaGenome.GENE_SKIN,
        DnaGenome.GENE_SPEED_RACE, DnaGenome.GENE_NIGHT_VISION, DnaGenome.GENE_REGENERATION};
    String[] out = new String[genes.length];
    for (int i = 0; i < genes.length; i++) {
      int start = i * DnaGenome.LOCUS_LENGTH;
      // A sequence that is too short to hold this codon reads as unreadable instead of throwing.
      if (sequence.length() < start + 3) {
        out[i] = genes[i] + "???";
        continue;
      }
      String codon = sequence.substring(start, start + 3);
      if (codon.indexOf('-') >= 0) {
        out[i] = genes[i] + "???";
      } else {
        // A codon value v becomes round(v / 63 * 100). For example, 32 gives 51 and 63 gives 100.
        int value = Math.round(DnaGenome.decodeCodon(codon) / 63.0f * 100.0f);
        out[i] = genes[i] + String.format("%03d", value);
      }
    }
    return out;
  }

  /** Anteil lesbarer Basen in Prozent. */
  public static int completeness(String sequence) {
    // Returning early avoids dividing by zero for an unsequenced sample.
    if (sequence.isEmpty()) return 0;
    int ok = 0;
    for (int i = 0; i < sequence.length(); i++) if (sequence.charAt(i) != '-') ok++;
    return Math.round(ok * 100f / sequence.length());
  }

}
