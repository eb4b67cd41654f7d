/*
 * Holds per-species render tuning in three lookup tables keyed by species name, with one getter
 * per table. The static block fills all three tables with one row per name in SPECIES, in the same
 * order. Each getter falls back to a fixed default for any name not listed.
 */
package com.dravaza.ingengenes.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Definições de renderização das 28 espécies: escala, sombra e alongamento.
 */
public final class DinoRenderDefs {

    /**
     * There are 28 names. Each has an entry in all three maps below, and LinkedHashMap keeps the
     * entries in this order when iterated.
     */
    public static final String[] SPECIES = {
            "velociraptor", "deinonychus", "gallimimus", "dilophosaurus",
            "tyrannosaurus", "spinosaurus", "triceratops", "brachiosaurus",
            "stegosaurus", "ankylosaurus", "pteranodon", "carnotaurus",
            "parasaurolophus", "pachycephalosaurus", "compsognathus",
            "microraptor", "allosaurus", "baryonyx", "oviraptor",
            "iguanodon", "diplodocus", "dimorphodon", "ostrich",
            "crocodile", "komodo_dragon", "giant_tortoise", "owl", "gecko"
    };

    /**
     * Values run from 0.1006 for microraptor to 2.9964 for brachiosaurus.
     */
    private static final Map<String, Float> SCALE = new LinkedHashMap<>();
    /**
     * Values run from 0.3 for compsognathus and gecko to 1.8 for brachiosaurus and diplodocus.
     */
    private static final Map<String, Float> SHADOW = new LinkedHashMap<>();
    /**
     * Twenty-one species share 1.3. The other seven each have their own value, from 0.7692 for
     * gecko up to 1.2628 for stegosaurus.
     */
    private static final Map<String, Float> STRETCH = new LinkedHashMap<>();

    static {
        // Each row writes one species into all three maps. A name added to SPECIES also needs a
        // row here, or its getters return the defaults.
        SCALE.put("velociraptor", 0.1682f); SHADOW.put("velociraptor", 0.55f); STRETCH.put("velociraptor", 1.3f);
        SCALE.put("deinonychus", 0.3067f); SHADOW.put("deinonychus", 0.6f); STRETCH.put("deinonychus", 1.3f);
        SCALE.put("gallimimus", 0.6102f); SHADOW.put("gallimimus", 0.6f); STRETCH.put("gallimimus", 1.3f);
        SCALE.put("dilophosaurus", 0.6335f); SHADOW.put("dilophosaurus", 0.7f); STRETCH.put("dilophosaurus", 1.3f);
        SCALE.put("tyrannosaurus", 1.0211f); SHADOW.put("tyrannosaurus", 1.5f); STRETCH.put("tyrannosaurus", 1.3f);
        SCALE.put("spinosaurus", 1.1970f); SHADOW.put("spinosaurus", 1.5f); STRETCH.put("spinosaurus", 1.3f);
        SCALE.put("triceratops", 0.8816f); SHADOW.put("triceratops", 1.2f); STRETCH.put("triceratops", 1.3f);
        SCALE.put("brachiosaurus", 2.9964f); SHADOW.put("brachiosaurus", 1.8f); STRETCH.put("brachiosaurus", 1.2306f);
        SCALE.put("stegosaurus", 1.2489f); SHADOW.put("stegosaurus", 1.1f); STRETCH.put("stegosaurus", 1.2628f);
        SCALE.put("ankylosaurus", 0.6535f); SHADOW.put("ankylosaurus", 1.1f); STRETCH.put("ankylosaurus", 1.3f);
        SCALE.put("pteranodon", 0.6922f); SHADOW.put("pteranodon", 0.7f); STRETCH.put("pteranodon", 1.0f);
        SCALE.put("carnotaurus", 0.8059f); SHADOW.put("carnotaurus", 1.0f); STRETCH.put("carnotaurus", 1.3f);
        SCALE.put("parasaurolophus", 1.1077f); SHADOW.put("parasaurolophus", 1.2f); STRETCH.put("parasaurolophus", 1.3f);
        SCALE.put("pachycephalosaurus", 0.5426f); SHADOW.put("pachycephalosaurus", 0.8f); STRETCH.put("pachycephalosaurus", 1.3f);
        SCALE.put("compsognathus", 0.1040f); SHADOW.put("compsognathus", 0.3f); STRETCH.put("compsognathus", 1.3f);
        SCALE.put("microraptor", 0.1006f); SHADOW.put("microraptor", 0.35f); STRETCH.put("microraptor", 1.3f);
        SCALE.put("allosaurus", 1.0813f); SHADOW.put("allosaurus", 1.2f); STRETCH.put("allosaurus", 1.3f);
        SCALE.put("baryonyx", 1.0709f); SHADOW.put("baryonyx", 1.1f); STRETCH.put("baryonyx", 1.3f);
        SCALE.put("oviraptor", 0.4268f); SHADOW.put("oviraptor", 0.5f); STRETCH.put("oviraptor", 1.3f);
        SCALE.put("iguanodon", 1.2819f); SHADOW.put("iguanodon", 1.2f); STRETCH.put("iguanodon", 1.3f);
        SCALE.put("diplodocus", 1.2589f); SHADOW.put("diplodocus", 1.8f); STRETCH.put("diplodocus", 1.3f);
        SCALE.put("dimorphodon", 0.6579f); SHADOW.put("dimorphodon", 0.4f); STRETCH.put("dimorphodon", 1.0f);
        SCALE.put("ostrich", 0.7862f); SHADOW.put("ostrich", 0.6f); STRETCH.put("ostrich", 1.3f);
        SCALE.put("crocodile", 0.6419f); SHADOW.put("crocodile", 0.9f); STRETCH.put("crocodile", 1.3f);
        SCALE.put("komodo_dragon", 0.6409f); SHADOW.put("komodo_dragon", 0.8f); STRETCH.put("komodo_dragon", 0.9566f);
        SCALE.put("giant_tortoise", 0.5574f); SHADOW.put("giant_tortoise", 0.8f); STRETCH.put("giant_tortoise", 1.3f);
        SCALE.put("owl", 0.4312f); SHADOW.put("owl", 0.35f); STRETCH.put("owl", 1.0f);
        SCALE.put("gecko", 0.3744f); SHADOW.put("gecko", 0.3f); STRETCH.put("gecko", 0.7692f);
    }

    /**
     * Only static lookups are offered, so no instance is ever made.
     */
    private DinoRenderDefs() {}

    /**
     * Unlisted names, including misspelled ones, get 1.0f rather than an error.
     */
    public static float renderScale(String species) {
        return SCALE.getOrDefault(species, 1.0f);
    }

    /**
     * The default 0.6f is the same value stored for deinonychus, gallimimus and ostrich.
     */
    public static float shadow(String species) {
        return SHADOW.getOrDefault(species, 0.6f);
    }

    /**
     * The default 1.0f is the same value stored for pteranodon, dimorphodon and owl.
     */
    public static float stretch(String species) {
        return STRETCH.getOrDefault(species, 1.0f);
    }
}
