/*
 * Reads per-gene codons from an entity's DNA and turns each gene's resolved modifier into either
 * an attribute modifier or a long-running potion effect. apply runs five applicators in turn. Each
 * looks its gene up by key in the registry and does nothing when the key is absent. Otherwise it
 * reads one fixed codon index through DNAManager and resolves that codon through the gene.
 * Attribute changes all go through addOrReplace, which removes the modifier by its per-gene UUID
 * before adding, so calling apply again replaces those modifiers instead of stacking them.
 */
package com.dravaza.ingengenes.genetics;

import com.dravaza.ingengenes.compat.SRGHelper;
import com.dravaza.ingengenes.compat.SRGHelper2;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Applies active gene values to an entity as vanilla attribute modifiers and
 * potion effects.
 */
public final class GeneExpression {

    // Stable attribute modifier UUIDs, one per gene.
    private static final UUID UUID_GENE_SIZE = SRGHelper2.stableUuidFromName("1a2b3c4d-0001-0000-0000-ingen000size");
    /**
     * As static finals, each gene's UUID is computed once when the class loads, so every later
     * apply, addOrReplace and getSizeAttributeModifier call within a run uses the same key for the
     * same gene.
     */
    private static final UUID UUID_GENE_SPEED = SRGHelper2.stableUuidFromName("1a2b3c4d-0002-0000-0000-ingen00speed");
    private static final UUID UUID_GENE_ARMOR = SRGHelper2.stableUuidFromName("1a2b3c4d-0003-0000-0000-ingen00armor");
    private static final UUID UUID_GENE_REGEN = SRGHelper2.stableUuidFromName("1a2b3c4d-0004-0000-0000-ingen00regen");

    /**
     * Only static methods live here, and the private constructor blocks instances.
     */
    private GeneExpression() {}

    // -- Public API ------

    /**
     * Applies all gene-driven stat changes to <code>entity</code>.
     */
    public static void apply(LivingEntity entity, GeneRegistry registry) {
        // No applicator reads an attribute or effect that another one writes: size touches only
        // max health, speed only movement speed, skin only armor. Reordering these calls therefore
        // changes no outcome.
        applySizeGene(entity, registry);
        applySpeedGene(entity, registry);
        applySkinGene(entity, registry);
        applyRegenGene(entity, registry);
        applyNightvisGene(entity, registry);
    }

    // -- Slot applicators ---

    private static void applySizeGene(LivingEntity entity, GeneRegistry registry) {
        registry.get("size").ifPresent(gene -> {
            // Codon indices are fixed per gene: size reads 0, skin 2, speed 3, night vision 4 and
            // regen 5.
            int codon = DNAManager.readCodon(entity, 0);
            float modifier = gene.resolve(codon).modifier;
            // Drop any earlier size modifier so max health isn't compounded on a second apply
            AttributeInstance inst = SRGHelper2.livingGetAttribute(entity, SRGHelper2.getAttrMaxHealth());
            if (inst != null) SRGHelper2.attrInstRemoveModifier(inst, UUID_GENE_SIZE);
            // This is a flat amount scaled by max health without the size modifier. For example,
            // modifier 0.25 on 40 max health adds 10.
            double healthDelta = modifier * SRGHelper2.livingGetMaxHealth(entity);
            // addOrReplace removes the same UUID again before adding. When healthDelta is exactly
            // 0, as with a modifier of 0, no modifier is added and max health keeps its unmodified
            // value. If the entity has no max-health attribute, both the removal above and this
            // call do nothing.
            addOrReplace(entity, (Attribute) SRGHelper2.getAttrMaxHealth(), UUID_GENE_SIZE,
                    "ingen:gene_size", healthDelta, SRGHelper.getAttrOpAddition());
        });
    }

    private static void applySpeedGene(LivingEntity entity, GeneRegistry registry) {
        registry.get("speed").ifPresent(gene -> {
            int codon = DNAManager.readCodon(entity, 3);
            float modifier = gene.resolve(codon).modifier;
            // The resolved modifier goes in unscaled with the multiply-base operation from
            // SRGHelper. A modifier of 0 clears any earlier speed modifier, because addOrReplace
            // removes before it checks for zero.
            addOrReplace(entity, (Attribute) SRGHelper2.getAttrMovementSpeed(), UUID_GENE_SPEED,
                    "ingen:gene_speed", modifier, SRGHelper.getAttrOpMultiplyBase());
        });
    }

    private static void applySkinGene(LivingEntity entity, GeneRegistry registry) {
        registry.get("skin").ifPresent(gene -> {
            int codon = DNAManager.readCodon(entity, 2);
            float modifier = gene.resolve(codon).modifier;
            // Only a positive modifier reaches addOrReplace. Armor is 4 points per unit of
            // modifier, so 0.5 gives 2.0 and 1.5 gives 6.0.
            if (modifier > 0) {
                double armorBonus = modifier * 4.0;
                addOrReplace(entity, (Attribute) SRGHelper2.getAttrArmor(), UUID_GENE_ARMOR,
                        "ingen:gene_skin", armorBonus, SRGHelper.getAttrOpAddition());
            }
        });
    }

    private static void applyRegenGene(LivingEntity entity, GeneRegistry registry) {
        registry.get("regen").ifPresent(gene -> {
            int codon = DNAManager.readCodon(entity, 5);
            float modifier = gene.resolve(codon).modifier;
            // Below 0.5 no effect is added. From 0.5 up to just under 1.0 the amplifier is 0; at
            // 1.0 or above it is 1. For example, 0.75 gives amplifier 0, 1.2 gives 1, and 0.4 adds
            // nothing.
            if (modifier >= 0.5f) {
                int level = modifier >= 1.0f ? 1 : 0; // amplifier 0 or 1
                // The duration of Integer.MAX_VALUE ticks is the longest an int allows. The two
                // false arguments are the ambient and visible flags, so the effect is neither
                // ambient nor shows particles.
                SRGHelper2.livingAddEffect(entity, new MobEffectInstance(
                        SRGHelper2.mobEffectRegeneration(), Integer.MAX_VALUE, level, false, false));
            }
        });
    }

    private static void applyNightvisGene(LivingEntity entity, GeneRegistry registry) {
        registry.get("nightvision").ifPresent(gene -> {
            int codon = DNAManager.readCodon(entity, 4);
            float modifier = gene.resolve(codon).modifier;
            // modifier >= 1.0 enables night vision
            if (modifier >= 1.0f) {
                // Uses the same form as the regeneration effect: maximum int duration, not
                // ambient, no particles. The amplifier here is fixed at 0.
                SRGHelper2.livingAddEffect(entity, new MobEffectInstance(
                        SRGHelper2.mobEffectNightVision(), Integer.MAX_VALUE, 0, false, false));
            }
        });
    }

    // -- Utility ---

    /**
     * Returns the current size gene modifier. Returns 0 if the size attribute hasn't been applied.
     */
    public static float getSizeAttributeModifier(LivingEntity entity) {
        // Reads back the flat health amount the size applicator stored, not the gene's fractional
        // modifier. In the 40-health example it returns 10. It returns 0 when the entity lacks a
        // max-health attribute or carries no size modifier.
        AttributeInstance inst = SRGHelper2.livingGetAttribute(entity, SRGHelper2.getAttrMaxHealth());
        if (inst == null) return 0f;
        var mod = SRGHelper2.attrInstGetModifier(inst, UUID_GENE_SIZE);
        return mod != null ? (float) SRGHelper2.attrModGetAmount(mod) : 0f;
    }

    /**
     * Returns silently when the entity lacks the attribute. Otherwise it always clears the
     * modifier with this UUID and then adds a fresh one only for a non-zero amount, so passing 0
     * removes the gene's effect on that attribute.
     */
    private static void addOrReplace(LivingEntity entity, Attribute attr,
                                     UUID uuid, String name, double amount, AttributeModifier.Operation op) {
        AttributeInstance inst = SRGHelper2.livingGetAttribute(entity, attr);
        if (inst == null) return;
        // Remove existing modifier with the same UUID before re-applying
        SRGHelper2.attrInstRemoveModifier(inst, uuid);
        if (amount != 0.0) {
            SRGHelper2.attrInstAddPermanentModifier(inst, new AttributeModifier(uuid, name, amount, op));
        }
    }
}
