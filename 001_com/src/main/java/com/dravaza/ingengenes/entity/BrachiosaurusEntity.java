/*
 * Builds the brachiosaurus mob on BaseDinoEntity, handing the base class its species config
 * through getInGenConfig and a biome-based variant through pickVariant. This class registers no
 * target selector goals and no attack goal, only floating, strolling and looking.
 * calculateFallDamage returns zero whatever distance or multiplier it is given.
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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Brachiosaurus.
 * Gentle giant. Passive, with no attack or target goals.
 * Female is larger.
 */
public class BrachiosaurusEntity extends BaseDinoEntity {

    /**
     * Built once per class load and shared by all instances: species key "brachiosaurus",
     * female-larger factor 1.15, male ratio 0.45.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("brachiosaurus")
        .femaleLarger(1.15)
        .maleRatio(0.45f)
        .build();

    public BrachiosaurusEntity(EntityType<? extends BrachiosaurusEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The nested addAttribute calls apply from the innermost outward onto createMobAttributes:
        // health 120, speed 0.18, damage 6, follow range 16, armor 4, knockback resistance 1.0.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
                SRGHelper2.getAttrMaxHealth(),     120.0),
                SRGHelper2.getAttrMovementSpeed(), 0.18),
                SRGHelper2.getAttrAttackDamage(),  6.0),
                SRGHelper2.getAttrFollowRange(),   16.0),
                SRGHelper2.getAttrArmor(),         4.0),
                SRGHelper2.getAttrKnockbackResistance(), 1.0);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        return DinoVariant.forBrachiosaurus(biome, random);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 puts floating ahead of the wandering and looking goals at 5 to 7.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
    }

    /**
     * Both arguments are ignored.
     */
    protected int calculateFallDamage(float fallDistance, float damageMultiplier) {
        return 0; // Never takes fall damage
    }

    /**
     * Returns whatever the base class builds for the two parents.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob parent) {
        return super.getBreedOffspring(level, parent);
    }
}
