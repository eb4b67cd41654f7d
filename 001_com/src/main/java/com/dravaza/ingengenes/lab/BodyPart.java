package com.dravaza.ingengenes.lab;

/**
 * An anatomical part a fossil comes from. Each part has a relative DNA
 * yield, a quality bonus and the loci it reads cleanly; blood is the
 * amber-only part.
 */
public enum BodyPart {

    /**
     * Columns are id, group, bone, DNA factor and quality bonus, and every value after those is a
     * good locus.
     */
    SKULL        ("skull",        false, true,  0.90f, -5, 1, 4),
    JAW          ("jaw",          false, true,  0.85f,  0, 1, 0),
    TOOTH        ("tooth",        false, false, 0.95f, 10, 1, 5),
    SPINE        ("spine",        false, true,  0.80f,  0, 0, 5),
    RIBCAGE      ("ribcage",      true,  true,  0.85f, -5, 0, 5),
    PELVIS       ("pelvis",       false, true,  0.80f,  0, 0, 3),
    TAIL         ("tail",         false, true,  0.75f, -5, 3, 0),
    FORELIMB     ("forelimb",     false, true,  0.80f,  0, 1, 3),
    HINDLIMB     ("hindlimb",     false, true,  0.85f,  5, 3, 0),
    CLAW         ("claw",         false, true,  0.90f,  5, 1, 3),
    SKIN_FEATHER ("skin_feather", false, false, 1.00f,-10, 2, 5),
    /**
     * EGG reads three loci cleanly: 5, 0 and 2.
     */
    EGG          ("egg",          false, false, 1.10f,  5, 5, 0, 2),
    /**
     * BLOOD lists no good loci, so its gap multiplier is always neutral.
     */
    BLOOD        ("blood",        false, false, 1.00f,  0);        // amber only

    /**
     * Every part except BLOOD. CatalogData builds its part lists in this order.
     */
    public static final BodyPart[] FOSSIL_PARTS = {
        SKULL, JAW, TOOTH, SPINE, RIBCAGE, PELVIS,
        TAIL, FORELIMB, HINDLIMB, CLAW, SKIN_FEATHER, EGG
    };

    /** registry / NBT key */
    public final String id;
    /** a group of several bones */
    public final boolean group;
    /** a bone specimen — named as a bone once identified */
    public final boolean bone;
    /** relative DNA yield */
    public final float dnaFactor;
    /** quality bonus of this part */
    public final int qualityBonus;
    /** The loci (0-5) this part reads cleanly. */
    private final int[] goodLoci;

    BodyPart(String id, boolean group, boolean bone, float dnaFactor, int qualityBonus,
             int... goodLoci) {
        this.id = id;
        this.group = group;
        this.bone = bone;
        this.dnaFactor = dnaFactor;
        this.qualityBonus = qualityBonus;
        // The varargs array is kept as is; goodLoci() hands out copies so callers cannot alter it.
        this.goodLoci = goodLoci;
    }

    public String translationKey() {
        return "part.ingen_genes." + id;
    }

    /** @return whether this locus reads cleanly from this part */
    public boolean isGood(int locus) {
        for (int l : goodLoci) if (l == locus) return true;
        return false;
    }

    /** the loci this part reads cleanly (defensive copy) */
    public int[] goodLoci() {
        return goodLoci.clone();
    }

    /**
     * @return the gap multiplier for a locus — lower for a good locus, higher
     *         for any other, neutral for blood or parts without good loci
     */
    public float gapMultiplier(int locus) {
        if (this == BLOOD || goodLoci.length == 0) return 1.0f;
        // e.g. SKULL at locus 1 gives 0.35, and at locus 2 gives 1.25.
        return isGood(locus) ? 0.35f : 1.25f;
    }

    /** true for the fossil parts; blood is the amber-only one */
    public boolean isFossil() {
        return this != BLOOD;
    }

    /** the material a fossil of this part is made of */
    public SourceType material() {
        return switch (this) {
            case TOOTH -> SourceType.TOOTH;
            case SKIN_FEATHER -> SourceType.SKIN_FEATHER;
            case EGG -> SourceType.EGG;
            case BLOOD -> SourceType.AMBER_MOSQUITO;
            default -> SourceType.BONE;
        };
    }

    /** the part a legacy material-only fossil came from */
    public static BodyPart fromLegacyMaterial(SourceType source) {
        // Returns null for any other source, e.g. BONE, so callers must handle null.
        return switch (source) {
            case TOOTH -> TOOTH;
            case SKIN_FEATHER -> SKIN_FEATHER;
            case EGG, EGGSHELL -> EGG;
            case FOOTPRINT -> HINDLIMB;
            case AMBER_MOSQUITO, AMBER_INSECT, AMBER_EMPTY -> BLOOD;
            default -> null;       // no single part
        };
    }

    public static BodyPart byId(String id) {
        // Null, empty or unknown ids all give null.
        if (id == null || id.isEmpty()) return null;
        for (BodyPart p : values())
            if (p.id.equals(id)) return p;
        return null;
    }
}
