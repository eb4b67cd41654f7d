/*
 * Implements a GeckoLib-animated dinosaur mob whose behavior, stats and look come from a DNA
 * string, sex, variant, mutation and growth value held in synced entity data. Wild spawns are
 * seeded from the biome through finalizeSpawn and initGenetics. Hatchlings are seeded from egg
 * data through hatchFrom. Both paths write the synced fields first and then apply attribute
 * modifiers for sex, mutation and genes. On the server, aiStep advances growth, which drives baby
 * state, model size, hitbox and bite reach; spawnChildFromBreeding turns a mated pair into a
 * dropped egg item carrying the inherited genome and lineage.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.entity.anim.DinoAnimations;
import com.dravaza.ingengenes.entity.goal.DinoCourtshipGoal;
import com.dravaza.ingengenes.entity.goal.DinoSleepGoal;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoMutation;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.genetics.GeneticInheritance;
import com.dravaza.ingengenes.item.DinoEggItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Its overrides of tint, getActiveTexture, growth, isDinoSleeping and isDinoRunning feed the
 * renderer and animation controllers set up through DinoAnimations.
 */
public class BaseDinoEntity extends Animal implements DinoAnimations.Animated, DinoAnimations.Textured {
    // --- Synced data ---
    private static final EntityDataAccessor<String> DATA_DNA = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.STRING);
    /**
     * Defaults to male until initGenetics, hatchFrom or a save load sets it; it picks the texture,
     * the dimorphism modifiers and which partners canMate accepts.
     */
    private static final EntityDataAccessor<Boolean> DATA_MALE = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds a DinoVariant ordinal; every reader clamps it, so a stored value past the end maps to
     * the last variant and a negative one to the first.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.INT);
    /**
     * Clients read this copy of growth; the server advances its own growthServer every tick and
     * pushes it here only periodically.
     */
    private static final EntityDataAccessor<Float> DATA_GROWTH = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> DATA_SLEEPING = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds a mutation id, resolved through DinoMutation.byId on every read.
     */
    private static final EntityDataAccessor<String> DATA_MUTATION = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.STRING);
    /** "mother|father|motherDna|fatherDna|generation" for hatchlings; "" for wild spawns. */
    private static final EntityDataAccessor<String> DATA_LINEAGE = SynchedEntityData.defineId(BaseDinoEntity.class, EntityDataSerializers.STRING);

    /**
     * Modifier ids stay fixed so that reapplying a modifier removes or replaces the earlier one
     * with the same id instead of stacking; the sex and mutation ones are permanent, the gene ones
     * transient.
     */
    private static final ResourceLocation SEX_SCALE_MODIFIER_ID = rl("sexual_dimorphism_scale");
    private static final ResourceLocation SEX_HEALTH_MODIFIER_ID = rl("sexual_dimorphism_health");
    private static final ResourceLocation GENE_SIZE_ID = rl("gene_size");
    private static final ResourceLocation GENE_SPEED_ID = rl("gene_speed");
    private static final ResourceLocation MUTATION_HEALTH_ID = rl("mutation_health");

    // --- Category membership ---
    private static final Set<String> SKITTISH = Set.of("gallimimus", "brachiosaurus", "compsognathus", "parasaurolophus", "oviraptor", "dimorphodon");
    /**
     * Membership is tested against speciesId(), and a species may sit in several sets;
     * dimorphodon, for example, is skittish, a glider and a piscivore.
     */
    private static final Set<String> GLIDERS = Set.of("microraptor", "dimorphodon");
    private static final Set<String> CARNIVORES = Set.of("velociraptor", "deinonychus", "dilophosaurus", "tyrannosaurus",
            "carnotaurus", "compsognathus", "microraptor", "allosaurus");
    private static final Set<String> PISCIVORES = Set.of("spinosaurus", "baryonyx", "dimorphodon");
    /**
     * Omnivores are tempted only by carnivore food, but isFood accepts both carnivore and
     * herbivore tags.
     */
    private static final Set<String> OMNIVORES = Set.of("gallimimus", "oviraptor");

    /**
     * Item tags in the ingen_genes namespace; their contents come from data, not from this class.
     */
    private static final TagKey<Item> CARNIVORE_FOOD = itemTag("carnivore_food");
    private static final TagKey<Item> HERBIVORE_FOOD = itemTag("herbivore_food");
    private static final TagKey<Item> PISCIVORE_FOOD = itemTag("piscivore_food");

    /** Gene value from which adult carnivores hunt players. */
    public static final int HUNTS_PLAYERS_FROM = 80;
    /** Breed cooldown, in game ticks (5 minutes). */
    public static final int BREED_COOLDOWN = 6000;

    /**
     * Set by the constructor, but it can still be null while the superclass constructor runs, so
     * speciesId() derives it lazily from the entity type.
     */
    private String speciesId;
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Server-side growth accumulator; starts at 1.0 (adult), so only setGrowth, hatchFrom or a
     * load make a dino grow.
     */
    private float growthServer = 1.0F;
    /**
     * Generation count from the egg, 0 for wild spawns; it is not synced, only saved to NBT.
     */
    private int generation = 0;

    // ---------------------------------------------------------------- factory
    public BaseDinoEntity(EntityType<? extends Animal> type, Level level, String speciesId) {
        // In vanilla, the Mob constructor calls defineSynchedData and registerGoals before this
        // body runs, so speciesId is still null during them and speciesId() falls back to the
        // registry key.
        super(type, level);
        this.speciesId = speciesId;
    }

    private static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath("ingen_genes", path);
    }

    private static TagKey<Item> itemTag(String path) {
        return TagKey.create(Registries.ITEM, rl(path));
    }

    /** Default attributes, using the velociraptor tuning. */
    public static AttributeSupplier.Builder createDinoAttributes() {
        return attributesFor("velociraptor");
    }

    /**
     * Base attributes per species, plus the SCALE attribute that drives model sizing.
     */
    public static AttributeSupplier.Builder attributesFor(String species) {
        DinoSpecies spec = DinoSpecies.get(species);
        // SCALE has base 1.0, so the scale modifiers below act as fractions of it; follow range
        // grows with height, e.g. heightM 4 gives 16 + 8 = 24 blocks.
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, spec.health())
                .add(Attributes.MOVEMENT_SPEED, spec.baseSpeed())
                .add(Attributes.ATTACK_DAMAGE, spec.damage())
                .add(Attributes.STEP_HEIGHT, spec.stepHeight())
                .add(Attributes.FOLLOW_RANGE, 16.0 + spec.heightM() * 2.0)
                .add(Attributes.SCALE, 1.0);
    }

    /** This entity's species tuning. */
    public DinoSpecies species() {
        return DinoSpecies.get(speciesId());
    }

    // ------------------------------------------------------------------ data
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The default DNA uses a fixed seed of 0 so every new entity starts with the same
        // parseable sequence until initGenetics, hatchFrom or a load overwrites it.
        builder.define(DATA_DNA, DnaGenome.createDefault(DinoVariant.FOREST_130001, new Random(0L)).getSequence());
        builder.define(DATA_MALE, true);
        builder.define(DATA_VARIANT, 0);
        builder.define(DATA_GROWTH, 1.0F);
        builder.define(DATA_SLEEPING, false);
        builder.define(DATA_MUTATION, "");
        // An empty lineage marks a wild spawn; lineage() expands it to five empty fields with
        // generation "0".
        builder.define(DATA_LINEAGE, "");
    }

    /**
     * Builds a species-dependent goal set; skittishness and diet decide which goals and targets
     * are added.
     */
    @Override
    protected void registerGoals() {
        // Goals are gathered in a list and registered with their list index as priority (0 runs
        // first), so inserting one shifts the priority of every goal after it.
        List<Goal> goals = new ArrayList<>();
        goals.add(new FloatGoal(this));
        // Exactly one of panic or melee attack takes priority 1, depending on whether the species
        // is skittish.
        if (SKITTISH.contains(speciesId())) {
            // Skittish species flee when hurt instead of attacking.
            goals.add(new PanicGoal(this, DinoSpecies.RUN_MULT));
        } else {
            goals.add(new MeleeAttackGoal(this, DinoSpecies.RUN_MULT, false));
        }
        goals.add(new DinoSleepGoal(this));
        goals.add(new DinoCourtshipGoal(this));
        // Tempts at speed 1.0 with foodTag(), which for omnivores is carnivore food only.
        goals.add(new TemptGoal(this, 1.0, Ingredient.of(foodTag()), false));
        goals.add(new WaterAvoidingRandomStrollGoal(this, DinoSpecies.STROLL_MULT));
        goals.add(new LookAtPlayerGoal(this, Player.class, 8.0F));
        goals.add(new RandomLookAroundGoal(this));
        for (int i = 0; i < goals.size(); i++) goalSelector.addGoal(i, goals.get(i));

        // Only non-skittish species retaliate against whatever hurt them.
        if (!SKITTISH.contains(speciesId())) {
            targetSelector.addGoal(1, new HurtByTargetGoal(this));
        }
        if (CARNIVORES.contains(speciesId())) {
            // The predicate runs for each candidate player: it requires an aggression gene of at
            // least 80, full growth and being awake, and it reparses the genome on every call
            // through gene().
            targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                    p -> gene(DnaGenome.GENE_AGGRESSION) >= HUNTS_PLAYERS_FROM && growth() >= 1.0F && !isDinoSleeping()));
        }
    }

    // --------------------------------------------------------------- genetics
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        // The variant comes from the biome at the spawn position; sex and genome seed come from
        // the level random.
        DinoVariant variant = DinoVariant.fromBiome(level.getBiome(blockPosition()));
        // Genetics are applied before super.finalizeSpawn, so attribute modifiers exist before
        // vanilla spawn setup finishes.
        initGenetics(variant, level.getRandom().nextBoolean(), level.getRandom().nextLong());
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    /** Seeds this dino with a procedurally generated genome and sex. */
    public void initGenetics(DinoVariant variant, boolean male, long seed) {
        DnaGenome genome = DnaGenome.createDefault(variant, new Random(seed));
        entityData.set(DATA_DNA, genome.getSequence());
        entityData.set(DATA_MALE, male);
        entityData.set(DATA_VARIANT, variant.ordinal());
        // Dimorphism comes before genome traits; this path leaves DATA_MUTATION untouched and adds
        // no mutation health modifier.
        applyDimorphismModifiers(male);
        applyGenomeTraits();
    }

    /** Seeds this dino with an inherited genome, trait result, and breeding lineage. */
    public void hatchFrom(DinoEggData egg, boolean male) {
        // genomeOrDefault gives a genome even when the egg has no usable one.
        DnaGenome genome = egg.genomeOrDefault();
        entityData.set(DATA_DNA, genome.getSequence());
        entityData.set(DATA_MALE, male);
        // The variant is read from the DNA rather than stored separately, so a hatchling's
        // appearance follows its genome.
        entityData.set(DATA_VARIANT, genome.readVariant().ordinal());
        // Passing the id through byId and back to .id stores the id of whatever mutation byId
        // resolves.
        entityData.set(DATA_MUTATION, DinoMutation.byId(egg.mutation()).id);
        // Fields are joined in a fixed order (mother, father, motherDna, fatherDna, generation)
        // that lineage() splits in the same order.
        entityData.set(DATA_LINEAGE, String.join("|", egg.mother(), egg.father(),
                egg.motherDna(), egg.fatherDna(), Integer.toString(egg.generation())));
        this.generation = egg.generation();
        applyDimorphismModifiers(male);
        applyMutationHealth();
        applyGenomeTraits();
        // Health is refilled only after every max-health modifier is in place, because
        // applyDimorphismModifiers refilled it before the mutation bonus was added.
        setHealth(getMaxHealth());
        // Hatchlings start at growth 0, which also resets growthServer.
        setGrowth(0.0F);
    }

    /**
     * Females get +8% scale and +12% max health, males +4% scale and none; ADD_MULTIPLIED_BASE
     * adds amount × base, e.g. base health 20 gives a female +2.4.
     */
    private void applyDimorphismModifiers(boolean male) {
        AttributeInstance scale = getAttribute(Attributes.SCALE);
        if (scale != null) {
            // Removing first lets re-seeding replace the modifier rather than collide with an
            // existing one of the same id.
            scale.removeModifier(SEX_SCALE_MODIFIER_ID);
            scale.addPermanentModifier(new AttributeModifier(SEX_SCALE_MODIFIER_ID,
                    male ? 0.04 : 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        AttributeInstance hp = getAttribute(Attributes.MAX_HEALTH);
        if (hp != null) {
            hp.removeModifier(SEX_HEALTH_MODIFIER_ID);
            hp.addPermanentModifier(new AttributeModifier(SEX_HEALTH_MODIFIER_ID,
                    male ? 0.0 : 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            // Refills health to the new maximum, which also erases any damage taken so far.
            setHealth(getMaxHealth());
        }
    }

    private void applyMutationHealth() {
        AttributeInstance health = getAttribute(Attributes.MAX_HEALTH);
        if (health == null) return;
        health.removeModifier(MUTATION_HEALTH_ID);
        // A zero bonus leaves the mutation health modifier absent rather than adding a zero one.
        double bonus = getMutation().healthBonus;
        if (bonus != 0.0) {
            health.addPermanentModifier(new AttributeModifier(MUTATION_HEALTH_ID, bonus,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
    }

    /** Expression genes and mutations affect body scale and speed deterministically. */
    private void applyGenomeTraits() {
        DinoMutation mutation = getMutation();
        AttributeInstance scale = getAttribute(Attributes.SCALE);
        if (scale != null) {
            // The size gene is centred on 50: a gene of 80 gives (30/50)×0.15 = 0.09, a gene of 0
            // gives -0.15, and then the mutation's size bonus is added.
            double sizeAmount = ((gene(DnaGenome.GENE_SIZE) - 50) / 50.0) * 0.15 + mutation.sizeBonus();
            // Transient modifiers are not saved with the entity, which is why
            // readAdditionalSaveData calls this method again after loading.
            scale.addOrUpdateTransientModifier(new AttributeModifier(GENE_SIZE_ID, sizeAmount,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        AttributeInstance speed = getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            // The speed gene is centred on 50 as well: a gene of 75 gives (25/50)×0.12 = 0.06,
            // i.e. +6% of base speed before the mutation bonus.
            double speedAmount = ((gene(DnaGenome.GENE_SPEED_RACE) - 50) / 50.0) * 0.12 + mutation.speedBonus;
            speed.addOrUpdateTransientModifier(new AttributeModifier(GENE_SPEED_ID, speedAmount,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        // Recomputes the hitbox so it follows the new scale.
        refreshDimensions();
    }

    public DnaGenome genome() {
        try {
            // The genome is rebuilt from the synced string on every call; nothing is cached.
            return new DnaGenome(entityData.get(DATA_DNA));
        } catch (IllegalArgumentException e) {
            // Invalid sequence: fall back to a default genome seeded from the UUID.
            return DnaGenome.createDefault(getVariant(), new Random(getUUID().getLeastSignificantBits()));
        }
    }

    public int gene(int position) {
        return genome().readLocusValue(position);
    }

    public DinoMutation getMutation() {
        return DinoMutation.byId(entityData.get(DATA_MUTATION));
    }

    public String[] lineage() {
        // Splitting with limit -1 keeps trailing empty fields, so a name-less record such as
        // "||a|b|2" still yields five parts.
        String[] parts = entityData.get(DATA_LINEAGE).split("\\|", -1);
        // The result always has five entries: missing parts keep these defaults and extra parts
        // are dropped; an empty lineage becomes ["", "", "", "", "0"].
        String[] out = new String[]{"", "", "", "", "0"};
        System.arraycopy(parts, 0, out, 0, Math.min(out.length, parts.length));
        return out;
    }

    public int generation() {
        return generation;
    }

    /** Display name for lineage records: the custom name, or a short #XXXX ID from the UUID. */
    public String lineageName() {
        if (hasCustomName() && getCustomName() != null) return getCustomName().getString();
        // Without a custom name, uses "#" plus the first four UUID characters upper-cased, e.g. a
        // UUID starting "3fa9" gives "#3FA9".
        return "#" + getUUID().toString().substring(0, 4).toUpperCase(Locale.ROOT);
    }

    // ----------------------------------------------------- render-state hooks
    @Override
    public int tint() {
        return getMutation().tint;
    }

    @Override
    public ResourceLocation getActiveTexture() {
        DinoVariant[] values = DinoVariant.values();
        // Clamped so a bad synced ordinal cannot index outside the array.
        int idx = Math.max(0, Math.min(values.length - 1, entityData.get(DATA_VARIANT)));
        return values[idx].resolveTexture(speciesId(), entityData.get(DATA_MALE));
    }

    public DinoVariant getVariant() {
        DinoVariant[] values = DinoVariant.values();
        return values[Math.max(0, Math.min(values.length - 1, entityData.get(DATA_VARIANT)))];
    }

    public boolean isMale() {
        return entityData.get(DATA_MALE);
    }

    // ------------------------------------------------------------- growth
    @Override
    public float growth() {
        return entityData.get(DATA_GROWTH);
    }

    /** Growth progress 0.0 (hatchling) .. 1.0 (adult); drives model and hitbox size. */
    public void setGrowth(float growth) {
        // Clamps to 0..1 and resets the server accumulator too, e.g. feeding at 0.95 + 0.1 stores
        // 1.0.
        this.growthServer = Mth.clamp(growth, 0.0F, 1.0F);
        entityData.set(DATA_GROWTH, this.growthServer);
        // Refreshes the server hitbox; clients refresh in onSyncedDataUpdated once the new value
        // arrives.
        refreshDimensions();
    }

    public int ticksToAdult() {
        return species().ticksToAdult();
    }

    @Override
    public boolean isBaby() {
        // The first half of growth counts as baby for vanilla logic that checks isBaby.
        return growth() < 0.5F;
    }

    @Override
    public void setBaby(boolean baby) {
        // Maps the vanilla baby flag onto the growth endpoints: 0 for baby, 1 for adult.
        setGrowth(baby ? 0.0F : 1.0F);
    }

    /** Growth-curve size multiplier shared by the model and attack reach. */
    public float getAgeScale() {
        // Interpolates from the species' hatchling scale to 1.0, e.g. hatchlingScale 0.2 at growth
        // 0.5 gives 0.6.
        return Mth.lerp(growth(), species().hatchlingScale(), 1.0F);
    }

    /** Bite reach scales with the visual size. */
    @Override
    protected AABB getAttackBoundingBox() {
        // Reach multiplies species reach, age scale and the SCALE attribute, e.g. 1.5 × 0.6 × 1.04
        // = 0.936.
        double reach = species().attackReach() * getAgeScale() * getScale();
        // Inflates horizontally only, and never by less than 0.8, so tiny hatchlings can still
        // land a bite.
        return getBoundingBox().inflate(Math.max(0.8, reach), 0.0, Math.max(0.8, reach));
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // Client side of the growth sync: resizes the hitbox when the new value arrives.
        if (DATA_GROWTH.equals(key)) refreshDimensions();
    }

    // -------------------------------------------------------------- tick
    @Override
    public void aiStep() {
        super.aiStep();
        if (!level().isClientSide && growthServer < 1.0F) {
            // Each server tick adds 1/ticksToAdult, e.g. 24000 ticks to adult adds about 0.0000417
            // per tick; a value of 0 gives float Infinity, which the min turns into instant
            // adulthood.
            growthServer = Math.min(1.0F, growthServer + 1.0F / ticksToAdult());
            // Synced only every 40 ticks, plus once on reaching adulthood, so clients see growth
            // in steps.
            if (tickCount % 40 == 0 || growthServer >= 1.0F) setGrowth(growthServer);
        }
        // Slow regeneration for genetically durable dinos.
        if (!level().isClientSide && tickCount % 100 == 0 && isAlive() && getHealth() < getMaxHealth()
                && gene(DnaGenome.GENE_REGENERATION) >= 70) {
            // Every 100 ticks, a dino with a regeneration gene of at least 70 heals 1 health while
            // below its maximum.
            heal(1.0F);
        }
        // Runs on both sides, so a sleeping dino drops its path even if a goal set one.
        if (isDinoSleeping()) getNavigation().stop();
        // Gliders slow their fall and take no fall damage.
        if (GLIDERS.contains(speciesId()) && !onGround() && getDeltaMovement().y < -0.08) {
            // Cuts downward speed by 40% each tick once falling faster than 0.08, and resetting
            // fall distance prevents fall damage.
            setDeltaMovement(getDeltaMovement().multiply(1.0, 0.6, 1.0));
            resetFallDistance();
        }
    }

    // ------------------------------------------------------------- state
    @Override
    public boolean isDinoSleeping() {
        return entityData.get(DATA_SLEEPING);
    }

    public void setDinoSleeping(boolean sleeping) {
        entityData.set(DATA_SLEEPING, sleeping);
    }

    @Override
    public boolean isDinoRunning() {
        // The running animation follows the vanilla aggressive flag set while attacking.
        return isAggressive();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Any damage wakes the dino on the server, and the synced flag then wakes the client
        // model.
        if (!level().isClientSide) setDinoSleeping(false);
        return super.hurt(source, amount);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        // The attack animation on the "action" controller plays only when the hit actually landed.
        if (hit) triggerAnim("action", "attack");
        return hit;
    }

    @Override
    public String speciesId() {
        if (speciesId == null) {
            // Uses the path part of the entity type's registry id as the species id.
            speciesId = BuiltInRegistries.ENTITY_TYPE.getKey(getType()).getPath();
        }
        return speciesId;
    }

    // ------------------------------------------------------------ animation
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        DinoAnimations.register(this, controllers);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    // -------------------------------------------------------------- persistence
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("InGenDNA", entityData.get(DATA_DNA));
        tag.putBoolean("InGenMale", entityData.get(DATA_MALE));
        tag.putInt("InGenVariant", entityData.get(DATA_VARIANT));
        // Saves growthServer rather than the synced value, so progress made between 40-tick syncs
        // is kept.
        tag.putFloat("InGenGrowth", growthServer);
        tag.putBoolean("InGenSleeping", isDinoSleeping());
        tag.putString("InGenMutation", entityData.get(DATA_MUTATION));
        tag.putString("InGenLineage", entityData.get(DATA_LINEAGE));
        tag.putInt("InGenGeneration", generation);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Every key is optional; a missing key keeps the value from defineSynchedData.
        if (tag.contains("InGenDNA")) entityData.set(DATA_DNA, tag.getString("InGenDNA"));
        if (tag.contains("InGenMale")) entityData.set(DATA_MALE, tag.getBoolean("InGenMale"));
        if (tag.contains("InGenVariant")) entityData.set(DATA_VARIANT, tag.getInt("InGenVariant"));
        // A missing growth loads as 1.0 (adult); setGrowth also restores growthServer and the
        // hitbox.
        setGrowth(tag.contains("InGenGrowth") ? tag.getFloat("InGenGrowth") : 1.0F);
        if (tag.contains("InGenSleeping")) setDinoSleeping(tag.getBoolean("InGenSleeping"));
        if (tag.contains("InGenMutation")) entityData.set(DATA_MUTATION, tag.getString("InGenMutation"));
        if (tag.contains("InGenLineage")) entityData.set(DATA_LINEAGE, tag.getString("InGenLineage"));
        // getInt returns 0 when the key is absent, so wild or older saves load as generation 0.
        this.generation = tag.getInt("InGenGeneration");
        // Rebuilds the transient gene modifiers from the loaded DNA and mutation; the permanent
        // sex and mutation modifiers come back through vanilla attribute saving.
        applyGenomeTraits();
    }

    // --------------------------------------------------------------- feeding
    private TagKey<Item> foodTag() {
        String id = speciesId();
        // The checks run in order, so a species in more than one set gets the first matching tag;
        // omnivores map to meat for tempting only.
        if (CARNIVORES.contains(id)) return CARNIVORE_FOOD;
        if (PISCIVORES.contains(id)) return PISCIVORE_FOOD;
        if (OMNIVORES.contains(id)) return CARNIVORE_FOOD;   // tempted by meat; isFood accepts both
        return HERBIVORE_FOOD;
    }

    public boolean isFood(ItemStack stack) {
        // Omnivores accept either tag; every other species accepts only its foodTag().
        if (OMNIVORES.contains(speciesId())) return stack.is(CARNIVORE_FOOD) || stack.is(HERBIVORE_FOOD);
        return stack.is(foodTag());
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            // A sleeping dino swallows the interaction without eating, so the food is not used up.
            if (isDinoSleeping()) return InteractionResult.CONSUME;
            // Feeding below adult size speeds up growth.
            if (growth() < 1.0F) {
                if (!level().isClientSide) {
                    usePlayerItem(player, hand, stack);
                    // Each feeding adds 0.1 growth on top of the normal tick growth, so a
                    // hatchling reaches adult after at most ten feedings.
                    setGrowth(growth() + 0.1F);
                    playEatingSound();
                    if (level() instanceof ServerLevel server) {
                        server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                                getX(), getY() + getBbHeight() * 0.8, getZ(), 5,
                                getBbWidth() * 0.4, 0.2, getBbWidth() * 0.4, 0.0);
                    }
                }
                // Returns SUCCESS on the client (hand swing) and CONSUME on the server.
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            // Adult: feed to enter breeding readiness.
            if (getAge() == 0 && canFallInLove()) {
                // Only an adult whose age is 0, i.e. not on breed cooldown, can be fed into love
                // mode.
                if (!level().isClientSide) {
                    usePlayerItem(player, hand, stack);
                    setInLove(player);
                    playEatingSound();
                }
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            // Otherwise food is still claimed with CONSUME, so it never falls through to vanilla
            // interaction.
            return InteractionResult.CONSUME;
        }
        // Items that are not food go to the vanilla Animal handling.
        return super.mobInteract(player, hand);
    }

    protected void playEatingSound() {
        // Pitch is randomized between 0.8 and 1.1.
        playSound(SoundEvents.GENERIC_EAT, 1.0F, 0.8F + random.nextFloat() * 0.3F);
    }

    // ------------------------------------------------------------- breeding
    @Override
    public boolean canMate(Animal partner) {
        // Requires a different entity of the same type, opposite sex, both in love, both fully
        // grown and both awake.
        return partner != this
                && partner instanceof BaseDinoEntity other
                && other.getType() == getType()
                && other.isMale() != isMale()
                && isInLove() && other.isInLove()
                && growth() >= 1.0F && other.growth() >= 1.0F
                && !isDinoSleeping() && !other.isDinoSleeping();
    }

    /**
     * Lays an egg carrying the inherited genome when the server breeding loop reaches this dino.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        if (!(partner instanceof BaseDinoEntity other)) return;
        // canMate guarantees opposite sexes, so one partner is always male and the other female.
        BaseDinoEntity female = isMale() ? other : this;
        BaseDinoEntity male = isMale() ? this : other;
        // The mother's genome and mutation are passed first, matching GeneticInheritance.inherit's
        // parameter order.
        GeneticInheritance.Result result = GeneticInheritance.inherit(female.genome(), male.genome(),
                female.getMutation(), male.getMutation(), level.getRandom());
        // The egg records this dino's species, both parents' lineage names and raw sequences, and
        // generation max + 1, e.g. parents of generation 2 and 0 give 3.
        DinoEggData egg = new DinoEggData(speciesId(), result.genome(), female.lineageName(), male.lineageName(),
                female.genome().getSequence(), male.genome().getSequence(), result.mutations(), result.visible().id,
                Math.max(female.generation(), male.generation()) + 1);

        ItemStack eggStack = DinoEggItem.create(egg);
        // The egg drops 0.3 blocks above the female with the default pickup delay.
        ItemEntity laidEgg = new ItemEntity(level, female.getX(), female.getY() + 0.3, female.getZ(), eggStack);
        laidEgg.setDefaultPickUpDelay();
        level.addFreshEntity(laidEgg);
        level.playSound(null, female.blockPosition(), SoundEvents.SNIFFER_EGG_PLOP, female.getSoundSource(), 1.0F, 1.0F);

        // Award the usual breeding stat and advancement trigger.
        ServerPlayer lover = getLoveCause();
        // Credit goes to whichever parent has a love cause, checking this dino first.
        if (lover == null) lover = other.getLoveCause();
        if (lover != null) {
            lover.awardStat(Stats.ANIMALS_BRED);
            CriteriaTriggers.BRED_ANIMALS.trigger(lover, this, other, null);
        }
        // Both parents get a 6000-tick cooldown; a positive age fails the getAge() == 0 check in
        // mobInteract.
        setAge(BREED_COOLDOWN);
        other.setAge(BREED_COOLDOWN);
        resetLove();
        other.resetLove();
        level.broadcastEntityEvent(this, (byte) 18);
        // One XP orb worth 1 to 7 is dropped only when the doMobLoot rule is on.
        if (level.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT)) {
            level.addFreshEntity(new ExperienceOrb(
                    level, getX(), getY(), getZ(), getRandom().nextInt(7) + 1));
        }
        // Six heart particles appear at the female's head height.
        level.sendParticles(ParticleTypes.HEART, female.getX(), female.getY() + female.getBbHeight(), female.getZ(),
                6, 0.4, 0.3, 0.4, 0.0);
    }

    /** Required Minecraft breeding hook. Genetic eggs are laid by spawnChildFromBreeding(). */
    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // Builds a fresh baby of this type with random sex and this parent's variant.
        Entity child = getType().create(level);
        if (child instanceof BaseDinoEntity baby) {
            baby.initGenetics(getVariant(), level.getRandom().nextBoolean(), level.getRandom().nextLong());
            // Overwrites the seeded DNA with this parent's exact sequence, so the baby carries no
            // genes from the partner.
            baby.entityData.set(DATA_DNA, genome().getSequence());
            // Reapplied because initGenetics computed traits from the DNA that was just replaced.
            baby.applyGenomeTraits();
            baby.setGrowth(0.0F);
            return baby;
        }
        // Returns null when creating the entity fails or the result is not a BaseDinoEntity.
        return null;
    }
}
