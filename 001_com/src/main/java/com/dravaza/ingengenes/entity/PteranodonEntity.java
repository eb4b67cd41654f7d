package com.dravaza.ingengenes.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/**
 * The pteranodon: a {@link BaseDinoEntity} of species "pteranodon", the PTEROSAUR of
 * {@link DinoSpecies}. It flies whenever it is off the ground and awake; in the air its fall is
 * slowed and it takes no fall damage.
 */
public class PteranodonEntity extends BaseDinoEntity {
    /** Species id; also the entity id, so speciesId() agrees with the registry path. */
    public static final String SPECIES = "pteranodon";

    public PteranodonEntity(EntityType<? extends PteranodonEntity> type, Level level) {
        super(type, level, SPECIES);
    }

    /** The pteranodon's species attributes (its own health, damage and 15 m/s top speed). */
    public static AttributeSupplier.Builder createPteranodonAttributes() {
        return attributesFor(SPECIES);
    }

    @Override
    public boolean isDinoFlying() {
        return !onGround() && !isDinoSleeping();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Wings hold it up: a falling pteranodon sinks slowly and lands without fall damage.
        if (isDinoFlying() && getDeltaMovement().y < 0.0) {
            setDeltaMovement(getDeltaMovement().multiply(1.0, 0.6, 1.0));
            resetFallDistance();
        }
    }
}
