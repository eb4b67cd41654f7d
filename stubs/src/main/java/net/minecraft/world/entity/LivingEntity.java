// Stand-in for Minecraft 1.21.1's LivingEntity: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * An entity with attributes, health, damage and death. Each tick runs aiStep (server AI, then
 * movement); a dead entity lies for 20 ticks and is then removed. The last attacker is
 * forgotten 100 ticks after its hit or once it is dead.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attributes, AttributeInstance> attributes;
    private float health;
    public int deathTime;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    /** Starts with the type's default attributes (see DefaultAttributes) and full health. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) supplier = createLivingAttributes().build();
        this.attributes = supplier.createInstances();
        this.health = getMaxHealth();
        refreshDimensions();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.STEP_HEIGHT)
                .add(Attributes.SCALE);
    }

    // ------------------------------------------------------------ attributes
    @Nullable
    public AttributeInstance getAttribute(Attributes attribute) {
        return attributes.get(attribute);
    }

    /** The attribute's value, or its default when this entity lacks it. */
    public double getAttributeValue(Attributes attribute) {
        AttributeInstance instance = attributes == null ? null : attributes.get(attribute);
        return instance != null ? instance.getValue() : attribute.getDefaultValue();
    }

    public float getScale() { return (float) getAttributeValue(Attributes.SCALE); }

    /** Size factor from age: babies are half size. */
    public float getAgeScale() { return isBaby() ? 0.5F : 1.0F; }

    public boolean isBaby() { return false; }

    @Override
    public void refreshDimensions() {
        // Runs once from Entity's constructor before the attributes exist.
        if (attributes == null) {
            super.refreshDimensions();
        } else {
            resize(getScale() * getAgeScale());
        }
    }

    // ------------------------------------------------------------ health
    public float getHealth() { return health; }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }

    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

    @Override
    public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

    /** Server side only; records the attacker and dies when health reaches 0. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved() || isDeadOrDying() || amount <= 0.0F) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Hook for death; the body is removed 20 ticks later by tick(). */
    public void die(DamageSource source) {
    }

    @Nullable
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    /** Landing after a fall: one point of damage per block beyond 3, times the multiplier. */
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        float damage = (fallDistance - 3.0F) * multiplier;
        return damage > 0.0F && hurt(source, damage);
    }

    // ------------------------------------------------------------ tick
    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        if (isDeadOrDying()) {
            deathTime++;
            if (deathTime >= 20 && !level().isClientSide) remove(RemovalReason.KILLED);
            return;
        }
        aiStep();
    }

    /** Server AI, then one step of movement. */
    public void aiStep() {
        if (!level().isClientSide) serverAiStep();
        travel();
    }

    protected void serverAiStep() {
    }

    /**
     * Applies the motion, with gravity unless set to no gravity. Feet that are not rising stop on
     * top of a block other than air, water or lava, and stand on the ground there; a fall ends
     * in causeFallDamage.
     */
    private void travel() {
        Vec3 d = getDeltaMovement();
        if (!isNoGravity()) d = new Vec3(d.x, d.y - 0.08, d.z);
        double nx = getX() + d.x, ny = getY() + d.y, nz = getZ() + d.z;
        BlockPos below = BlockPos.containing(nx, ny - 1.0E-4, nz);
        BlockState ground = level().getBlockState(below);
        setOnGround(d.y <= 0.0 && !ground.isAir() && !ground.is(Blocks.WATER) && !ground.is(Blocks.LAVA));
        if (onGround()) {
            ny = below.getY() + 1.0;
            d = new Vec3(d.x, 0.0, d.z);
            if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, new DamageSource("fall", null));
            resetFallDistance();
        } else if (d.y < 0.0) {
            fallDistance -= (float) d.y;
        }
        setPos(nx, ny, nz);
        float moved = (float) Math.sqrt(d.x * d.x + d.z * d.z);
        walkAnimation.update(Math.min(moved * 4.0F, 1.0F), 0.4F);
        double friction = onGround() ? 0.5 : 0.91;
        setDeltaMovement(new Vec3(d.x * friction, d.y * 0.98, d.z * friction));
    }
}
