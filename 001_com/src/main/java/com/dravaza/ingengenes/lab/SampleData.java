package com.dravaza.ingengenes.lab;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Daten einer Fossilprobe.
 * species     Spezies-ID, leer = unbekannt
 * region      FossilRegion.id
 * source      SourceType.id
 * quality     Qualität (1-100)
 * ageMa       Alter in Millionen Jahren
 * integrity   0-100; bestimmt die Lücken ("-") der Sequenz
 * sequence    Codon-Buchstaben, "-" für unlesbare Basen; leer = nicht sequenziert
 * foreign     Menge eingespleißter Fremdloci
 * donors      kommagetrennte Spender
 * part        BodyPart-ID, leer = ohne Teil
 * identified  Spezies festgestellt
 * origins     leer = jedes Gen von {@link #ownOrigin()}; sonst je Gen ein Ursprung,
 *             durch ";" getrennt, leere Einträge = eigener Ursprung
 */
public record SampleData(String species, String region, String source, int quality, int ageMa,
                         int integrity, String sequence, int foreign, String donors,
                         String part, boolean identified, String origins) {
  /**
   * The number of per-gene origin slots that originArray always returns.
   */
  public static final int GENES = 6;

  /** Ohne Provenienz je Gen. */
  public SampleData(String species, String region, String source, int quality, int ageMa,
                    int integrity, String sequence, int foreign, String donors, String part,
                    boolean identified) {
    this(species, region, source, quality, ageMa, integrity, sequence, foreign, donors, part, identified, "");
  }

  /** Ohne Teil und Provenienz. */
  public SampleData(String species, String region, String source, int quality, int ageMa,
                    int integrity, String sequence, int foreign, String donors) {
    this(species, region, source, quality, ageMa, integrity, sequence, foreign, donors, "", false);
  }

  /** Ohne Spleiß-Angaben. */
  public SampleData(String species, String region, String source, int quality, int ageMa,
                    int integrity, String sequence) {
    this(species, region, source, quality, ageMa, integrity, sequence, 0, "");
  }

  /**
   * Every field is optional, so data missing newer fields still loads with these defaults. An
   * absent region reads as "forest" and an absent source as "rock".
   */
  public static final Codec<SampleData> CODEC = RecordCodecBuilder.create(i -> i.group(
      Codec.STRING.optionalFieldOf("species", "").forGetter(SampleData::species),
      Codec.STRING.optionalFieldOf("region", "forest").forGetter(SampleData::region),
      Codec.STRING.optionalFieldOf("source", "rock").forGetter(SampleData::source),
      Codec.INT.optionalFieldOf("quality", 50).forGetter(SampleData::quality),
      Codec.INT.optionalFieldOf("age_ma", 100).forGetter(SampleData::ageMa),
      Codec.INT.optionalFieldOf("integrity", 50).forGetter(SampleData::integrity),
      Codec.STRING.optionalFieldOf("sequence", "").forGetter(SampleData::sequence),
      Codec.INT.optionalFieldOf("foreign", 0).forGetter(SampleData::foreign),
      Codec.STRING.optionalFieldOf("donors", "").forGetter(SampleData::donors),
      Codec.STRING.optionalFieldOf("part", "").forGetter(SampleData::part),
      Codec.BOOL.optionalFieldOf("identified", false).forGetter(SampleData::identified),
      Codec.STRING.optionalFieldOf("origins", "").forGetter(SampleData::origins)
  ).apply(i, SampleData::new));

  /**
   * The network uses the same field names and defaults as saved data.
   */
  public static final StreamCodec<ByteBuf, SampleData> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

  /** Der Teil aufgelöst; null, wenn keiner zugeordnet ist. */
  public BodyPart partEnum() { return BodyPart.byId(part); }

  /**
   * An unknown or empty part id counts as no part, so migrate will assign one.
   */
  public boolean hasPart() { return partEnum() != null; }

  public SampleData withPart(BodyPart newPart) {
    return new SampleData(species, region, source, quality, ageMa, integrity, sequence,
        foreign, donors, newPart == null ? "" : newPart.id, identified, origins);
  }

  /** Qualität setzen, gekappt auf 1-100. */
  public SampleData withQuality(int newQuality) {
    // Only quality is clamped here. Integrity has its own clamp in withIntegrity.
    return new SampleData(species, region, source, Math.max(1, Math.min(100, newQuality)),
        ageMa, integrity, sequence, foreign, donors, part, identified, origins);
  }

  /** Der eigene Ursprung: „spezies/teil". */
  public String ownOrigin() { return species + "/" + part; }

  /** Je Gen der Ursprung; fehlende oder leere Einträge sind der eigene Ursprung. */
  public String[] originArray() {
    String[] out = new String[GENES];
    // The -1 limit keeps trailing empty entries, so "a;;" yields three slots and positions stay
    // aligned with genes.
    String[] split = origins.isEmpty() ? new String[0] : origins.split(";", -1);
    for (int i = 0; i < GENES; i++) {
      // Missing slots beyond the stored list fall back to the own origin. For example, two stored
      // entries leave genes 2-5 as the own origin.
      out[i] = i < split.length && !split[i].isEmpty() ? split[i] : ownOrigin();
    }
    return out;
  }

  /** Provenienz je Gen neu setzen — nur eigene Ursprünge normalisieren zur leeren Liste. */
  public SampleData withOrigins(String[] perGene) {
    boolean uniform = true;
    // An empty array also counts as uniform and is stored as "". The length of perGene is not
    // checked against GENES.
    for (String o : perGene) uniform &= o.equals(ownOrigin());
    return new SampleData(species, region, source, quality, ageMa, integrity, sequence,
        foreign, donors, part, identified, uniform ? "" : String.join(";", perGene));
  }

  /** Spezies eines Ursprungs; leer, wenn er ein „:" enthält. */
  public static String originSpecies(String origin) {
    // Origins containing ":" yield an empty species, so pureSpecies does not count them as
    // foreign.
    if (origin.indexOf(':') >= 0) return "";
    int slash = origin.indexOf('/');
    return slash >= 0 ? origin.substring(0, slash) : origin;
  }

  /** Teil eines „spezies/teil"-Ursprungs; leer ohne „/" oder mit „:". */
  public static String originPart(String origin) {
    if (origin.indexOf(':') >= 0) return "";
    int slash = origin.indexOf('/');
    return slash >= 0 ? origin.substring(slash + 1) : "";
  }

  /** true, wenn kein Gen von einer fremden Spezies stammt. */
  public boolean pureSpecies() {
    // Genes without stored entries resolve to the own species and never break purity.
    for (String o : originArray()) {
      String sp = originSpecies(o);
      if (!sp.isEmpty() && !sp.equals(species)) return false; // fremde Spezies
    }
    return true;
  }

  public SampleData withIdentified(boolean value) {
    return new SampleData(species, region, source, quality, ageMa, integrity, sequence,
        foreign, donors, part, value, origins);
  }

  public boolean hasSpecies() { return !species.isEmpty(); }

  public boolean isSequenced() { return !sequence.isEmpty(); }

  public FossilRegion regionEnum() { return FossilRegion.byId(region); }

  /**
   * Unknown source ids resolve to ROCK through SourceType.byId.
   */
  public SourceType sourceEnum() { return SourceType.byId(source); }

  public SampleData withSpecies(String newSpecies) {
    return new SampleData(newSpecies, region, source, quality, ageMa, integrity, sequence,
        foreign, donors, part, identified, origins);
  }

  public SampleData withSource(SourceType newSource) {
    return new SampleData(species, region, newSource.id, quality, ageMa, integrity, sequence,
        foreign, donors, part, identified, origins);
  }

  public SampleData withIntegrity(int newIntegrity) {
    // Integrity may reach 0, unlike quality, whose minimum is 1.
    return new SampleData(species, region, source, quality, ageMa,
        Math.max(0, Math.min(100, newIntegrity)), sequence, foreign, donors, part, identified, origins);
  }

  public SampleData withSequence(String newSequence) {
    return new SampleData(species, region, source, quality, ageMa, integrity, newSequence,
        foreign, donors, part, identified, origins);
  }

  /** Splice: neue Sequenz setzen, fremde Loci aufaddieren und Spender einmalig vermerken. */
  public SampleData withSplice(String newSequence, int extraForeign, String donor) {
    // Wrapping both sides in commas matches whole entries only. For example, donor "a" is not
    // found in "rex,ab" and gets appended.
    String list = donors.isEmpty() ? donor
        : ("," + donors + ",").contains("," + donor + ",") ? donors : donors + "," + donor;
    // The foreign count is summed without a cap.
    return new SampleData(species, region, source, quality, ageMa, integrity, newSequence,
        foreign + extraForeign, list, part, identified, origins);
  }
}
