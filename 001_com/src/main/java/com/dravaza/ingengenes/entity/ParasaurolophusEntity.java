/*
 * Builds the parasaurolophus mob on BaseDinoEntity, which reads its species config from
 * getInGenConfig and a biome-based variant from pickVariant. This class adds no attack goal, so
 * after being hurt it flees at 1.4 times speed through PanicGoal rather than fighting back. Its
 * other goals cover floating, wandering and looking.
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
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Parasaurolophus (Parasaur).
 * Shy, panics when hurt.
 * Female is noticeably larger.
 */
public class ParasaurolophusEntity extends BaseDinoEntity {

    /**
     * Built once and shared by all instances: species key "parasaurolophus", female-larger factor
     * 1.10, male ratio 0.50.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("parasaurolophus")
        .femaleLarger(1.10)
        .maleRatio(0.50f)
        .build();

    public ParasaurolophusEntity(EntityType<? extends ParasaurolophusEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Five attributes are applied from the innermost call outward: health 35, speed 0.30,
        // damage 4, follow range 16, armor 2. Knockback resistance keeps the createMobAttributes
        // value.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
                SRGHelper2.getAttrMaxHealth(),     35.0),
                SRGHelper2.getAttrMovementSpeed(), 0.30),
                SRGHelper2.getAttrAttackDamage(),  4.0),
                SRGHelper2.getAttrFollowRange(),   16.0),
                SRGHelper2.getAttrArmor(),         2.0);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        return DinoVariant.forParasaurolophus(biome, random);
    }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // Priority 1 ranks fleeing just below floating. The factor 1.4 is lower than the
        // gallimimus value of 1.6.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 1, new PanicGoal(this, 1.4D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        // Sets the attacker as the target, though no goal in this class attacks it.
        SRGHelper2.goalSelectorAddGoal(targetSelector, 1, new HurtByTargetGoal(this));
    }

    /**
     * Returns whatever the base class builds for the two parents.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob parent) {
        return super.getBreedOffspring(level, parent);
    }
}
