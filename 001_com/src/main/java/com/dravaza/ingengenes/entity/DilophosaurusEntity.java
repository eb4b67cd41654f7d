/*
 * Builds the dilophosaurus mob on BaseDinoEntity, which gets its species config from
 * getInGenConfig and a biome-based variant from pickVariant. Targets come from two goals: whatever
 * hurt it, and otherwise the nearest player in sight. MeleeAttackGoal then chases that target at
 * 1.3 times speed. Each hit that lands on a living target also applies a short poison in
 * doHurtTarget.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Dilophosaurus.
 * Venomous predator that hunts players.
 * Female is larger. Male is more aggressive.
 */
public class DilophosaurusEntity extends BaseDinoEntity {

    /**
     * Built once and shared by all instances: species key "dilophosaurus", female-larger factor
     * 1.05, male-more-aggressive factor 1.15, male ratio 0.5.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("dilophosaurus")
        .femaleLarger(1.05)
        .maleMoreAggressive(1.15)
        .maleRatio(0.5f)
        .build();

    public DilophosaurusEntity(EntityType<? extends DilophosaurusEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Only four attributes are set, so armor and knockback resistance keep whatever
     * createMobAttributes gives. Health 30, speed 0.32, damage 5, follow range 20.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
                SRGHelper2.getAttrMaxHealth(),     30.0),
                SRGHelper2.getAttrMovementSpeed(), 0.32),
                SRGHelper2.getAttrAttackDamage(),  5.0),
                SRGHelper2.getAttrFollowRange(),   20.0);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        return DinoVariant.forDilophosaurus(biome, random);
    }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // The modifier 1.3 scales movement speed while chasing. The value false means the goal
        // does not keep pursuing a target it can no longer see.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.3D, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        // Priority 1 outranks the player search at 2, so getting back at an attacker wins over
        // hunting a nearby player.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
        // The value true requires line of sight before a player becomes the target.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        // Poison lasts 60 ticks, which is 3 seconds at 20 ticks per second, with amplifier 0,
        // meaning level I. It is added only after the base attack reports a hit on a living
        // target.
        if (hit && target instanceof LivingEntity living) {
            // Venomous bite — brief poison
            SRGHelper2.livingAddEffect(living, new MobEffectInstance(SRGHelper2.mobEffectPoison(), 60, 0));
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
