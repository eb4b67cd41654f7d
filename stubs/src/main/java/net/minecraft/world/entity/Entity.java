// Stand-in for Minecraft 1.21.1's Entity: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Anything that lives in a level: position, motion, hitbox, synced data and a tick counter.
 * It is in water or lava when its feet are in such a block; there is no riding, so isVehicle is
 * always false. Living entities move and find the ground (see LivingEntity).
 */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;

    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean noGravity;
    protected float fallDistance;
    private float bbWidth;
    private float bbHeight;
    private final UUID uuid = UUID.randomUUID();
    @Nullable
    private Component customName;
    private boolean invisible;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        resize(1.0F);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** Called when a synced value changes. */
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public RandomSource getRandom() { return random; }

    public void tick() { tickCount++; }

    // ------------------------------------------------------------ position
    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() { return yRot; }

    /** The horizontal direction this entity faces, from its yaw. */
    public net.minecraft.core.Direction getDirection() {
        return net.minecraft.core.Direction.fromYRot(getYRot());
    }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    public boolean onGround() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public void resetFallDistance() { fallDistance = 0.0F; }

    public boolean isNoGravity() { return noGravity; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }

    public boolean isInLava() { return level.getBlockState(blockPosition()).is(Blocks.LAVA); }

    public boolean isVehicle() { return false; }

    public double distanceToSqr(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }

    // ------------------------------------------------------------ hitbox
    public float getBbWidth() { return bbWidth; }

    public float getBbHeight() { return bbHeight; }

    /** The box of width getBbWidth and height getBbHeight standing on the position. */
    public AABB getBoundingBox() {
        double h = bbWidth / 2.0;
        return new AABB(x - h, y, z - h, x + h, y + bbHeight, z + h);
    }

    /** Recomputes the hitbox from the type's size (living entities scale it). */
    public void refreshDimensions() { resize(1.0F); }

    /** Sets the hitbox to the type's size times the factor. */
    protected final void resize(float factor) {
        bbWidth = type.getWidth() * factor;
        bbHeight = type.getHeight() * factor;
    }

    // ------------------------------------------------------------ identity
    public UUID getUUID() { return uuid; }

    public Component getName() {
        return customName != null ? customName : Component.translatable(type.getDescriptionId());
    }

    public boolean hasCustomName() { return customName != null; }

    @Nullable
    public Component getCustomName() { return customName; }

    public boolean isInvisible() { return invisible; }

    // ------------------------------------------------------------ life
    public boolean isAlive() { return !isRemoved(); }

    /** Entities without health ignore damage. */
    public boolean hurt(DamageSource source, float amount) { return false; }

    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public boolean isRemoved() { return removalReason != null; }

    public enum RemovalReason {
        KILLED, DISCARDED
    }

    // ------------------------------------------------------------ sound
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    /** Plays the sound at this entity through the level (which plays nothing here). */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, blockPosition(), sound, getSoundSource(), volume, pitch);
    }

    // ------------------------------------------------------------ save data
    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }
}
