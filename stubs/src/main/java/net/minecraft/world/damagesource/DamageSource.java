// Stand-in for Minecraft 1.21.1's DamageSource: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** Damage of some kind ("generic", "mob", "player"...; nothing reads the kind here) and the entity that caused it, if any. */
public class DamageSource {
    @Nullable
    private final Entity entity;

    public DamageSource(String type, @Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity getEntity() { return entity; }
}
