/*
 * Lists the kinds of find a sample can come from, each with a string id, which is the value kept
 * in stored sample data, and a DNA factor; isAmber groups the three amber kinds.
 */
package com.dravaza.ingengenes.lab;

/**
 * Fundtypen einer Probe mit ihrem DNA-Faktor.
 */
public enum SourceType {
  ROCK("rock", 1.00f),
  BONE("bone", 0.85f),
  TOOTH("tooth", 0.95f),
  FOOTPRINT("footprint", 0.25f),
  EGG("egg", 1.10f),
  EGGSHELL("eggshell", 0.70f),
  COPROLITE("coprolite", 0.50f),
  SKIN_FEATHER("skin_feather", 1.00f),
  AMBER_MOSQUITO("amber_mosquito", 0.95f),
  AMBER_INSECT("amber_insect", 0.50f),
  /**
   * This is the only type with a zero factor, and EGG is the only one above 1.
   */
  AMBER_EMPTY("amber_empty", 0.00f);

  public final String id;
  public final float dnaFactor;

  SourceType(String id, float dnaFactor) {
    this.id = id;
    this.dnaFactor = dnaFactor;
  }

  /** Übersetzungsschlüssel des Fundtyps. */
  public String translationKey() { return "source.ingen_genes." + id; }

  /**
   * LabSampling relies on this to raise the found quality and to give every amber sample the blood
   * part.
   */
  public boolean isAmber() {
    return this == AMBER_MOSQUITO || this == AMBER_INSECT || this == AMBER_EMPTY;
  }

  /**
   * A linear search over all values; a null id matches nothing.
   */
  public static SourceType byId(String id) {
    for (SourceType source : values()) if (source.id.equals(id)) return source;
    return ROCK; // Vorgabe bei unbekannter ID
  }
}
