/*
 * Runs one shared animal entity class for many species, looking up the GeneAnimal record from its
 * entity type's registry path and falling back to OSTRICH when none matches. That record picks the
 * goals (melee attack or panic), the food tag, the size gap between sexes and the animation id
 * passed to DinoAnimations.register. Sex and variant sit in synched entity data so clients can
 * choose textures. Spawning and breeding set both together through setLook, which also reapplies
 * the scale modifier. Both values are saved to and restored from the entity's NBT.
 */
package com.dravaza.ingengenes.entity;

import com.dravaza.ingengenes.entity.anim.DinoAnimations;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.lab.GeneAnimal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One generic living-gene animal. A single shared class powers every
 * species of this kind: its {@link GeneAnimal} characteristics decide behaviour,
 * its id picks the GeckoLib animation family and texture, and each individual
 * carries a sex + visual variant that drive sexual dimorphism, mate choice and
 * breeding.
 */
public class GeneAnimalEntity extends Animal implements DinoAnimations.Animated, DinoAnimations.Textured {
    /**
     * Synched sex flag, defaulting to true (male). canMate, applyDimorphism and texture selection
     * read it.
     */
    private static final EntityDataAccessor<Boolean> DATA_MALE =
            SynchedEntityData.defineId(GeneAnimalEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds a DinoVariant ordinal rather than the enum, so getVariant clamps it before indexing.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.defineId(GeneAnimalEntity.class, EntityDataSerializers.INT);
    /** Stable attribute-modifier id so the dimorphism scale can be replaced rather than stacked. */
    private static final ResourceLocation SEX_SCALE_ID =
            ResourceLocation.fromNamespaceAndPath("ingen_genes", "sexual_dimorphism_scale");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Filled lazily by kind() and kept for the entity's lifetime.
     */
    private GeneAnimal kind;

    public GeneAnimalEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Attack damage is floored at 1.0, so a species with damage 0 still gets 1.0. SCALE starts at
     * base 1.0, which applyDimorphism multiplies.
     */
    public static AttributeSupplier.Builder attributesFor(GeneAnimal animal) {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, animal.health)
                .add(Attributes.MOVEMENT_SPEED, animal.speed)
                .add(Attributes.ATTACK_DAMAGE, Math.max(1.0, animal.damage))
                .add(Attributes.FOLLOW_RANGE, 16)
                .add(Attributes.SCALE, 1.0);
    }

    public static boolean checkSpawnRules(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockPos below = pos.below();
        // The block below must accept this type and the spawn block's raw light must exceed 8, so
        // only levels 9 to 15 pass.
        return level.getBlockState(below).isValidSpawn(level, below, type) && level.getRawBrightness(pos, 0) > 8;
    }

    public GeneAnimal kind() {
        if (kind == null) {
            // Looks up by the path part of the type's registry key, without its namespace.
            GeneAnimal found = GeneAnimal.byId(BuiltInRegistries.ENTITY_TYPE.getKey(getType()).getPath());
            kind = found != null ? found : GeneAnimal.OSTRICH;
        }
        return kind;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_MALE, true);
        builder.define(DATA_VARIANT, 0);
    }

    private TagKey<Item> food() {
        // Builds the tag in the ingen_genes namespace from the species' foodTag on every call.
        // isFood and TemptGoal both rely on it.
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("ingen_genes", kind().foodTag));
    }

    @Override
    protected void registerGoals() {
        GeneAnimal animal = kind();
        java.util.List<Goal> goals = new java.util.ArrayList<>();
        goals.add(new FloatGoal(this));
        // Only non-skittish species with positive damage fight. All others panic instead.
        if (!animal.skittish && !(animal.damage <= 0)) {
            goals.add(new MeleeAttackGoal(this, 1.4D, false));
        } else {
            // Placid/skittish: flee from whoever hurt it.
            goals.add(new PanicGoal(this, 1.6D));
        }
        goals.add(new BreedGoal(this, 1.0D));
        goals.add(new TemptGoal(this, 1.1D, Ingredient.of(food()), false));
        goals.add(new FollowParentGoal(this, 1.1D));
        goals.add(new WaterAvoidingRandomStrollGoal(this, 1.0D));
        goals.add(new LookAtPlayerGoal(this, Player.class, 6.0F));
        goals.add(new RandomLookAroundGoal(this));
        // Each goal's priority is its list index, so earlier goals win. FloatGoal gets 0, melee or
        // panic gets 1, breeding gets 2, and so on down to RandomLookAroundGoal at 8.
        for (int i = 0; i < goals.size(); i++) {
            goalSelector.addGoal(i, goals.get(i));
        }

        if (!animal.skittish && animal.damage > 0) {
            // Retaliation targeting uses the same condition as melee, so a panicking species never
            // picks a target.
            targetSelector.addGoal(1, new HurtByTargetGoal(this));
        }
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        // Sex is a coin flip. The variant comes from the biome at the spawn position and is set
        // before the parent class finishes spawning.
        setLook(level.getRandom().nextBoolean(), DinoVariant.fromBiome(level.getBiome(blockPosition())));
        return super.finalizeSpawn(level, difficulty, spawnType, spawnData);
    }

    private void setLook(boolean male, DinoVariant variant) {
        entityData.set(DATA_MALE, male);
        entityData.set(DATA_VARIANT, variant.ordinal());
        applyDimorphism();
    }

    /** Sexually dimorphic species scale up whichever sex is the larger one (males for a positive bonus, females for a negative one). */
    private void applyDimorphism() {
        AttributeInstance scale = getAttribute(Attributes.SCALE);
        // The attribute is absent when the type was registered without SCALE; then no resizing
        // happens.
        if (scale == null) {
            return;
        }
        double bonus = kind().maleBigger;
        // With maleBigger 0.2, a male gets +0.2 of base (scale 1.2) and a female gets 0. With
        // maleBigger -0.15, a female reaches 1.15 and a male stays at 1.0.
        double value = isMale() ? Math.max(0.0, bonus) : Math.max(0.0, -bonus);
        // Cleared first so that a sex change removes the old bonus even when the new value is
        // zero.
        scale.removeModifier(SEX_SCALE_ID);
        if (value > 0.0) {
            scale.addPermanentModifier(new AttributeModifier(SEX_SCALE_ID, value,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
    }

    public boolean isMale() {
        return entityData.get(DATA_MALE);
    }

    public DinoVariant getVariant() {
        DinoVariant[] values = DinoVariant.values();
        // Out-of-range stored values are clamped, so 99 maps to the last variant and -1 to the
        // first.
        return values[Math.max(0, Math.min(values.length - 1, entityData.get(DATA_VARIANT)))];
    }

    @Override
    public net.minecraft.resources.ResourceLocation getActiveTexture() {
        return getVariant().resolveTexture(speciesId(), isMale());
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(food());
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(net.minecraft.server.level.ServerLevel level, AgeableMob partner) {
        // When creation fails or yields another class, no offspring is returned.
        Entity child = getType().create(level);
        if (child instanceof GeneAnimalEntity baby) {
            // Offspring take either parent's variant at random and a fresh sex.
            DinoVariant race = !level.getRandom().nextBoolean() && partner instanceof GeneAnimalEntity p
                    ? p.getVariant() : getVariant();
            baby.setLook(level.getRandom().nextBoolean(), race);
            return baby;
        }
        return null;
    }

    @Override
    public boolean canMate(Animal other) {
        // Dimorphic pairing: only opposite sexes breed.
        return super.canMate(other) && other instanceof GeneAnimalEntity g && g.isMale() != isMale();
    }

    @Override
    public String speciesId() {
        return kind().id;
    }

    @Override
    public float growth() {
        // Growth is binary here: a baby animates as a newborn and jumps to adult on maturing.
        return isBaby() ? 0.0F : 1.0F;
    }

    @Override
    public boolean isDinoRunning() {
        // && binds tighter than ||, so the entity runs while aggressive, or for 100 ticks after
        // being hurt. Hurt at tick 400, it runs through tick 499.
        return isAggressive() || getLastHurtByMob() != null && tickCount - getLastHurtByMobTimestamp() < 100;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        DinoAnimations.register(this, controllers);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("InGenMale", isMale());
        // Writes the raw ordinal; the clamp in getVariant handles values that fall out of range
        // later.
        tag.putInt("InGenVariant", entityData.get(DATA_VARIANT));
    }

    @Override
    public void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Tags without these keys leave the defined defaults (male, variant 0) in place.
        if (tag.contains("InGenMale")) {
            entityData.set(DATA_MALE, tag.getBoolean("InGenMale"));
        }
        if (tag.contains("InGenVariant")) {
            entityData.set(DATA_VARIANT, tag.getInt("InGenVariant"));
        }
    }
}
