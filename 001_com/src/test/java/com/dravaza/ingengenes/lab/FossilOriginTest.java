/*
 * Checks that fossil and amber samples carry SampleData naming where they came from. Ore drops are
 * stamped from the loot origin and the level's biome, raw samples in a player's inventory are
 * stamped as the level ticks, old samples are completed by migrate and ensure, and loot tables
 * stamp their stacks. fossil_parts data decides which body parts a species yields and with what
 * weight and quality. The level helper gives the whole level one biome and temperature, and the at
 * helper places the loot origin at a block's centre; a drop with no origin gets no stamp.
 */
package com.dravaza.ingengenes.lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Origin stamps on ore drops (silk touch too) and carried samples, the fossil_origin loot function, fossil_parts data. */
class FossilOriginTest {

    @BeforeAll
    static void boot() {
        // Loads the NeoForge server side once, so the ore blocks, fossil items, loot tables and
        // fossil_parts data exist for every test.
        Host.load("neoforge", false);
    }

    private static ServerLevel level(String biome, float temperature) {
        ServerLevel level = new ServerLevel(42);
        // Every position in this level reads the given biome, which is how each test picks the
        // region that the stamps name.
        level.setBiome(new Holder.Reference<>(BuiltInRegistries.BIOME, ResourceLocation.withDefaultNamespace(biome),
                new Biome(temperature)));
        return level;
    }

    private static LootParams.Builder at(ServerLevel level, BlockPos pos) {
        // The origin is the block's centre, offset by 0.5 on each axis; without the ORIGIN
        // parameter a drop is not stamped at all.
        return new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
    }

    @Test
    void oreDropsAreStampedForTheBlockTheyCameFrom() {
        ServerLevel level = level("desert", 2.0F);
        BlockPos pos = new BlockPos(10, 20, 30);
        BlockState fossilOre = ModRegistries.FOSSIL_ORE.get().defaultBlockState();
        ItemStack tool = new ItemStack(Items.BRUSH);
        // A brush without silk touch turns fossil ore into a regional fossil item, the first drop.
        ItemStack fossil = fossilOre.getDrops(at(level, pos).withParameter(LootContextParams.TOOL, tool)).get(0);
        SampleData data = LabSampling.get(fossil);
        assertTrue(fossil.is(ModRegistries.REGIONAL_FOSSIL.get()));
        assertEquals("desert", data.region());
        assertEquals("rock", data.source());
        assertTrue(FossilCatalog.speciesIn(FossilRegion.DESERT).contains(data.species()));
        assertTrue(data.hasPart());
        // A second drop at the same position with no tool gives equal data, so the find is fixed
        // by the block and not rolled anew for each drop.
        assertEquals(data, LabSampling.get(fossilOre.getDrops(at(level, pos)).get(0)), "same block, same find");
        tool.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of("minecraft:silk_touch", 1)));
        // With silk touch the ore block itself drops, yet it carries the same stamp as the fossil.
        ItemStack ore = fossilOre.getDrops(at(level, pos).withParameter(LootContextParams.TOOL, tool)).get(0);
        assertTrue(ore.is(ModRegistries.FOSSIL_ORE_ITEM.get()), "silk touch keeps the ore");
        assertEquals(data, LabSampling.get(ore));
        assertNull(LabSampling.get(fossilOre.getDrops(new LootParams.Builder(level)).get(0)), "no origin, no stamp");
        // Twenty amber ores at stacked positions give varied finds. Each must name its own item's
        // source type, have quality at least the desert minimum plus 15, and carry a species
        // exactly when it is not empty amber.
        for (int i = 0; i < 20; i++) {
            ItemStack amber = ModRegistries.AMBER_ORE.get().defaultBlockState().getDrops(at(level, new BlockPos(10, 20 + i, 30))).get(0);
            SampleData found = LabSampling.get(amber);
            assertEquals(((SampleItem) amber.getItem()).source().id, found.source());
            assertTrue(found.quality() >= FossilRegion.DESERT.qualityMin + 15);
            assertEquals(found.sourceEnum() != SourceType.AMBER_EMPTY, found.hasSpecies());
        }
    }

    @Test
    void carriedRawSamplesAreStampedWhereTheyAreCarried() {
        ServerLevel level = level("swamp", 0.8F);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // A fossil already stamped for another region; it must come through the ticks as the very
        // same object.
        SampleData old = new SampleData("velociraptor", "desert", "rock", 70, 80, 70, "").withPart(BodyPart.CLAW);
        ItemStack kept = new ItemStack(ModRegistries.REGIONAL_FOSSIL.get());
        LabSampling.set(kept, old);
        // Slot 0 holds raw mosquito amber, slot 1 a processed fossil bone, and slot 2 the already
        // stamped fossil.
        player.getInventory().items.set(0, new ItemStack(ModRegistries.MOSQUITO_AMBER.get()));
        player.getInventory().items.set(1, new ItemStack(LabRegistries.FOSSIL_BONE.get()));
        player.getInventory().items.set(2, kept);
        // After nineteen ticks the amber is still unstamped; only the twentieth tick stamps it in
        // this setup.
        for (int i = 0; i < 19; i++) level.tick();
        assertNull(LabSampling.get(player.getInventory().items.get(0)));
        level.tick();
        SampleData amber = LabSampling.get(player.getInventory().items.get(0));
        assertEquals("swamp", amber.region());
        // Mosquito amber is stamped with the BLOOD part and the swamp the player stands in.
        assertEquals(BodyPart.BLOOD, amber.partEnum());
        assertNull(LabSampling.get(player.getInventory().items.get(1)), "processed fossils are not raw");
        assertSame(old, LabSampling.get(player.getInventory().items.get(2)));
    }

    @Test
    void ensureMigratesOldSamplesStablyAndLeavesCompleteOnes() {
        ServerLevel level = level("plains", 0.8F);
        // An old sample with no species; its part is implied only by its source, tooth.
        SampleData oldTooth = new SampleData("", "badlands", "tooth", 60, 70, 60, "");
        SampleData migrated = LabSampling.migrate(oldTooth);
        assertTrue(FossilCatalog.speciesIn(FossilRegion.BADLANDS).contains(migrated.species()));
        assertEquals(BodyPart.TOOTH, migrated.partEnum());
        // Migrating the same old sample twice gives equal results, so the species and part chosen
        // follow from its data.
        assertEquals(migrated, LabSampling.migrate(oldTooth));
        // An egg part the species' data does not list is re-picked from its own parts.
        BodyPart egg = LabSampling.migrate(new SampleData("compsognathus", "forest", "egg", 60, 150, 60, "")).partEnum();
        // Compsognathus' loaded data lists only skull and tooth, as the parts test below shows, so
        // the re-pick must land on one of them.
        assertTrue(egg == BodyPart.SKULL || egg == BodyPart.TOOTH, "part " + egg);
        SampleData complete = oldTooth.withSpecies("triceratops").withPart(BodyPart.JAW);
        // A sample with both a species and a part is complete and comes back as the same instance.
        assertSame(complete, LabSampling.migrate(complete));
        SampleData empty = new SampleData("", "forest", "amber_empty", 60, 150, 60, "");
        // Empty amber has no species to fill in, so it too is returned unchanged.
        assertSame(empty, LabSampling.migrate(empty));
        ItemStack stack = new ItemStack(LabRegistries.FOSSIL_SKULL.get());
        // A fresh skull stack with no data is stamped with its own item's part, SKULL.
        assertEquals(BodyPart.SKULL, LabSampling.ensure(stack, level, BlockPos.ZERO, RandomSource.create(1)).partEnum());
        LabSampling.set(stack, oldTooth);
        // With data already on the stack, ensure gives the same result as migrate gives for that
        // data.
        assertEquals(migrated, LabSampling.ensure(stack, level, BlockPos.ZERO, RandomSource.create(1)));
    }

    @Test
    void lootTablesNamingFossilOriginStampTheirStacks() {
        ServerLevel level = level("badlands", 2.0F);
        // An origin at (1, 2, 3) in a badlands level and a random seeded with 3 make the chest
        // roll repeatable.
        LootContext context = new LootContext(at(level, new BlockPos(1, 2, 3)).create(), RandomSource.create(3));
        List<ItemStack> stock = LootTable.forId(ResourceLocation.fromNamespaceAndPath("ingen_genes", "chests/fossil_stock"))
                .getRandomItems(context);
        // The first stack's table fixes a tyrannosaurus skull; the second gets blood with a
        // species drawn from the badlands list.
        SampleData skull = LabSampling.get(stock.get(0));
        assertEquals("tyrannosaurus", skull.species());
        assertEquals(BodyPart.SKULL, skull.partEnum());
        assertEquals("badlands", skull.region());
        SampleData blood = LabSampling.get(stock.get(1));
        assertTrue(FossilCatalog.speciesIn(FossilRegion.BADLANDS).contains(blood.species()));
        assertEquals(BodyPart.BLOOD, blood.partEnum());
    }

    @Test
    void fossilPartsDataSetsWeightsQualityAndRegions() {
        // Read from the bundled fossil_parts data for compsognathus.
        FossilCatalog.SpeciesParts compy = FossilCatalog.loaded().get("compsognathus");
        // "wing" is unknown and blood is no fossil part: both skipped; quality 90 clamps to 40.
        assertEquals(Set.of(BodyPart.SKULL, BodyPart.TOOTH), compy.parts().keySet());
        assertEquals(new FossilCatalog.PartInfo(BodyPart.SKULL, 6, 40), compy.parts().get(BodyPart.SKULL));
        assertEquals(new FossilCatalog.PartInfo(BodyPart.TOOTH, 1, BodyPart.TOOTH.qualityBonus), compy.parts().get(BodyPart.TOOTH));
        // A file left with no valid part is dropped: its species keeps all parts.
        assertFalse(FossilCatalog.loaded().containsKey("stegosaurus"));
        // Once its file is dropped, stegosaurus also leaves the desert list, while compsognathus'
        // data lists it for the tundra.
        assertFalse(FossilCatalog.speciesIn(FossilRegion.DESERT).contains("stegosaurus"));
        assertTrue(FossilCatalog.speciesIn(FossilRegion.TUNDRA).contains("compsognathus"));
        int skulls = 0;
        // Across 700 seeded rolls, a skull weight of 6 against a tooth weight of 1 expects 6/7 of
        // 700, about 600 skulls. The bounds 540 to 660 allow for chance.
        for (long seed = 0; seed < 700; seed++) {
            BodyPart part = FossilCatalog.rollPart("compsognathus", RandomSource.create(seed));
            assertTrue(compy.parts().containsKey(part));
            if (part == BodyPart.SKULL) skulls++;
        }
        assertTrue(skulls > 540 && skulls < 660, skulls + " skulls of 700");
        // Stamping a tundra bone as compsognathus rolls its part with seed 1. A skull gives 90,
        // the data's skull bonus of 40 added to quality 50, a tooth gives 60, and integrity is set
        // equal to the quality.
        SampleData found = LabSampling.withOrigin(new SampleData("", "tundra", "bone", 50, 70, 50, ""),
                "compsognathus", RandomSource.create(1));
        assertEquals(found.partEnum() == BodyPart.SKULL ? 90 : 60, found.quality());
        assertEquals(found.quality(), found.integrity());
    }
}
