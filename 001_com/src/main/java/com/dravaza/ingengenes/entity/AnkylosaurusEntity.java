/*
 * Builds the ankylosaurus mob on top of BaseDinoEntity, which reads its species settings from
 * getInGenConfig and its biome-based variant from pickVariant. The static createAttributes chain
 * sets its stats. registerGoals adds a melee attack that only gets a target from HurtByTargetGoal.
 * doHurtTarget adds a tail push to each landed hit, and falls deal 30 percent of the usual amount.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Ankylosaurus.
 * Heavily armored and slow, with high knockback resistance.
 * Passive until attacked.
 * Bigger males.
 */
public class AnkylosaurusEntity extends BaseDinoEntity {

    /**
     * Built once when the class loads and shared by all instances: species key "ankylosaurus",
     * male-larger factor 1.05, male ratio 0.50.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("ankylosaurus")
        .maleLarger(1.05)
        .maleRatio(0.50f)
        .build();

    public AnkylosaurusEntity(EntityType<? extends AnkylosaurusEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Each addAttribute wraps the call inside it, so values are applied from the innermost outward
     * onto createMobAttributes: health 55, speed 0.20, damage 10, follow range 12, armor 12,
     * knockback resistance 0.9.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
                SRGHelper2.getAttrMaxHealth(),        55.0),
                SRGHelper2.getAttrMovementSpeed(),    0.20),
                SRGHelper2.getAttrAttackDamage(),     10.0),
                SRGHelper2.getAttrFollowRange(),      12.0),
                SRGHelper2.getAttrArmor(),            12.0),
                SRGHelper2.getAttrKnockbackResistance(), 0.9);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        return DinoVariant.forAnkylosaurus(biome, random);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win when goals compete, so floating (0) comes before attacking
        // (2), which comes before strolling and looking (5 to 7).
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // Fights back once it has a target
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.0D, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        // This is the only targeting goal this class adds, so the melee goal has nothing to chase
        // until something hurts this mob.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        // The extra knockback runs only when the base attack reports a hit on a living target. Yaw
        // is converted from degrees to radians by the factor pi/180, so a yaw of 90 gives the pair
        // (1, about 0) with strength 1.5.
        if (hit && target instanceof LivingEntity living) {
            // Club tail knockback
            SRGHelper2.livingKnockback(living, 1.5D,
                Math.sin(getYRot() * 0.017453292519943295),
                -Math.cos(getYRot() * 0.017453292519943295));
        }
        return hit;
    }

    /**
     * Truncates toward zero. A 10-block fall with multiplier 1 gives 3, while a 3-block fall gives
     * 0.9, which becomes 0.
     */
    protected int calculateFallDamage(float fallDistance, float damageMultiplier) {
        return (int)(fallDistance * damageMultiplier * 0.3f);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob parent) {
        return super.getBreedOffspring(level, parent);
    }
}
