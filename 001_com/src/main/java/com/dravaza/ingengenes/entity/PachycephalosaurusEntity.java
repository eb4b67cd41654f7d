/*
 * Builds the pachycephalosaurus mob on BaseDinoEntity, which takes its species config from
 * getInGenConfig and a biome-based variant from pickVariant. It retaliates only against whatever
 * hurt it, chasing at 1.4 times speed. Each landed hit on a living target adds a knockback of
 * strength 3.0, twice the ankylosaurus push.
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
 * Pachycephalosaurus.
 * Rams with its dome head for strong knockback. Bigger, more aggressive males.
 */
public class PachycephalosaurusEntity extends BaseDinoEntity {

    /**
     * Built once and shared by all instances: species key "pachycephalosaurus", male-larger factor
     * 1.08, male-more-aggressive factor 1.35, male ratio 0.5.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("pachycephalosaurus")
        .maleLarger(1.08)
        .maleMoreAggressive(1.35)
        .maleRatio(0.5f)
        .build();

    public PachycephalosaurusEntity(EntityType<? extends PachycephalosaurusEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Applied from the innermost call outward onto createMobAttributes: health 30, speed 0.33,
     * damage 9, follow range 16, armor 5, knockback resistance 0.4.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
                SRGHelper2.getAttrMaxHealth(),     30.0),
                SRGHelper2.getAttrMovementSpeed(), 0.33),
                SRGHelper2.getAttrAttackDamage(),  9.0),
                SRGHelper2.getAttrFollowRange(),   16.0),
                SRGHelper2.getAttrArmor(),         5.0),
                SRGHelper2.getAttrKnockbackResistance(), 0.4);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        return DinoVariant.forPachycephalosaurus(biome, random);
    }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // The modifier 1.4 scales speed while chasing. The value false drops pursuit once the
        // target is out of sight.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.4D, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        // This is the only targeting goal here, so the melee goal stays idle until this mob is
        // hurt.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        // The push runs only after the base attack reports a hit on a living target. Yaw goes from
        // degrees to radians via pi/180, so a yaw of 180 gives the pair (about 0, 1).
        if (hit && target instanceof LivingEntity living) {
            // Dome strike
            SRGHelper2.livingKnockback(living, 3.0D,
                Math.sin(getYRot() * 0.017453292519943295),
                -Math.cos(getYRot() * 0.017453292519943295));
        }
        return hit;
    }

    /**
     * Returns whatever the base class builds for the two parents.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob parent) {
        return super.getBreedOffspring(level, parent);
    }
}
