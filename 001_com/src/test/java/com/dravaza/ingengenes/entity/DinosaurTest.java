/*
 * Drives dinosaur behaviour through whole server ticks on a test level: natural spawning by biome,
 * feeding, growth, courtship and egg laying, sleep, retaliation, hunting, and the pteranodon's
 * flight. Helpers build a flat stone floor, make vanilla biome holders at a given temperature,
 * spawn naturally with retries until the wanted sex, and hand-feed through mobInteract. Each test
 * makes its own seeded level, so no world state passes between tests. Most checks tick the level
 * in bounded loops that stop as soon as the awaited state appears, then assert on it.
 */
package com.dravaza.ingengenes.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.registry.IncubationRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Dinosaurs spawn, feed and grow, court and lay eggs, sleep and fight; the pteranodon flies. */
class DinosaurTest {

    @BeforeAll
    static void boot() {
        Host.load("neoforge", false);
    }

    /** A level with a stone floor under y 64 within 64 blocks of the origin. */
    static ServerLevel ground(long seed) {
        // The floor is stone at y 63 over a 129 by 129 block square, so mobs placed at y 64 stand
        // on it.
        ServerLevel level = new ServerLevel(seed);
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        }
        return level;
    }

    static Holder<Biome> biome(String id, float temperature) {
        // Wraps a Biome of the given temperature under a vanilla id, which is what the spawn code
        // reads to pick a variant.
        return new Holder.Reference<>(BuiltInRegistries.BIOME, ResourceLocation.withDefaultNamespace(id), new Biome(temperature));
    }

    /** A natural spawn at x, retried until it has the wanted sex (null: any). */
    static <T extends BaseDinoEntity> T spawn(ServerLevel level, EntityType<T> type, double x, Boolean male) {
        // Each try is a fresh entity, and a rejected one is never added to the level; the loop
        // ends only when finalizeSpawn gives the wanted sex.
        while (true) {
            T dino = type.create(level);
            dino.moveTo(x, 64, 0, 0, 0);
            // Natural finalizeSpawn is where sex and the biome's variant are set, so it runs
            // before the sex check.
            dino.finalizeSpawn(level, level.getCurrentDifficultyAt(dino.blockPosition()), MobSpawnType.NATURAL, null);
            if (male == null || dino.isMale() == male) {
                level.addFreshEntity(dino);
                return dino;
            }
        }
    }

    static InteractionResult feed(Player player, BaseDinoEntity dino, ItemStack food) {
        // The food goes into the main hand and mobInteract takes it from there; callers reuse one
        // stack, so repeated feeds draw it down.
        player.setItemInHand(InteractionHand.MAIN_HAND, food);
        return dino.mobInteract(player, InteractionHand.MAIN_HAND);
    }

    @Test
    void aFedRaptorPairCourtsAndLaysAnInheritedEgg() {
        ServerLevel level = ground(6);
        // A temperature of 2.0 gives desert parents, and the egg's genome must carry that variant.
        level.setBiome(biome("badlands", 2.0F));
        BaseDinoEntity male = spawn(level, ModRegistries.VELOCIRAPTOR.get(), 0, true);
        BaseDinoEntity female = spawn(level, ModRegistries.VELOCIRAPTOR.get(), 5, false);

        ServerPlayer keeper = new ServerPlayer(level);
        ItemStack beef = new ItemStack(Items.BEEF, 2);
        // Two beef feed both parents at one piece each, leaving the stack empty.
        assertEquals(InteractionResult.CONSUME, feed(keeper, male, beef));
        feed(keeper, female, beef);
        assertTrue(beef.isEmpty());

        ItemEntity laid = null;
        // Runs up to 400 ticks; the beef stack was used up, so the first ItemEntity to appear is
        // taken as the laid egg.
        for (int t = 0; t < 400 && laid == null; t++) {
            level.tick();
            laid = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e)
                    .findFirst().orElse(null);
        }
        assertTrue(laid != null, "no egg laid");
        assertSame(IncubationRegistries.DINO_EGG_SMALL.get(), laid.getItem().getItem());
        DinoEggData egg = DinoEggItem.data(laid.getItem());
        assertEquals("velociraptor", egg.species());
        assertEquals(female.lineageName(), egg.mother());
        // The egg keeps the mother's lineage name and the father's full DNA string.
        assertEquals(male.genome().getSequence(), egg.fatherDna());
        assertEquals(1, egg.generation());
        assertEquals(DinoVariant.DESERT_130002, egg.genomeOrDefault().readVariant());
        // The egg drops at the mother's x position.
        assertEquals(female.getX(), laid.getX(), 1e-6);
        // The keeper who fed the pair is credited with the vanilla bred-animals stat.
        assertEquals(1, keeper.getStat(Stats.ANIMALS_BRED));
        // Both parents went on cooldown; the minus one allows for one tick of countdown after the
        // breeding tick.
        assertTrue(Math.min(male.getAge(), female.getAge()) >= BaseDinoEntity.BREED_COOLDOWN - 1);
        assertFalse(male.isInLove() || female.isInLove());
    }

    @Test
    void theBiomeDecidesTheRace() {
        Map<Holder<Biome>, DinoVariant> cases = Map.of(
                biome("savanna", 2.0F), DinoVariant.DESERT_130002,
                biome("taiga", 0.25F), DinoVariant.ARCTIC_130003,
                biome("meadow", 0.5F), DinoVariant.ARCTIC_130003,
                biome("snowy_plains", 0.0F), DinoVariant.ARCTIC_130003,
                biome("plains", 0.8F), DinoVariant.FOREST_130001);
        cases.forEach((biome, variant) -> {
            // Each case gets a new level with the same seed, so only the biome changes between
            // runs, and either sex is accepted.
            ServerLevel level = new ServerLevel(7);
            level.setBiome(biome);
            assertEquals(variant, spawn(level, ModRegistries.TRICERATOPS.get(), 0, null).getVariant(), biome.toString());
        });
    }

    @Test
    void feedingGrowsHatchlingsAndPutsOnlyIdleAdultsInLove() {
        ServerLevel level = ground(8);
        Player player = new Player(level);
        BaseDinoEntity baby = spawn(level, ModRegistries.VELOCIRAPTOR.get(), 0, true);
        // setBaby makes the fresh spawn a hatchling before feeding; wheat is refused with PASS and
        // costs nothing.
        baby.setBaby(true);
        ItemStack beef = new ItemStack(Items.BEEF, 8);
        assertEquals(InteractionResult.PASS, feed(player, baby, new ItemStack(Items.WHEAT)));
        assertEquals(InteractionResult.CONSUME, feed(player, baby, beef));
        // One piece of beef adds 0.1 growth.
        assertEquals(0.1F, baby.growth(), 1e-6);
        assertEquals(7, beef.getCount());
        for (int t = 0; t < 400; t++) level.tick();
        // Ticking also grows it: 400 ticks add 400 / ticksToAdult on top of the 0.1 from feeding.
        assertEquals(0.1F + 400F / baby.ticksToAdult(), baby.growth(), 1e-4);
        assertTrue(baby.isBaby());
        // Four more feeds make it an adult, but feeding a hatchling into adulthood does not start
        // love.
        for (int i = 0; i < 4; i++) feed(player, baby, beef);
        assertFalse(baby.isBaby());
        assertFalse(baby.isInLove());

        // Adults fall in love, but not on cooldown or asleep; a same-sex pair never mates.
        BaseDinoEntity adult = spawn(level, ModRegistries.VELOCIRAPTOR.get(), 2, true);
        // An age equal to BREED_COOLDOWN puts it on cooldown, so the feed is taken but love does
        // not start.
        adult.setAge(BaseDinoEntity.BREED_COOLDOWN);
        assertEquals(InteractionResult.CONSUME, feed(player, adult, beef));
        adult.setAge(0);
        adult.setDinoSleeping(true);
        assertEquals(InteractionResult.CONSUME, feed(player, adult, beef));
        // The stack goes from seven pieces to three over the four growth feeds and these two, so
        // only four of those six feeds took beef.
        assertEquals(3, beef.getCount());
        assertFalse(adult.isInLove());
        adult.setDinoSleeping(false);
        feed(player, adult, beef);
        // Growth 1.0 is what lets the former hatchling fall in love when fed.
        baby.setGrowth(1.0F);
        feed(player, baby, beef);
        assertTrue(adult.isInLove() && baby.isInLove());
        // Both are males, so love alone does not make them a mating pair.
        assertFalse(adult.canMate(baby));
    }

    @Test
    void dinosSleepAtNightAndWakeAtDawnOrWhenHurtButNotInWater() {
        ServerLevel level = ground(9);
        // Day time 14000 is night; the loop allows up to 2000 ticks for the dino to fall asleep.
        level.setDayTime(14000);
        BaseDinoEntity dino = spawn(level, ModRegistries.GALLIMIMUS.get(), 0, null);
        for (int t = 0; t < 2000 && !dino.isDinoSleeping(); t++) level.tick();
        assertTrue(dino.isDinoSleeping());
        level.setDayTime(0);
        // At time 0, a single tick is enough to wake it.
        level.tick();
        assertFalse(dino.isDinoSleeping());

        level.setDayTime(14000);
        for (int t = 0; t < 2000 && !dino.isDinoSleeping(); t++) level.tick();
        assertTrue(dino.isDinoSleeping());
        // Damage from a player wakes it within 20 ticks.
        dino.hurt(new DamageSource("player", new Player(level)), 1.0F);
        for (int t = 0; t < 20; t++) level.tick();
        assertFalse(dino.isDinoSleeping());
        // On the next night, 24000 ticks later, it must fall asleep again, so being hurt does not
        // block sleep for good.
        level.setDayTime(24000 + 14000);
        for (int t = 0; t < 2000 && !dino.isDinoSleeping(); t++) level.tick();
        assertTrue(dino.isDinoSleeping(), "a hurt dino sleeps again");

        ServerLevel pond = ground(15);
        for (int x = -64; x <= 64; x++) {
            // Water fills y 64 above the floor, so a spawn at y 64 stands in water all night.
            for (int z = -64; z <= 64; z++) pond.setBlock(new BlockPos(x, 64, z), Blocks.WATER.defaultBlockState(), 3);
        }
        pond.setDayTime(14000);
        BaseDinoEntity swimmer = spawn(pond, ModRegistries.GALLIMIMUS.get(), 0, null);
        for (int t = 0; t < 1000; t++) pond.tick();
        // In 1000 night ticks in water, it is never seen asleep.
        assertFalse(swimmer.isDinoSleeping());
    }

    /** Ticks a level holding a player and a dino of the type the player hurt; returns the player. */
    private static Player provoke(EntityType<? extends BaseDinoEntity> type) {
        ServerLevel level = ground(10);
        Player attacker = new Player(level);
        attacker.moveTo(0, 64, 0, 0, 0);
        level.addFreshEntity(attacker);
        // The player stands at the origin, and the dino one block away takes a point of damage
        // from that player; ticking stops early once the player dies.
        spawn(level, type, 1, null).hurt(new DamageSource("player", attacker), 1.0F);
        for (int t = 0; t < 200 && attacker.isAlive(); t++) level.tick();
        return attacker;
    }

    /** A raptor of the given aggression (gene 110 code) and growth, near a player: has it attacked within 200 ticks? */
    private static boolean hunts(String aggression, float growth) {
        ServerLevel level = ground(11);
        Player walker = new Player(level);
        walker.moveTo(4, 64, 0, 0, 0);
        level.addFreshEntity(walker);
        BaseDinoEntity raptor = spawn(level, ModRegistries.VELOCIRAPTOR.get(), 0, null);
        // Re-hatches the spawned raptor from egg data whose DNA is its own genome with gene 110
        // rewritten, so only aggression changes.
        raptor.hatchFrom(new DinoEggData("velociraptor", raptor.genome().withNumericCode(aggression).getSequence(),
                "", "", "", "", 0, "", 0), true);
        raptor.setGrowth(growth);
        for (int t = 0; t < 200; t++) level.tick();
        // Any health lost by the walker, four blocks away, counts as an attack.
        return walker.getHealth() < walker.getMaxHealth();
    }

    @Test
    void hurtFightersKillTheirAttackerSkittishOnesDoNotAndOnlyFierceAdultCarnivoresHunt() {
        // The tyrannosaurus fights back until its attacker is dead, while the gallimimus never
        // lands a hit.
        assertFalse(provoke(ModRegistries.TYRANNOSAURUS.get()).isAlive());
        Player teaser = provoke(ModRegistries.GALLIMIMUS.get());
        assertEquals(teaser.getMaxHealth(), teaser.getHealth());
        // Aggression TTT reads 100, AAA reads 0; hunting starts at 80, in adults only.
        assertTrue(hunts("110333", 1.0F));
        assertFalse(hunts("110000", 1.0F));
        assertFalse(hunts("110333", 0.6F));
    }

    @Test
    void thePteranodonTakesOffRisesAndLandsUnhurt() {
        ServerLevel level = ground(12);
        // Spawned at x 0.5; after one tick it is still on the ground, so flight must start on its
        // own later.
        PteranodonEntity ptera = spawn(level, ModRegistries.PTERANODON.get(), 0.5, null);
        level.tick();
        assertFalse(ptera.isDinoFlying());
        double peak = 64;
        // Tracks the highest y over up to 8000 ticks, stopping once the pteranodon has climbed
        // four blocks above the y 64 spawn height.
        for (int t = 0; t < 8000 && peak < 68; t++) {
            level.tick();
            peak = Math.max(peak, ptera.getY());
        }
        // It must still be flying when the climb loop ends.
        assertTrue(peak >= 68 && ptera.isDinoFlying(), "rose to " + peak);
        for (int t = 0; t < 2000 && !ptera.onGround(); t++) level.tick();
        assertTrue(ptera.onGround());
        // Landing leaves its health full, so the descent costs no fall damage.
        assertEquals(ptera.getMaxHealth(), ptera.getHealth());
    }
}
