// Stand-in for Minecraft 1.21.1's Biome: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.biome;

/** A biome; the stand-in keeps only its base temperature. */
public class Biome {

    private final float baseTemperature;

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }
}
