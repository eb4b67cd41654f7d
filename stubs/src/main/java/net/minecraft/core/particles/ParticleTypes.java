// Stand-in for Minecraft 1.21.1's ParticleTypes: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core.particles;

/**
 * Bare named records, unregistered, unlike Minecraft's registered particle types.
 */
public class ParticleTypes {
    public static final ParticleOptions DAMAGE_INDICATOR = new ParticleOptions("damage_indicator");
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions NOTE = new ParticleOptions("note");
    public static final ParticleOptions WHITE_ASH = new ParticleOptions("white_ash");
}
