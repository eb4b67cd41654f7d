/*
 * Builds the gallimimus mob on BaseDinoEntity, which reads its species config via getInGenConfig
 * and a biome-based variant via pickVariant. This class adds no attack goal, so when hurt the
 * priority-1 PanicGoal runs it off at 1.6 times speed instead. The remaining goals handle
 * floating, wandering and looking.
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
 * Gallimimus.
 * Fast runner. Female slightly larger.
 * Panics when hurt.
 */
public class GallimimusEntity extends BaseDinoEntity {

    /**
     * Built once and shared by all instances: species key "gallimimus", female-larger factor 1.05,
     * male ratio 0.50.
     */
    private static final InGenConfig CONFIG = InGenConfig.species("gallimimus")
        .femaleLarger(1.05)
        .maleRatio(0.50f)
        .build();

    public GallimimusEntity(EntityType<? extends GallimimusEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Applied from the innermost call outward: health 22, speed 0.45 (the highest of these
        // species), damage 3, follow range 20. Armor and knockback resistance are left at the
        // createMobAttributes values.
        return SRGHelper.addAttribute(SRGHelper.addAttribute(
            SRGHelper.addAttribute(SRGHelper.addAttribute(
                SRGHelper.createMobAttributes(),
                SRGHelper2.getAttrMaxHealth(),     22.0),
                SRGHelper2.getAttrMovementSpeed(), 0.45),
                SRGHelper2.getAttrAttackDamage(),  3.0),
                SRGHelper2.getAttrFollowRange(),   20.0);
    }

    @Override
    protected InGenConfig getInGenConfig() {
        return CONFIG;
    }

    @Override
    protected DinoVariant pickVariant(Holder<Biome> biome) {
        return DinoVariant.forGallimimus(biome, random);
    }

    @Override
    protected void registerGoals() {
        SRGHelper2.goalSelectorAddGoal(goalSelector, 0, new FloatGoal(this));
        // Priority 1 puts fleeing ahead of every goal except floating. The factor 1.6 scales
        // movement speed while panicking.
        SRGHelper2.goalSelectorAddGoal(goalSelector, 1, new PanicGoal(this, 1.6D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        SRGHelper2.goalSelectorAddGoal(goalSelector, 7, new RandomLookAroundGoal(this));
        // Records the attacker as the target, but no goal in this class attacks it.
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
