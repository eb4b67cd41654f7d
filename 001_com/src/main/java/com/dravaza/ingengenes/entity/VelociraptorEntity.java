/*
 * Defines a small, fast predator on top of BaseDinoEntity, supplying its species config,
 * biome-based variant choice and stats. Its AI retaliates first and otherwise hunts the nearest
 * visible player, charging at 1.5 times its speed. It declares no fall-damage method of its own.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Velociraptor — small, fast predator that hunts players.
 */
public class VelociraptorEntity extends BaseDinoEntity {

    /**
     * Shared by every instance and returned by getInGenConfig; built once when the class loads.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("velociraptor")
            .maleLarger(1.10)
            .maleMoreAggressive(1.25)
            .maleRatio(0.50f)
            .build();

    public VelociraptorEntity(EntityType<? extends VelociraptorEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Only five attributes are layered here, innermost first: max health 20, speed 0.38 (the
        // highest of these species), damage 6, follow range 24 and armor 2; no knockback
        // resistance is added.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
            SRGHelper2.getAttrMaxHealth(), 20.0),
            SRGHelper2.getAttrMovementSpeed(), 0.38),
            SRGHelper2.getAttrAttackDamage(), 6.0),
            SRGHelper2.getAttrFollowRange(), 24.0),
            SRGHelper2.getAttrArmor(), 2.0);
    }

    @Override protected InGenConfig getInGenConfig() { return CONFIG; }
    /**
     * Passes the spawn biome and this entity's random source to the Velociraptor-specific variant
     * table.
     */
    @Override protected DinoVariant pickVariant(Holder<Biome> biome) { return DinoVariant.forVelociraptor(biome, random); }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // Speed modifier 1.5 makes it close in faster than it strolls, e.g. 0.38 × 1.5 = 0.57
        // while attacking.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.5, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
        // Picks the nearest player it can see whenever retaliation at priority 1 has no target to
        // offer.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // Delegates unchanged to BaseDinoEntity.
        return super.getBreedOffspring(level, other);
    }
}
