/*
 * Exercises the incubator through its block, menu and block entity on a test server level. Each
 * test places a case, opens its menu with a right-click, loads eggs by shift-clicking them out of
 * hotbar slot 0, and then advances the level one tick at a time. The assertions cover which egg
 * sizes each case accepts, how the chamber climbs toward the target set by the menu buttons, and
 * progress rates relative to each egg's ideal temperature. They also check the LIT state, where a
 * hatchling appears and what data it carries, and the sex ratio at two chamber temperatures.
 */
package com.dravaza.ingengenes.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.block.IncubatorBlock;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.entity.PteranodonEntity;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.menu.IncubatorMenu;
import com.dravaza.ingengenes.registry.IncubationRegistries;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The incubator takes eggs, holds a set temperature, incubates and hatches the egg's dinosaur. */
class IncubatorTest {

    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /** Menu index of hotbar slot 0: three egg slots, then 27 inventory slots. */
    private static final int HOTBAR = 30;

    /**
     * Runs once before every test in the class, so all of them share the same loaded registries.
     */
    @BeforeAll
    static void boot() {
        Host.load("neoforge", false);
    }

    /**
     * Builds an egg item that carries only a species, with the other fields empty and zeroed; the
     * size and ideal-temperature rules depend on species alone.
     */
    private static ItemStack egg(String species) {
        return DinoEggItem.create(new DinoEggData(species, "", "", "", "", "", 0, "", 0));
    }

    /** Places the case, right-clicks it and returns the menu it opened for the player. */
    private static IncubatorMenu open(ServerLevel level, Block block, Player player) {
        // Facing EAST makes the front, where hatchlings come out, the block one step east of POS.
        level.setBlock(POS, block.defaultBlockState().setValue(IncubatorBlock.FACING, Direction.EAST), 3);
        // LabMachineBlock.useWithoutItem opens the block entity's menu on the server side, which
        // is why the next line can cast player.containerMenu.
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));
        return (IncubatorMenu) player.containerMenu;
    }

    /**
     * Shift-clicking from menu index 30 (inventory slot 0) runs LabMenu's player-to-block branch.
     * That branch fills the egg slots in order 0, 1, 2 and skips any slot whose EggSlot.mayPlace
     * refuses the egg.
     */
    private static void load(Player player, IncubatorMenu menu, ItemStack... eggs) {
        for (ItemStack egg : eggs) {
            // Each egg overwrites inventory slot 0, so an egg that no slot accepted is simply
            // replaced by the next one.
            player.getInventory().items.set(0, egg);
            menu.quickMoveStack(player, HOTBAR);
        }
    }

    @Test
    void aPteranodonEggWarmedToItsIdealHatchesInFrontWithTheEggsGenome() {
        ServerLevel level = new ServerLevel(3);
        Player player = new Player(level);
        IncubatorMenu menu = open(level, IncubationRegistries.INCUBATOR_SMALL.get(), player);
        // Random(5) fixes the seed, so the sequence is the same on every run and the hatchling's
        // genome can be compared with it exactly.
        String genome = DnaGenome.createDefault(DinoVariant.ARCTIC_130003, new Random(5)).getSequence();
        load(player, menu, DinoEggItem.create(new DinoEggData("pteranodon", genome, "#MOM", "#DAD", "", "", 0, "", 2)));
        IncubatorBlockEntity incubator = (IncubatorBlockEntity) level.getBlockEntity(POS);
        assertEquals(5, incubator.comparatorSignal());

        // 36.5 -> 34.0 degrees: twice -1, five times -0.1.
        for (int id : new int[] {0, 0, 1, 1, 1, 1, 1}) menu.clickMenuButton(player, id);
        assertEquals(340, menu.target());
        assertEquals(340, menu.ideal(0));

        // The chamber warms from 20 degrees a tenth per 10 ticks; far below the ideal the egg waits.
        for (int t = 0; t < 1000; t++) level.tick();
        // From 200 tenths, at +1 per 10 ticks, 1000 ticks give 300: 4.0 degrees under the ideal,
        // where progress stays 0 and LIT stays false.
        assertEquals(300, menu.temperature());
        assertEquals(0, menu.progressPermille(0));
        assertFalse(level.getBlockState(POS).getValue(IncubatorBlock.LIT));
        // 200 more ticks bring the chamber to 320, two degrees under the ideal, which is enough to
        // start the egg and set LIT.
        for (int t = 0; t < 200; t++) level.tick();
        assertTrue(level.getBlockState(POS).getValue(IncubatorBlock.LIT));
        assertTrue(menu.progressPermille(0) > 0);

        PteranodonEntity hatchling = null;
        for (int t = 0; t < 9000 && hatchling == null; t++) {
            level.tick();
            hatchling = level.getAllEntities().stream().filter(e -> e instanceof PteranodonEntity)
                    .map(e -> (PteranodonEntity) e).findFirst().orElse(null);
        }
        assertTrue(hatchling != null, "no hatchling");
        // The hatchling spawns in front of the case: the neighbour in the FACING direction, here
        // east.
        assertEquals(POS.relative(Direction.EAST), hatchling.blockPosition());
        assertEquals(genome, hatchling.genome().getSequence());
        assertEquals(DinoVariant.ARCTIC_130003, hatchling.getVariant());
        assertEquals(0.0F, hatchling.growth());
        assertEquals("#MOM", hatchling.lineage()[0]);
        assertEquals(2, hatchling.generation());
        assertEquals(0, incubator.comparatorSignal());
        // One extra tick passes before LIT is read, so the assertion does not depend on the block
        // state being updated within the hatching tick itself.
        level.tick();
        assertFalse(level.getBlockState(POS).getValue(IncubatorBlock.LIT));
    }

    @Test
    void eggsFitOnlyACaseOfTheirSizeOrLargerOnePerSlot() {
        ServerLevel level = new ServerLevel(4);
        Player player = new Player(level);
        // A medium case: the large triceratops egg must be refused, while medium and small eggs
        // fit.
        IncubatorMenu menu = open(level, IncubationRegistries.INCUBATOR_MEDIUM.get(), player);
        IncubatorBlockEntity incubator = (IncubatorBlockEntity) level.getBlockEntity(POS);

        // The large triceratops egg stays in the hand; medium and small eggs go in.
        load(player, menu, egg("triceratops"));
        assertEquals(0, incubator.comparatorSignal());
        // The refused egg is still in the player's hand slot, since no egg slot took it.
        assertTrue(DinoEggItem.data(player.getInventory().items.get(0)) != null);
        load(player, menu, egg("gallimimus"), egg("velociraptor"));
        assertEquals("gallimimus", DinoEggItem.data(incubator.getItem(0)).species());
        assertEquals("velociraptor", DinoEggItem.data(incubator.getItem(1)).species());

        // Slot 0 already holds an egg and a slot holds one at a time; the empty slot 2 accepts,
        // and paper is not an egg.
        assertFalse(incubator.canPlaceItem(0, egg("velociraptor")));
        assertTrue(incubator.canPlaceItem(2, egg("velociraptor")));
        assertFalse(incubator.canPlaceItem(2, new ItemStack(Items.PAPER)));
    }

    @Test
    void eggsIncubateFastAtTheirIdealSlowNearItAndStallFarFromIt() {
        ServerLevel level = new ServerLevel(5);
        Player player = new Player(level);
        IncubatorMenu menu = open(level, IncubationRegistries.INCUBATOR_LARGE.get(), player);
        // Two presses of button 0 take the target from 365 to 345; 1500 ticks cover the 1450
        // needed to climb from 200 and then hold there.
        menu.clickMenuButton(player, 0);
        menu.clickMenuButton(player, 0);
        for (int t = 0; t < 1500; t++) level.tick();
        assertEquals(345, menu.temperature());

        // Ideals 34.0 (5 off), 36.5 (20 off) and 31.0 (35 off) at 34.5 degrees.
        load(player, menu, egg("pteranodon"), egg("velociraptor"), egg("brachiosaurus"));
        for (int t = 0; t < 600; t++) level.tick();
        // Integer arithmetic gives 1200×1000/15000 = 80 permille for the egg 0.5 degrees off. The
        // egg 2.0 degrees off gets 600×1000/12000 = 50, so the nearer egg earns twice as many
        // units per tick.
        assertEquals(1200 * 1000 / 15000, menu.progressPermille(0));
        assertEquals(600 * 1000 / 12000, menu.progressPermille(1));
        // The brachiosaurus egg is 3.5 degrees off, too far to advance at all.
        assertEquals(0, menu.progressPermille(2));
    }

    @Test
    void aWarmerChamberHatchesMoreMales() {
        // 30 eggs at each temperature; at least 18 males at 37.5 and at most 12 at 35.5 keeps the
        // check loose enough for random outcomes.
        int warm = malesAmong30(375);
        int cool = malesAmong30(355);
        assertTrue(warm >= 18 && cool <= 12, warm + " warm vs " + cool + " cool");
    }

    /** Males among 30 compsognathus (ideal 36.5) hatched with the chamber held at the temperature. */
    private static int malesAmong30(int temperature) {
        ServerLevel level = new ServerLevel(temperature);
        Player player = new Player(level);
        // Button 2 adds one tenth and button 1 subtracts one, so the loop above steps the target
        // exactly onto the requested temperature.
        IncubatorMenu menu = open(level, IncubationRegistries.INCUBATOR_LARGE.get(), player);
        IncubatorBlockEntity incubator = (IncubatorBlockEntity) level.getBlockEntity(POS);
        while (menu.target() != temperature) menu.clickMenuButton(player, menu.target() < temperature ? 2 : 1);
        while (menu.temperature() != temperature) level.tick();
        int males = 0;
        for (int round = 0; round < 10; round++) {
            // Eggs go straight into the block entity without the menu; all three slots are
            // refilled each round, giving 10 rounds × 3 = 30 eggs.
            for (int slot = 0; slot < 3; slot++) incubator.setItem(slot, egg("compsognathus"));
            while (incubator.comparatorSignal() > 0) level.tick();
            // Each dinosaur is counted and then discarded, so the next round counts only new
            // hatchlings.
            for (Entity e : level.getAllEntities()) {
                if (e instanceof BaseDinoEntity dino) {
                    if (dino.isMale()) males++;
                    dino.discard();
                }
            }
        }
        return males;
    }
}
