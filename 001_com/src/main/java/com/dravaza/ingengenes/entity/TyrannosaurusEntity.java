/*
 * Defines the hardest-hitting predator of these species on top of BaseDinoEntity: a shared species
 * config and biome-based variant choice feed the base class, createAttributes sets its stats, and
 * registerGoals makes it retaliate first and otherwise hunt the nearest visible player. Fall
 * damage is halved.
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
 * Tyrannosaurus Rex — apex predator that hunts players.
 */
public class TyrannosaurusEntity extends BaseDinoEntity {

    /**
     * Static, so it is built once and shared by every instance; getInGenConfig returns it
     * unchanged.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("tyrannosaurus")
            .maleLarger(1.05)
            .maleMoreAggressive(1.30) // T-Rex male is fiercer
            .maleRatio(0.45f)
            .build();

    public TyrannosaurusEntity(EntityType<? extends TyrannosaurusEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Applied inside-out: max health 80 first, then speed 0.28, attack damage 20, follow range
        // 32, armor 6 and knockback resistance 0.8.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
            SRGHelper2.getAttrMaxHealth(), 80.0),
            SRGHelper2.getAttrMovementSpeed(), 0.28),
            SRGHelper2.getAttrAttackDamage(), 20.0),
            SRGHelper2.getAttrFollowRange(), 32.0),
            SRGHelper2.getAttrArmor(), 6.0),
            SRGHelper2.getAttrKnockbackResistance(), 0.8);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        // Uses the Tyrannosaurus-specific variant table with the spawn biome and this entity's
        // random source.
        return DinoVariant.forTyrannosaurus(biome, random);
    }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // Speed modifier 1.0 keeps pursuit at base movement speed; false drops a target once it is
        // out of sight.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.0, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 12.0f));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
        // Only fills the target slot when HurtByTargetGoal at priority 1 is not active; true
        // requires line of sight to the player.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    protected int calculateFallDamage(float distance, float damageMultiplier) {
        // A 10-block fall at multiplier 1.0 deals (int)(10 × 1.0 × 0.5) = 5; the cast truncates
        // fractions toward zero.
        return (int) (distance * damageMultiplier * 0.5f);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        return super.getBreedOffspring(level, other);
    }
}
