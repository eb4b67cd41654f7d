package com.dravaza.ingengenes.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * The pteranodon: a {@link BaseDinoEntity} of species "pteranodon", the PTEROSAUR of
 * {@link DinoSpecies}. It flies where it goes and now and then takes off at random; idle or
 * asleep it does not hover, so it comes down. It flies whenever it is off the ground and awake,
 * and takes no fall damage.
 */
public class PteranodonEntity extends BaseDinoEntity {
    /** Species id; also the entity id, so speciesId() agrees with the registry path. */
    public static final String SPECIES = "pteranodon";

    public PteranodonEntity(EntityType<? extends PteranodonEntity> type, Level level) {
        super(type, level, SPECIES);
        this.moveControl = new FlyingMoveControl(this, 10, false);
    }

    /**
     * The pteranodon's species attributes (its own health, damage and 15 m/s top speed), with that
     * top speed also as its flying speed.
     */
    public static AttributeSupplier.Builder createPteranodonAttributes() {
        return attributesFor(SPECIES).add(Attributes.FLYING_SPEED, DinoSpecies.get(SPECIES).baseSpeed());
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Beside BaseDinoEntity's random stroll (priority 5).
        goalSelector.addGoal(5, new WaterAvoidingRandomFlyingGoal(this, 1.0));
    }

    @Override
    public boolean isDinoFlying() {
        return !onGround() && !isDinoSleeping();
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }
}
