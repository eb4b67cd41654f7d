// Stand-in for Minecraft 1.21.1's SoundType: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block;

/** The set of sounds a block makes; only named here, nothing is played. */
public class SoundType {

    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType METAL = new SoundType("metal");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
