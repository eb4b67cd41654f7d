// Stand-in for Minecraft 1.21.1's ExperienceOrb: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Experience points lying in the level. */
public class ExperienceOrb extends Entity {
    private static final EntityType<ExperienceOrb> TYPE = EntityType.Builder
            .<ExperienceOrb>of((type, level) -> new ExperienceOrb(level, 0.0, 0.0, 0.0, 0), MobCategory.MISC)
            .sized(0.5F, 0.5F).build("minecraft:experience_orb");

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(TYPE, level);
        setPos(x, y, z);
    }
}
