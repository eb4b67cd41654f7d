// Stand-in for Minecraft 1.21.1's DamageSource: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** A kind of damage ("generic", "mob", "player"...) and the entity that caused it, if any. */
public class DamageSource {
    private final String type;
    @Nullable
    private final Entity entity;

    public DamageSource(String type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public String type() { return type; }

    @Nullable
    public Entity getEntity() { return entity; }
}
