/*
 * Drives the donor syringe through its item interaction hook against live entities in a server
 * level, and checks what each target yields and what each draw costs. The stick helper always uses
 * the main hand, so each test first puts the syringe there. The add helper spawns a fresh entity
 * into the same level before it is stuck. Filled results are read from fixed inventory slots or,
 * when the inventory is full, from item entities lying in the level. Host.load runs once before
 * all tests so that the registry entries read here resolve.
 */
package com.dravaza.ingengenes.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.GeneAnimal;
import com.dravaza.ingengenes.lab.GeneFragmentData;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The donor syringe on animals, and the animal sample it fills. */
class DonorSyringeTest {

    @BeforeAll
    static void boot() {
        // Loads the NeoForge side without the client, so that suppliers such as DONOR_SYRINGE and
        // ANIMAL_GENE_DATA return entries before any test builds a stack.
        Host.load("neoforge", false);
    }

    private static InteractionResult stick(Player player, LivingEntity target) {
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        // Calls the held item's own interactLivingEntity directly with the main hand. The returned
        // result tells whether the syringe used up the draw (CONSUME) or passed.
        return held.getItem().interactLivingEntity(held, player, target, InteractionHand.MAIN_HAND);
    }

    private static <T extends LivingEntity> T add(ServerLevel level, EntityType<T> type) {
        // The entity is created in and added to the same level, so drops it causes and later
        // getAllEntities lookups all see one world.
        T entity = type.create(level);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void syringeSamplesADonorTakesAFragmentFromAGeneAnimalAndPassesOnOthers() {
        ServerLevel level = new ServerLevel(1);
        Player player = new Player(level);
        // Three syringes: each successful draw uses one, so the count goes 3, then 2, then 1
        // across the chicken and ostrich draws, and the refused dinosaur leaves it at 1.
        ItemStack syringe = new ItemStack(ModRegistries.DONOR_SYRINGE.get(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, syringe);

        assertEquals(InteractionResult.CONSUME, stick(player, add(level, EntityType.CHICKEN)));
        // Slot 0 still holds the syringe stack, so the first sample lands in slot 1 and the
        // ostrich fragment later in slot 2.
        ItemStack sample = player.getInventory().items.get(1);
        AnimalGeneData data = sample.get(LabRegistries.ANIMAL_GENE_DATA.get());
        assertEquals("minecraft:chicken", data.animal());
        // An adult chicken's sample purity falls anywhere from 70 to 95 inclusive, so only the
        // range is checked.
        assertTrue(data.purity() >= 70 && data.purity() <= 95, "purity " + data.purity());
        assertEquals(2, syringe.getCount());
        // The sample names its donor (Minecraft's own names read as keys here) and lists its purity, gene and the
        // four clade compatibilities.
        assertEquals("entity.minecraft.chicken Sample", sample.getHoverName().getString());
        List<Component> tooltip = new ArrayList<>();
        sample.getItem().appendHoverText(sample, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        List<String> lines = tooltip.stream().map(Component::getString).toList();
        assertTrue(lines.containsAll(List.of("Purity: " + data.purity() + "%", "Gene 120: Skin")), lines.toString());
        assertEquals(4, lines.stream().filter(l -> l.endsWith("% compatible")).count());

        // A gene animal gives a gene fragment rather than an animal sample: its data names the
        // source animal and gene 130, not a donor id.
        assertEquals(InteractionResult.CONSUME, stick(player, add(level, ModRegistries.GENE_ANIMALS.get(GeneAnimal.OSTRICH).get())));
        GeneFragmentData fragment = player.getInventory().items.get(2).get(LabRegistries.GENE_FRAGMENT_DATA.get());
        assertEquals(GeneAnimal.OSTRICH, fragment.source());
        assertEquals(130, fragment.gene());
        assertTrue(fragment.purity() >= 75 && fragment.purity() <= 95, "purity " + fragment.purity());
        assertEquals(1, syringe.getCount());

        // A dinosaur is no donor: the syringe passes, stays whole and says so.
        assertEquals(InteractionResult.PASS, stick(player, add(level, ModRegistries.VELOCIRAPTOR.get())));
        assertEquals(1, syringe.getCount());
        // The refusal is told to the player as a chat message, read from the end of the player's
        // message list.
        assertEquals("This animal gives no sample.", player.messages.getLast().getString());
    }

    @Test
    void babiesGiveLessPureSamplesCreativeKeepsTheSyringeAndAFullInventoryDropsTheSample() {
        ServerLevel level = new ServerLevel(2);
        Player player = new Player(level);
        // Creative mode: the draws below leave the single syringe at a count of 1.
        player.getAbilities().instabuild = true;
        // Filling all 36 main slots with full paper stacks leaves no room, so every sample must
        // drop into the level as an item entity.
        for (int slot = 0; slot < 36; slot++) player.getInventory().items.set(slot, new ItemStack(Items.PAPER, 64));
        ItemStack syringe = new ItemStack(ModRegistries.DONOR_SYRINGE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, syringe);
        Chicken chick = add(level, EntityType.CHICKEN);
        chick.setBaby(true);

        // Thirty draws from one baby chick; each one drops exactly one sample, which is why 30
        // item entities are expected.
        for (int i = 0; i < 30; i++) stick(player, chick);
        assertEquals(1, syringe.getCount());
        List<Integer> purities = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem().get(LabRegistries.ANIMAL_GENE_DATA.get()).purity()).toList();
        assertEquals(30, purities.size());
        // Baby samples range from 60 to 85, below the adult 70 to 95. Requiring at least one value
        // under 70 shows that the lower range is really reached.
        assertTrue(purities.stream().allMatch(p -> p >= 60 && p <= 85), purities.toString());
        assertTrue(purities.stream().anyMatch(p -> p < 70), purities.toString());
    }
}
