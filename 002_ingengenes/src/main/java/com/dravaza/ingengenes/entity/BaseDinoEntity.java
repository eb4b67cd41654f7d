/*
 * Shared base for the mod's dinosaur mobs. It keeps a DNA string, a sex flag and a variant id in
 * synced entity data. It fills them in when a mob spawns, crosses two parents' DNA when they
 * breed, and writes all three to and from save data. A subclass supplies an InGenConfig and a
 * biome-based variant choice. The config's male ratio decides the sex at spawn, and its health and
 * speed multipliers become attribute modifiers through applySexModifiers. That method runs from
 * finalizeSpawn and after loading, and it clears its own earlier modifiers first so repeated calls
 * do not stack.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.genetics.DNAManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;

/**
 * Base class for all InGenGenes dinosaurs.
 *
 * Each dino stores:
 *   - dna      : genetic code string
 *   - isMale   : sex flag (ratio set per species, 50/50 by default)
 *   - variant  : colour/pattern ID
 *
 * Sexual dimorphism is applied via attribute modifiers on spawn and on load.
 *
 * Sub-classes must override {@link #getInGenConfig()} and
 * {@link #pickVariant(Holder)}.
 */
public abstract class BaseDinoEntity extends Animal {

    // ── Entity data ───────────────────────────────────────────────────────────

    private static final EntityDataAccessor<String>  DATA_DNA      =
            SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Boolean> DATA_IS_MALE  =
            SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds a DinoVariant's id rather than the variant itself, so getVariant maps it back through
     * DinoVariant.byId on every read.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT_ID =
            SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.INT);

    // Fixed UUIDs for the named sex/size modifiers so they are idempotent
    protected static final UUID UUID_FEMALE_SIZE_BONUS =
            UUID.nameUUIDFromBytes("f5a1b2c3-0010-0000-0000-ingen0female".getBytes(StandardCharsets.UTF_8));
    /**
     * Each of these UUIDs comes from nameUUIDFromBytes, a name-based hash, so the same text gives
     * the same UUID in every session and every save. That lets removeModifier find a modifier that
     * was added before the mob was saved.
     */
    protected static final UUID UUID_MALE_SIZE_BONUS   =
            UUID.nameUUIDFromBytes("f5a1b2c3-0020-0000-0000-ingen00male0".getBytes(StandardCharsets.UTF_8));
    /**
     * One UUID serves both sexes because applySexModifiers only ever applies one of the two speed
     * multipliers to a mob.
     */
    protected static final UUID UUID_SEX_SPEED_MODIFIER =
            UUID.nameUUIDFromBytes("f5a1b2c3-0030-0000-0000-ingen0speed0".getBytes(StandardCharsets.UTF_8));

    // ── Construction ──────────────────────────────────────────────────────────

    protected BaseDinoEntity(EntityType<? extends BaseDinoEntity> type, Level level) {
        super(type, level);
    }

    // ── Abstract hooks ────────────────────────────────────────────────────────

    /** Per-species sexual-dimorphism configuration. */
    protected abstract InGenConfig getInGenConfig();

    /**
     * Choose an appropriate variant based on the biome the entity spawns in.
     * Called once at spawn.
     */
    protected abstract DinoVariant pickVariant(Holder<Biome> biome);

    // ── Synced data init ──────────────────────────────────────────────────────

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // This fixed 24-character default is replaced by finalizeSpawn, by breeding for a child,
        // or by a save load. A mob that gets none of these keeps it.
        this.entityData.define(DATA_DNA,        "ATCGATCGATCGATCGATCGATCG");
        // A mob counts as male until finalizeSpawn or a save load sets its sex.
        this.entityData.define(DATA_IS_MALE,    true);
        this.entityData.define(DATA_VARIANT_ID, DinoVariant.DEFAULT.id);
    }

    // ── DNA accessors ─────────────────────────────────────────────────────────

    public String getDNA()              { return this.entityData.get(DATA_DNA); }
    /**
     * Private, so DNA only changes through spawning, breeding and loading in this class.
     */
    private void  setDNA(String dna)    { this.entityData.set(DATA_DNA, dna); }
    public boolean isMale()             { return this.entityData.get(DATA_IS_MALE); }
    public void  setMale(boolean male)  { this.entityData.set(DATA_IS_MALE, male); }
    public DinoVariant getVariant()     { return DinoVariant.byId(this.entityData.get(DATA_VARIANT_ID)); }
    public void  setVariant(DinoVariant v) { this.entityData.set(DATA_VARIANT_ID, v.id); }

    /** Convenience: "male" or "female" as used in model/texture paths. */
    public String getSexKey()  { return isMale() ? "male" : "female"; }
    /** Convenience: variant key string used in model/texture paths. */
    public String getVariantKey() { return getVariant().key; }

    // ── Goal registration ─────────────────────────────────────────────────────

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete: staying afloat comes first, then wandering on
        // land, then looking at players and looking around. HurtByTargetGoal makes the mob target
        // whatever hurt it.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    // ── Spawn ────────────────────────────────────────────────────────────────

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level,
                                        DifficultyInstance difficulty,
                                        MobSpawnType reason,
                                        @Nullable SpawnGroupData groupData,
                                        @Nullable CompoundTag tag) {
        // The superclass call comes first, and its group data is what this method returns. The DNA
        // generated below is seeded from the low 64 bits of the UUID the mob holds at this point.
        groupData = super.finalizeSpawn(level, difficulty, reason, groupData, tag);

        // Generate fresh DNA seeded by entity UUID lower bits
        setDNA(DNAManager.generateRandomDNA(this.getUUID().getLeastSignificantBits()));

        // Sex from the species' male ratio
        boolean male = this.random.nextFloat() < getInGenConfig().maleRatio;
        // nextFloat lies in [0, 1), so a maleRatio of 0.5 makes about half the mobs male, 0 makes
        // every mob female and 1 makes every mob male.
        setMale(male);

        // Variant picked from biome
        Holder<Biome> biomeHolder = level.getBiome(this.blockPosition());
        // The biome is read at the mob's block position when it spawns. After a load the saved
        // variant id is used and pickVariant is not called again.
        setVariant(pickVariant(biomeHolder));

        // Apply sex dimorphism attribute modifiers
        applySexModifiers(getInGenConfig(), male);

        return groupData;
    }

    /**
     * Turns the config's multipliers into attribute modifiers for one sex. Health gets an ADDITION
     * modifier worth base × (mult − 1): with base health 40 and femaleHealthMult 1.2, a female
     * gains 8 for a total of 48. Speed gets a MULTIPLY_BASE modifier of mult − 1: a
     * femaleSpeedMult of 0.8 gives −0.2, so a base speed of 0.3 becomes 0.24. A multiplier of
     * exactly 1.0 adds no modifier.
     */
    private void applySexModifiers(InGenConfig cfg, boolean male) {
        AttributeInstance hpAttr    = getAttribute(Attributes.MAX_HEALTH);
        AttributeInstance speedAttr = getAttribute(Attributes.MOVEMENT_SPEED);

        if (hpAttr != null) {
            // Both health modifiers are removed, not only the one for the current sex. A mob whose
            // sex changed between calls then keeps no stale bonus, and a repeated call leaves one
            // modifier, not two.
            hpAttr.removeModifier(UUID_MALE_SIZE_BONUS);
            hpAttr.removeModifier(UUID_FEMALE_SIZE_BONUS);
            if (male && cfg.maleHealthMult != 1.0) {
                // The bonus is taken from the base value, not the current maximum, so other
                // modifiers on max health do not feed into it.
                double bonus = hpAttr.getBaseValue() * (cfg.maleHealthMult - 1.0);
                hpAttr.addPermanentModifier(new AttributeModifier(UUID_MALE_SIZE_BONUS,
                        "ingen:male_health", bonus, AttributeModifier.Operation.ADDITION));
            } else if (!male && cfg.femaleHealthMult != 1.0) {
                double bonus = hpAttr.getBaseValue() * (cfg.femaleHealthMult - 1.0);
                hpAttr.addPermanentModifier(new AttributeModifier(UUID_FEMALE_SIZE_BONUS,
                        "ingen:female_health", bonus, AttributeModifier.Operation.ADDITION));
            }
        }

        if (speedAttr != null) {
            // Cleared first for the same reason as the health modifiers, because
            // readAdditionalSaveData runs this again on a mob whose restored attributes may
            // already carry it.
            speedAttr.removeModifier(UUID_SEX_SPEED_MODIFIER);
            double mult = male ? cfg.maleSpeedMult : cfg.femaleSpeedMult;
            if (mult != 1.0) {
                speedAttr.addPermanentModifier(new AttributeModifier(UUID_SEX_SPEED_MODIFIER,
                        "ingen:sex_speed", mult - 1.0, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }
    }

    // ── Breeding ──────────────────────────────────────────────────────────────

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob mate) {
        // Generic approach: create a child of the same type with mutated DNA from both parents
        AgeableMob child = DinoRegistry.spawn(getClass(), level);
        // DinoRegistry.spawn returns null when no factory is registered for this exact runtime
        // class, and null is then returned. DNA is only mixed when both the child and the mate are
        // BaseDinoEntity instances; otherwise the child keeps its default DNA.
        if (child instanceof BaseDinoEntity baby && mate instanceof BaseDinoEntity partner) {
            // Each codon comes from either parent before mutation.
            char[] dna = this.getDNA().toCharArray();
            String other = partner.getDNA();
            // Works in 3-character codons up to the shorter parent's length. With this parent's
            // DNA 7 long and the mate's 6 long, the codons at 0 and 3 may be swapped and the
            // seventh character stays from this parent. The child's DNA therefore always has this
            // parent's length.
            for (int i = 0; i + 3 <= Math.min(dna.length, other.length()); i += 3) {
                // Each codon is a coin flip: on true, getChars copies the mate's three characters
                // over the same positions in the array.
                if (random.nextBoolean()) other.getChars(i, i + 3, dna, i);
            }
            // The mixed string goes through DNAManager.generateMutatedDNA with this parent before
            // it is stored on the child. Only DNA is set on the child here.
            baby.setDNA(DNAManager.generateMutatedDNA(this, new String(dna)));
        }
        return child;
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // These keys must match the ones readAdditionalSaveData checks for, and the variant is
        // stored by its id.
        tag.putString ("InGenDNA",     getDNA());
        tag.putBoolean("InGenMale",    isMale());
        tag.putInt    ("InGenVariant", getVariant().id);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Each value is read only when its key is present, so a save without these keys keeps the
        // defaults from defineSynchedData.
        if (tag.contains("InGenDNA"))     setDNA(tag.getString("InGenDNA"));
        if (tag.contains("InGenMale"))    setMale(tag.getBoolean("InGenMale"));
        if (tag.contains("InGenVariant")) setVariant(DinoVariant.byId(tag.getInt("InGenVariant")));

        // Re-apply sex modifiers for the loaded sex
        if (getAttribute(Attributes.MAX_HEALTH) != null) {
            // Runs after the sex is restored, so the modifiers match the loaded sex rather than
            // the default. The check skips mobs that lack a max-health attribute.
            applySexModifiers(getInGenConfig(), isMale());
        }
    }

    // ── Inner config class ────────────────────────────────────────────────────

    /**
     * Per-species sexual-dimorphism configuration.
     * Build with {@link Builder}.
     *
     * Values are multipliers (1.0 = no change).
     * For "female is 20% larger", set femaleHealthMult = 1.20.
     */
    public static class InGenConfig {
        public final String speciesName;
        /**
         * Compared against nextFloat in finalizeSpawn to decide whether a spawned mob is male.
         */
        public final float  maleRatio;
        /**
         * applySexModifiers reads the health and speed multipliers; a value of 1.0 means that sex
         * gets no modifier for that attribute.
         */
        public final double maleHealthMult;
        public final double femaleHealthMult;
        public final double maleSpeedMult;
        public final double femaleSpeedMult;
        public final double maleAttackMult;
        public final double femaleAttackMult;

        /**
         * Copies every value once from the builder, so a config cannot change after build.
         */
        private InGenConfig(Builder b) {
            this.speciesName     = b.speciesName;
            this.maleRatio       = b.maleRatio;
            this.maleHealthMult  = b.maleHealthMult;
            this.femaleHealthMult= b.femaleHealthMult;
            this.maleSpeedMult   = b.maleSpeedMult;
            this.femaleSpeedMult = b.femaleSpeedMult;
            this.maleAttackMult  = b.maleAttackMult;
            this.femaleAttackMult= b.femaleAttackMult;
        }

        /**
         * Starts a Builder whose defaults are a 0.5 male ratio and every multiplier at 1.0, so a
         * species that sets nothing gets no dimorphism.
         */
        public static Builder species(String name) { return new Builder(name); }

        public static class Builder {
            final String speciesName;
            float  maleRatio        = 0.5f;
            double maleHealthMult   = 1.0;
            double femaleHealthMult = 1.0;
            double maleSpeedMult    = 1.0;
            double femaleSpeedMult  = 1.0;
            double maleAttackMult   = 1.0;
            double femaleAttackMult = 1.0;

            Builder(String name) { this.speciesName = name; }

            /** Female is larger and slower (health & speed scaled together). */
            public Builder femaleLarger(double mult) {
                // femaleLarger(1.25) sets female health to 1.25 and female speed to 1.0 / 1.25 =
                // 0.8, so a larger female is also slower. A later call overwrites both values.
                this.femaleHealthMult = mult;
                this.femaleSpeedMult  = 1.0 / mult;   // slower but heavier
                return this;
            }

            /** Male is larger and slower. */
            public Builder maleLarger(double mult) {
                // Same pairing for males: maleLarger(1.5) gives health 1.5 and speed about 0.667.
                this.maleHealthMult = mult;
                this.maleSpeedMult  = 1.0 / mult;
                return this;
            }

            /** Sets the male attack multiplier. */
            public Builder maleMoreAggressive(double attackMult) {
                this.maleAttackMult = attackMult;
                return this;
            }

            /**
             * Stored as given. Because finalizeSpawn tests nextFloat < ratio, a ratio at or below
             * 0 makes every mob female, and one at or above 1 makes every mob male.
             */
            public Builder maleRatio(float ratio) {
                this.maleRatio = ratio;
                return this;
            }

            /**
             * Each call copies the builder's current values into a new config, so later setter
             * calls leave configs already built unchanged.
             */
            public InGenConfig build() { return new InGenConfig(this); }
        }
    }
}
