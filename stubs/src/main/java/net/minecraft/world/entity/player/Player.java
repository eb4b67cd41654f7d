// Stand-in for Minecraft 1.21.1's Player: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A player: an inventory, abilities, statistics and the messages shown to them. */
public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder
            .<Player>of((type, level) -> new Player(level), MobCategory.MISC)
            .sized(0.6F, 1.8F).eyeHeight(1.62F).build("minecraft:player");

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final Map<ResourceLocation, Integer> stats = new HashMap<>();
    /** Messages shown to this player (chat or action bar), in order. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) { super(TYPE, level); }

    /** Ticks the carried items, then the living entity's AI step. */
    @Override
    public void aiStep() {
        inventory.tick();
        super.aiStep();
    }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    /** Throws the stack into the level at the player (on the server); returns the item entity. */
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || level().isClientSide) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        entity.setPickUpDelay(40);
        level().addFreshEntity(entity);
        return entity;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void awardStat(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }

    public int getStat(ResourceLocation stat) { return stats.getOrDefault(stat, 0); }

    public boolean isCreative() { return abilities.instabuild; }

    /** The menu this player has open (set by openMenu), or null. */
    @Nullable
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
    private int containerCounter;

    /** Opens the provider's menu for this player and keeps it in containerMenu; returns its id. */
    public java.util.OptionalInt openMenu(@Nullable net.minecraft.world.MenuProvider provider) {
        if (provider == null) return java.util.OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        return containerMenu == null ? java.util.OptionalInt.empty() : java.util.OptionalInt.of(containerCounter);
    }
}
