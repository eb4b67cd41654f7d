/*
 * Maps eight fixed species ids to their preferred find type, and looks up the signature and a
 * selection weight from that map.
 */
package com.dravaza.ingengenes.lab;

import java.util.Map;

/**
 * Bevorzugter Fundtyp (Signatur) je Spezies.
 */
public final class SpeciesDna {
  private static final Map<String, SourceType> SIGNATURE = Map.of(
      "carnotaurus", SourceType.SKIN_FEATHER,
      "parasaurolophus", SourceType.SKIN_FEATHER,
      "pachycephalosaurus", SourceType.BONE,
      "compsognathus", SourceType.AMBER_INSECT,
      "microraptor", SourceType.SKIN_FEATHER,
      "oviraptor", SourceType.EGG,
      "baryonyx", SourceType.BONE,
      "dimorphodon", SourceType.BONE
  );

  private SpeciesDna() {}

  /** Signatur der Spezies — null = keine eigene. */
  public static SourceType signature(String species) {
    // Unlisted species give null; a null species throws NullPointerException because maps built by
    // Map.of reject null lookups.
    return SIGNATURE.get(species);
  }

  /** Gewicht: Signatur-Fundtyp 3×, sonst 1×. */
  static int weight(String species, SourceType source) {
    // For example, oviraptor with EGG gives 3 and with BONE gives 1.
    return SIGNATURE.get(species) == source ? 3 : 1;
  }
}
