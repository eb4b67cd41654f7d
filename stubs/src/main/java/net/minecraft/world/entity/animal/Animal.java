// Stand-in for Minecraft 1.21.1's Animal: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A breedable mob. Feeding food to an adult with age 0 puts it in love for 600 ticks; two
 * animals of the same type in love can mate, which spawns the offspring as a baby, puts both
 * parents on a 6000-tick cooldown (age) and ends their love.
 */
public abstract class Animal extends AgeableMob {
    /** Love ticks given by one feeding. */
    public static final int LOVE_TICKS = 600;
    /** Age (cooldown) both parents get after breeding. */
    public static final int PARENT_AGE_AFTER_BREEDING = 6000;

    private int inLove;
    @Nullable
    private Player loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public abstract boolean isFood(ItemStack stack);

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    /** Food makes an adult fall in love or a baby grow a little; anything else passes. */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            int age = getAge();
            if (!level().isClientSide && age == 0 && canFallInLove()) {
                usePlayerItem(player, hand, stack);
                setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (isBaby()) {
                usePlayerItem(player, hand, stack);
                ageUp(-age / 20 / 10);
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            if (level().isClientSide) return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    /** Takes one item unless the player builds instantly (creative). */
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.getAbilities().instabuild) stack.shrink(1);
    }

    public boolean canFallInLove() { return inLove <= 0; }

    public void setInLove(@Nullable Player player) {
        inLove = LOVE_TICKS;
        loveCause = player;
        level().broadcastEntityEvent(this, (byte) 18);
    }

    public boolean isInLove() { return inLove > 0; }

    public void resetLove() { inLove = 0; }

    /** The player who fed this animal, if it is a server player. */
    @Nullable
    public ServerPlayer getLoveCause() { return loveCause instanceof ServerPlayer sp ? sp : null; }

    public boolean canMate(Animal partner) {
        return partner != this && partner.getType() == getType() && isInLove() && partner.isInLove();
    }

    /** Spawns the offspring as a baby at this animal and ends both parents' love. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        if (child == null) return;
        child.setBaby(true);
        child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
        ServerPlayer lover = getLoveCause();
        if (lover == null) lover = partner.getLoveCause();
        if (lover != null) {
            lover.awardStat(Stats.ANIMALS_BRED);
            CriteriaTriggers.BRED_ANIMALS.trigger(lover, this, partner, child);
        }
        setAge(PARENT_AGE_AFTER_BREEDING);
        partner.setAge(PARENT_AGE_AFTER_BREEDING);
        resetLove();
        partner.resetLove();
        level.addFreshEntity(child);
        level.broadcastEntityEvent(this, (byte) 18);
        if (level.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT)) {
            level.addFreshEntity(new ExperienceOrb(level, getX(), getY(), getZ(), getRandom().nextInt(7) + 1));
        }
    }
}
