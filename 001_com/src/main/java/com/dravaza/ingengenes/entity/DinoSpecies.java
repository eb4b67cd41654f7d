package com.dravaza.ingengenes.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Anatomy, growth and attributes of each bred species in a single table: entity dimensions,
 * eye height, step height, speed, melee reach and the egg's incubation time.
 */
public record DinoSpecies(
        String id,
        Clade clade,
        double lengthM, double heightM, double widthM, double eyeFrac,  // hitbox dimensions
        double hatchLenM,                                                 // hatchling length
        double topSpeedMs,                                                // top speed (m/s)
        EggSize egg,                                                     // hatch requires size ≤ incubator size
        int incubationTicks,                                             // incubation duration
        double health, double damage                                     // base HP / melee damage
) {

    public enum Clade { THEROPOD, ORNITHISCHIAN, SAUROPOD, PTEROSAUR }

    /** Egg size — small < medium < large. Incubator size is a ceiling: eggs larger than the incubator don't fit. */
    public enum EggSize {
        /**
         * fitsIn compares ordinals, so these constants must stay declared from smallest to
         * largest.
         */
        SMALL("p"), MEDIUM("m"), LARGE("g");

        public final String letter;

        EggSize(String letter) {
            this.letter = letter;
        }

        public boolean fitsIn(EggSize incubator) {
            return ordinal() <= incubator.ordinal();
        }
    }

    /** Converts top speed in m/s to movement speed. */
    private static final double SPEED_FACTOR = 43.17;

    /** Speed multipliers for running and strolling. */
    public static final double RUN_MULT = 2.0;
    public static final double STROLL_MULT = 0.6;

    /** Per-species data, in registration order. */
    private static final Map<String, DinoSpecies> ALL = new LinkedHashMap<>();

    static {
        // Argument order follows the record: length, height, width, eye fraction, hatch length,
        // top speed, egg, incubation ticks, health, damage.
        add("velociraptor",      Clade.THEROPOD,        2.0,   0.60, 0.50, 0.88, 0.30, 11.0, EggSize.SMALL,  6000, 36.0,  6.0);
        add("deinonychus",       Clade.THEROPOD,        3.4,   1.10, 0.70, 0.88, 0.40, 10.0, EggSize.SMALL,  7500, 36.0,  6.0);
        add("gallimimus",        Clade.THEROPOD,        6.0,   2.20, 0.90, 0.92, 0.50, 13.0, EggSize.MEDIUM, 9000, 36.0,  6.0);
        add("dilophosaurus",     Clade.THEROPOD,        7.0,   2.20, 1.10, 0.90, 0.60,  8.0, EggSize.MEDIUM, 9000, 36.0,  6.0);
        add("tyrannosaurus",     Clade.THEROPOD,       12.30,  4.00, 2.60, 0.90, 0.90,  7.5, EggSize.LARGE, 15000, 36.0,  6.0);
        add("spinosaurus",       Clade.THEROPOD,       15.00,  4.50, 2.60, 0.70, 0.90,  6.0, EggSize.LARGE, 15000, 36.0,  6.0);
        add("triceratops",       Clade.ORNITHISCHIAN,   9.00,  3.00, 2.50, 0.60, 0.90,  7.0, EggSize.LARGE, 12000, 36.0,  6.0);
        add("brachiosaurus",     Clade.SAUROPOD,       22.00, 12.00, 4.00, 0.95, 1.00,  4.0, EggSize.LARGE, 18000, 36.0,  6.0);
        add("stegosaurus",       Clade.ORNITHISCHIAN,   9.00,  4.00, 2.40, 0.35, 0.80,  5.0, EggSize.LARGE, 12000, 36.0,  6.0);
        add("ankylosaurus",      Clade.ORNITHISCHIAN,   7.00,  1.70, 2.00, 0.60, 0.60,  4.5, EggSize.MEDIUM, 10500, 36.0,  6.0);
        add("pteranodon",        Clade.PTEROSAUR,       1.80,  1.80, 1.20, 0.85, 0.35, 15.0, EggSize.SMALL,  7500, 24.0,  4.0);

        add("carnotaurus",       Clade.THEROPOD,        8.00,  3.00, 1.40, 0.90, 0.70, 13.0, EggSize.MEDIUM, 10500, 48.0,  9.0);
        add("parasaurolophus",   Clade.ORNITHISCHIAN,   9.50,  3.60, 1.80, 0.85, 0.90, 11.0, EggSize.LARGE,  12000, 52.0,  3.0);
        add("pachycephalosaurus",Clade.ORNITHISCHIAN,   4.50,  1.80, 0.90, 0.85, 0.45,  8.0, EggSize.MEDIUM,  7500, 34.0,  7.0);
        add("compsognathus",     Clade.THEROPOD,        1.00,  0.30, 0.30, 0.85, 0.15, 12.0, EggSize.SMALL,  4500,  8.0,  2.0);
        add("microraptor",       Clade.THEROPOD,        0.80,  0.30, 0.30, 0.85, 0.12,  8.0, EggSize.SMALL,  4500, 10.0,  2.0);
        add("allosaurus",        Clade.THEROPOD,        9.50,  3.00, 1.60, 0.90, 0.70,  9.0, EggSize.LARGE, 13500, 50.0,  8.0);
        add("baryonyx",          Clade.THEROPOD,        9.00,  2.60, 1.40, 0.85, 0.70,  8.0, EggSize.LARGE, 12000, 44.0,  7.0);
        add("oviraptor",         Clade.THEROPOD,        1.80,  0.90, 0.50, 0.90, 0.25, 11.0, EggSize.SMALL,  6000, 20.0,  3.0);
        add("iguanodon",         Clade.ORNITHISCHIAN,  10.00,  3.20, 2.00, 0.80, 0.80,  7.0, EggSize.LARGE, 12000, 56.0,  5.0);
        add("diplodocus",        Clade.SAUROPOD,       26.00,  5.00, 3.00, 0.90, 1.00,  4.0, EggSize.LARGE, 18000, 80.0,  6.0);
        add("dimorphodon",       Clade.PTEROSAUR,       1.00,  0.60, 0.60, 0.85, 0.15, 12.0, EggSize.SMALL,  4500, 10.0,  2.0);
    }

    private static void add(String id, Clade clade, double length, double height,
            double width, double eyeFrac, double hatchLen, double topSpeed,
            EggSize egg, int incubation, double health, double damage) {
        ALL.put(id, new DinoSpecies(id, clade, length, height, width, eyeFrac, hatchLen,
                topSpeed, egg, incubation, health, damage));
    }

    /** Unknown ids fall back to velociraptor. */
    public static DinoSpecies get(String id) {
        DinoSpecies s = ALL.get(id);
        // get never returns null while "velociraptor" stays in the table. Use exists() to tell an
        // unknown id apart from this fallback.
        return s != null ? s : ALL.get("velociraptor");
    }

    public static boolean exists(String id) {
        return ALL.containsKey(id);
    }

    public static Iterable<DinoSpecies> all() {
        return ALL.values();
    }

    public float width() {
        return (float) widthM;
    }

    public float height() {
        return (float) heightM;
    }

    public float eyeHeight() {
        // Example: velociraptor 0.60 × 0.88 = 0.528.
        return (float) (heightM * eyeFrac);
    }

    /**
     * Hatchling scale: hatchling length over adult length, raised so the hatchling stays at least
     * 0.2 m tall, then clamped to 0.06–0.5.
     */
    public float hatchlingScale() {
        double raw = hatchLenM / lengthM;                      // velociraptor=0.30/2.0=0.15
        double visibleFloor = 0.2 / heightM;                   // keeps the hatchling at least 0.2 m tall
        // Example: velociraptor takes the floor 0.2/0.60 = 0.333. Compsognathus's floor of 0.667
        // is cut to 0.5, so the 0.2 m rule does not hold for it. Brachiosaurus's raw 0.045 rises
        // to 0.06.
        return (float) Math.max(0.06, Math.min(0.5, Math.max(raw, visibleFloor)));
    }

    /** Base movement speed: top speed converted by SPEED_FACTOR, divided by RUN_MULT. */
    public double baseSpeed() {
        // Example: velociraptor 11.0 / 43.17 / 2 ≈ 0.127.
        return topSpeedMs / SPEED_FACTOR / RUN_MULT;
    }

    /** Step height: 30% of body height, clamped to 0.6–2.5. */
    public double stepHeight() {
        // Example: brachiosaurus 12 × 0.3 = 3.6 is capped at 2.5, and velociraptor's 0.18 rises to
        // 0.6.
        return Math.max(0.6, Math.min(2.5, heightM * 0.3));
    }

    /** Melee reach: 60% of half the length beyond the width, at least sqrt(2.04) - 0.6. */
    public double attackReach() {
        // The floor is about 0.828. Example: velociraptor's 0.45 rises to it, and tyrannosaurus
        // gets (12.3 - 2.6) × 0.3 = 2.91.
        return Math.max(Math.sqrt(2.04) - 0.6, (lengthM - widthM) * 0.5 * 0.6);
    }

    /** Ticks from hatchling to adult, growing with body height. */
    public int ticksToAdult() {
        // The result is truncated to int. Example: velociraptor 24,900 ticks, brachiosaurus
        // 156,000.
        return (int) (18000 + 11500 * heightM);
    }
}
