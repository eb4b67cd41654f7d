package com.dravaza.ingengenes.genetics;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Resolves a dinosaur's genome into concrete in-game stats and applies them
 * as vanilla attribute modifiers and status effects.
 *
 * All attribute modifiers carry names scoped with the "ingen:" namespace.
 * Effects use the maximum duration so they effectively never run out.
 */
public final class GeneExpression {

    /**
     * These ids must stay fixed. removeModifier finds earlier modifiers only by id, and permanent
     * modifiers are saved with the entity, so a changed id would leave the old modifier stacked on
     * reloaded mobs.
     */
    private static final UUID UUID_GENE_SIZE  = UUID.fromString("1a2b3c4d-0001-0000-0000-000000000001");
    private static final UUID UUID_GENE_SPEED = UUID.fromString("1a2b3c4d-0002-0000-0000-000000000002");
    private static final UUID UUID_GENE_ARMOR = UUID.fromString("1a2b3c4d-0003-0000-0000-000000000003");
    private static final UUID UUID_GENE_REGEN = UUID.fromString("1a2b3c4d-0004-0000-0000-000000000004");

    private GeneExpression() {}

    // -------------------------------------------------------------------------

    public static void apply(LivingEntity entity, GeneRegistry registry) {
        // This runs on every load. Each attribute step replaces its modifier by id instead of
        // adding another.
        applySizeGene(entity, registry);
        applySpeedGene(entity, registry);
        applySkinGene(entity, registry);
        applyRegenGene(entity, registry);
        applyNightvisGene(entity, registry);
    }

    // --- Size gene (codon index 0) -------------------------------------------

    private static void applySizeGene(LivingEntity entity, GeneRegistry registry) {
        registry.get(GeneRegistry.SIZE).ifPresent(gene -> {
            String codon = DNAManager.readCodon(entity, 0);
            GeneRegistry.GeneDefinition.Allele allele = gene.resolve(codon);

            // Drop any earlier size modifier so max health isn't compounded on reload
            AttributeInstance instance = entity.getAttribute(Attributes.MAX_HEALTH);
            // A mob at full health, such as a fresh spawn, stays at full health under the new maximum
            boolean fullHealth = entity.getHealth() >= entity.getMaxHealth();
            if (instance != null) instance.removeModifier(UUID_GENE_SIZE);

            float scale = allele.modifier; // can be negative, zero, or positive
            // The amount is computed from max health after the old modifier is removed. Example:
            // 40 max health with the 0.2 allele adds 8, giving 48. The -0.25 allele subtracts 10,
            // and 0 leaves no modifier.
            addOrReplace(entity, Attributes.MAX_HEALTH, UUID_GENE_SIZE,
                "ingen:gene_size", scale * entity.getMaxHealth(), AttributeModifier.Operation.ADDITION);
            if (fullHealth) entity.setHealth(entity.getMaxHealth());
        });
    }

    // --- Speed gene (codon index 3) ------------------------------------------

    private static void applySpeedGene(LivingEntity entity, GeneRegistry registry) {
        registry.get(GeneRegistry.SPEED).ifPresent(gene -> {
            String codon = DNAManager.readCodon(entity, 3);
            GeneRegistry.GeneDefinition.Allele allele = gene.resolve(codon);

            double speedDelta = allele.modifier; // fraction of base speed
            // MULTIPLY_BASE adds modifier x base speed. Example: 0.1 on a base of 0.3 gives 0.33.
            addOrReplace(entity, Attributes.MOVEMENT_SPEED, UUID_GENE_SPEED,
                "ingen:gene_speed", speedDelta, AttributeModifier.Operation.MULTIPLY_BASE);
        });
    }

    // --- Skin / armour gene (codon index 2) ----------------------------------

    private static void applySkinGene(LivingEntity entity, GeneRegistry registry) {
        registry.get(GeneRegistry.SKIN).ifPresent(gene -> {
            String codon = DNAManager.readCodon(entity, 2);
            GeneRegistry.GeneDefinition.Allele allele = gene.resolve(codon);

            // Example: the 0.2 allele gives 0.8 armour and the 0.05 allele gives 0.2. Zero or
            // negative alleles add nothing.
            double armorValue = allele.modifier * 4.0; // scales the modifier to armour points
            if (armorValue > 0) {
                addOrReplace(entity, Attributes.ARMOR, UUID_GENE_ARMOR,
                    "ingen:gene_skin", armorValue, AttributeModifier.Operation.ADDITION);
            }
        });
    }

    // --- Regeneration gene (codon index 5) -----------------------------------

    private static void applyRegenGene(LivingEntity entity, GeneRegistry registry) {
        registry.get(GeneRegistry.REGEN).ifPresent(gene -> {
            String codon = DNAManager.readCodon(entity, 5);
            GeneRegistry.GeneDefinition.Allele allele = gene.resolve(codon);

            float regenMag = allele.modifier;
            if (regenMag >= 0.5f) {
                // Amplifier 1 for rapid healers, 0 for moderate
                int amplifier = regenMag >= 1.0f ? 1 : 0;
                // Integer.MAX_VALUE ticks is the longest possible duration. The two false flags
                // make the effect non-ambient and hide its particles.
                entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION,
                    Integer.MAX_VALUE, amplifier, false, false));
            }
        });
    }

    // --- Night vision gene (codon index 4) -----------------------------------

    private static void applyNightvisGene(LivingEntity entity, GeneRegistry registry) {
        registry.get(GeneRegistry.NIGHTVIS).ifPresent(gene -> {
            String codon = DNAManager.readCodon(entity, 4);
            GeneRegistry.GeneDefinition.Allele allele = gene.resolve(codon);

            // Only the 1.0 allele grants the effect. The 0.5 "partial" allele gives nothing.
            if (allele.modifier >= 1.0f) {
                entity.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION,
                    Integer.MAX_VALUE, 0, false, false));
            }
        });
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Add an attribute modifier, removing any prior modifier with the same UUID first.
     * A zero value only removes the prior modifier.
     */
    private static void addOrReplace(LivingEntity entity, Attribute attribute,
                                      UUID modifierId, String name, double value,
                                      AttributeModifier.Operation op) {
        AttributeInstance instance = entity.getAttribute(attribute);
        // Attributes the entity type lacks are skipped silently.
        if (instance == null) return;

        instance.removeModifier(modifierId);
        if (value != 0.0) {
            // Permanent modifiers are written to the entity's save data and restored on load.
            instance.addPermanentModifier(new AttributeModifier(modifierId, name, value, op));
        }
    }

    /**
     * Public accessor — returns the current size attribute modifier value,
     * or 0 if none is applied.
     */
    public static float getSizeAttributeModifier(LivingEntity entity) {
        // This returns the modifier amount in health points, e.g. 8 in the size example above, not
        // the allele's fractional scale.
        AttributeInstance instance = entity.getAttribute(Attributes.MAX_HEALTH);
        if (instance == null) return 0f;
        AttributeModifier mod = instance.getModifier(UUID_GENE_SIZE);
        return mod != null ? (float) mod.getAmount() : 0f;
    }
}
