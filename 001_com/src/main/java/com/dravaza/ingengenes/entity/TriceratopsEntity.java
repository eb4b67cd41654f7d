/*
 * Defines a herbivore mob on top of BaseDinoEntity, supplying its species config, biome-based
 * variant choice and base stats. registerGoals gives it melee and wandering behaviour but only a
 * retaliation target goal, so the attack goal has nothing to chase until something damages it.
 * Fall damage is cut to 40 percent.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Triceratops — three-horned herbivore. Only fights back when hurt.
 */
public class TriceratopsEntity extends BaseDinoEntity {

    /**
     * One static instance shared by every Triceratops and returned by getInGenConfig.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("triceratops")
            .maleLarger(1.08)
            .maleMoreAggressive(1.20)
            .maleRatio(0.50f)
            .build();

    public TriceratopsEntity(EntityType<? extends TriceratopsEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        // The calls run inside-out: max health 60 is added before speed 0.25, attack damage 12,
        // follow range 16, armor 8 and knockback resistance 0.6.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
            SRGHelper2.getAttrMaxHealth(), 60.0),
            SRGHelper2.getAttrMovementSpeed(), 0.25),
            SRGHelper2.getAttrAttackDamage(), 12.0),
            SRGHelper2.getAttrFollowRange(), 16.0),
            SRGHelper2.getAttrArmor(), 8.0),
            SRGHelper2.getAttrKnockbackResistance(), 0.6);
    }

    @Override protected InGenConfig getInGenConfig() { return CONFIG; }
    @Override protected DinoVariant pickVariant(Holder<Biome> biome) { return DinoVariant.forTriceratops(biome, random); }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // No goal here picks a target on its own, so this attack goal only starts once
        // HurtByTargetGoal has set one.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 2, new MeleeAttackGoal(this, 1.0, false));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        // Watches players within 8 blocks, a shorter range than the 12 used by the Spinosaurus and
        // Tyrannosaurus.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
    }

    protected int calculateFallDamage(float distance, float damageMultiplier) {
        // A 10-block fall at multiplier 1.0 yields (int)(10 × 1.0 × 0.4) = 4 damage.
        return (int) (distance * damageMultiplier * 0.4f);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // Pure pass-through to the base class.
        return super.getBreedOffspring(level, other);
    }
}
