/*
 * Defines a semi-aquatic predator mob on top of BaseDinoEntity, supplying its species config,
 * biome-based variant choice and base stats. registerGoals wires retaliation and player hunting,
 * aiStep lifts the mob slightly on every tick it spends in water, and fall damage is cut to 60
 * percent.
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
 * Spinosaurus — semi-aquatic predator that hunts players.
 * Breathes underwater and drifts slightly upward while in water.
 */
public class SpinosaurusEntity extends BaseDinoEntity {

    /**
     * Built once when the class loads and shared by every Spinosaurus through getInGenConfig.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("spinosaurus")
            .maleLarger(1.12)
            .maleMoreAggressive(1.20)
            .maleRatio(0.45f)
            .build();

    public SpinosaurusEntity(EntityType<? extends SpinosaurusEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The calls nest and run inside-out: max health 90 is added first, then speed 0.26, attack
        // damage 16, follow range 28, armor 4 and finally knockback resistance 0.7.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
            SRGHelper2.getAttrMaxHealth(), 90.0),
            SRGHelper2.getAttrMovementSpeed(), 0.26),
            SRGHelper2.getAttrAttackDamage(), 16.0),
            SRGHelper2.getAttrFollowRange(), 28.0),
            SRGHelper2.getAttrArmor(), 4.0),
            SRGHelper2.getAttrKnockbackResistance(), 0.7);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        // Passes the spawn biome and this entity's random source to the Spinosaurus-specific
        // variant table.
        return DinoVariant.forSpinosaurus(biome, random);
    }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // Chases at 1.0 times its movement speed; false means it drops a target once the target is
        // out of sight.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.0, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 12.0f));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
        // Retaliation at priority 1 outranks this goal; true means the mob must see a player
        // before targeting it.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Spinosaurus never drowns */
    public boolean canBreatheUnderwater() { return true; }

    @Override
    public void aiStep() {
        super.aiStep();
        // Slight buoyancy in water
        if (this.isInWater()) {
            // Each in-water tick adds 0.005 to vertical velocity and leaves x and z untouched, so
            // 20 ticks add 0.1 of upward speed before any drag.
            this.setDeltaMovement(SRGHelper2.vec3Add(this.getDeltaMovement(), 0.0, 0.005, 0.0));
        }
    }

    protected int calculateFallDamage(float distance, float damageMultiplier) {
        // A 10-block fall at multiplier 1.0 gives (int)(10 × 1.0 × 0.6) = 6; the cast truncates
        // any fraction toward zero.
        return (int) (distance * damageMultiplier * 0.6f);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // Adds nothing; offspring creation stays with BaseDinoEntity.
        return super.getBreedOffspring(level, other);
    }
}
