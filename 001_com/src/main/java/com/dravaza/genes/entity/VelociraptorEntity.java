/*
 * A breedable animal whose traits come from a Genome. When it spawns, it builds a wild genome from
 * the biome at its position. It copies race, sex, age gene and generation into synced entity data
 * so clients can read them, and it saves the genome into its NBT. The Genome object itself is not
 * synced: clients see only those four values. Breeding two velociraptors crosses their genomes
 * into a baby.
 */
package com.dravaza.genes.entity;

import com.dravaza.genes.genetics.Genome;
import com.dravaza.genes.genetics.GenomeFactory;
import com.dravaza.genes.genetics.RaceMarker;
import com.dravaza.genes.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * Velociraptor dinamico. Stats reais vivem em {@link Genome}; este entity expoe dados via
 * SynchedEntityData pro cliente ler.
 */
public class VelociraptorEntity extends Animal {

    /**
     * These four synced keys hold the defaults from defineSynchedData until applyGenomeToData
     * overwrites them.
     */
    private static final EntityDataAccessor<Integer> RACE =
            SynchedEntityData.defineId(VelociraptorEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<String> SEX =
            SynchedEntityData.defineId(VelociraptorEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> AGE_GENE =
            SynchedEntityData.defineId(VelociraptorEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> GENERATION =
            SynchedEntityData.defineId(VelociraptorEntity.class, EntityDataSerializers.INT);

    /**
     * Stays null until finalizeSpawn, setGenome or a load with "chromosomes" sets it, so each use
     * checks for null.
     */
    private Genome genome;

    public VelociraptorEntity(EntityType<? extends VelociraptorEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RACE, RaceMarker.FOREST);
        builder.define(SEX, "M");
        builder.define(AGE_GENE, 5);
        builder.define(GENERATION, 0);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        // Reads the biome at the current block position, with "minecraft:plains" as the fallback
        // for a keyless biome.
        String biomeId = level.getBiome(blockPosition()).unwrapKey()
                .map(k -> k.location().toString()).orElse("minecraft:plains");
        // The genome is built and pushed to synced data before super.finalizeSpawn runs.
        genome = GenomeFactory.wildVelociraptor(level.getRandom(), biomeId);
        applyGenomeToData();
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    private void applyGenomeToData() {
        // With no genome, the synced values keep their defaults, for example race FOREST and sex
        // "M".
        if (genome == null) return;
        this.entityData.set(RACE, genome.raceMarker());
        this.entityData.set(SEX, genome.sexGene());
        this.entityData.set(AGE_GENE, genome.ageGene());
        this.entityData.set(GENERATION, genome.generation());
    }

    public Genome genome() { return genome; }

    /**
     * Setting a genome also pushes its values into synced data, so clients see the change.
     */
    public void setGenome(Genome g) { this.genome = g; applyGenomeToData(); }

    /**
     * These getters read synced data, so they work on the client, where genome() is null unless
     * set there.
     */
    public int race() { return this.entityData.get(RACE); }
    public String sex() { return this.entityData.get(SEX); }
    public int ageGene() { return this.entityData.get(AGE_GENE); }
    public int generation() { return this.entityData.get(GENERATION); }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.FOX_AMBIENT; }
    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource d) { return SoundEvents.FOX_HURT; }
    @Nullable
    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.FOX_DEATH; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The genome writes into the entity's own tag, not a sub-tag, so its keys sit beside the
        // vanilla entity keys.
        if (genome != null) genome.save(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The "chromosomes" key is taken as the sign that a genome was saved; without it the
        // genome field is left unchanged.
        if (tag.contains("chromosomes")) {
            genome = Genome.load(tag);
            applyGenomeToData();
        }
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Raw chicken is the only item that counts as breeding food.
        return stack.is(Items.CHICKEN);
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // A partner of another class gives no offspring, and the method returns null.
        if (otherParent instanceof VelociraptorEntity other) {
            VelociraptorEntity baby = ModEntities.VELOCIRAPTOR.get().create(level);
            // No baby results if creation fails or either parent has no genome.
            if (baby != null && genome != null && other.genome != null) {
                // Mutation chance 0.15 matches the hybridization lab's.
                Genome childGenome = genome.breedWith(other.genome, level.getRandom(), 0.15f);
                baby.setGenome(childGenome);
                // The baby flag is set after the genome so the child starts young with its
                // inherited data already synced.
                baby.setBaby(true);
                return baby;
            }
        }
        return null;
    }
}
