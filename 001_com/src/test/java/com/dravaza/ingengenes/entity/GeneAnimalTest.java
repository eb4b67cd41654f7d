/*
 * Covers gene animals: their biome spawn entries, the spawn placement rule, breeding, and the
 * scale each sex is drawn at. One savanna holder at temperature 2.0 is shared, and the spawn list
 * added to it and the placement rule are read through the Architectury registries. Real spawns on
 * a stone floor are then fed and ticked until a baby appears. Spawns are finalised naturally and
 * retried until they have the asked-for sex, as in the dinosaur tests.
 */
package com.dravaza.ingengenes.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.lab.GeneAnimal;
import com.dravaza.ingengenes.registry.ModRegistries;

import dev.architectury.registry.level.biome.BiomeModifications;
import dev.architectury.registry.level.entity.SpawnPlacementsRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Gene animals spawn by their biome rules and breed with the other sex. */
class GeneAnimalTest {

    /**
     * Shared by the spawn-list lookup and the level's biome, so both see the same holder.
     */
    private static final Holder<Biome> SAVANNA = new Holder.Reference<>(BuiltInRegistries.BIOME,
            ResourceLocation.withDefaultNamespace("savanna"), new Biome(2.0F));

    @BeforeAll
    static void boot() {
        Host.load("neoforge", false);
    }

    private static EntityType<GeneAnimalEntity> type(GeneAnimal animal) {
        // GENE_ANIMALS maps each gene animal to the supplier of its registered entity type.
        return ModRegistries.GENE_ANIMALS.get(animal).get();
    }

    /** A natural spawn at x, retried until it has the wanted sex. */
    private static GeneAnimalEntity spawn(ServerLevel level, GeneAnimal animal, double x, boolean male) {
        while (true) {
            GeneAnimalEntity entity = type(animal).create(level);
            entity.moveTo(x, 64, 0, 0, 0);
            entity.finalizeSpawn(level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.NATURAL, null);
            if (entity.isMale() == male) {
                level.addFreshEntity(entity);
                return entity;
            }
        }
    }

    @Test
    void ostrichesSpawnInSavannaOnOpenGroundDayOrNightAndAFedPairBreeds() {
        List<MobSpawnSettings.SpawnerData> savanna = BiomeModifications.spawnsFor(SAVANNA)
                .get(MobCategory.CREATURE);
        // Order matters: the savanna creature list holds ostrich, komodo dragon and giant tortoise
        // in that order.
        assertEquals(List.of(type(GeneAnimal.OSTRICH), type(GeneAnimal.KOMODO_DRAGON), type(GeneAnimal.GIANT_TORTOISE)),
                savanna.stream().map(d -> d.type).toList());
        // The ostrich entry has weight 8 and groups of 2 to 4.
        assertEquals(List.of(8, 2, 4), List.of(savanna.get(0).weight, savanna.get(0).minCount, savanna.get(0).maxCount));
        // Plains get no added spawns at all.
        assertTrue(BiomeModifications.spawnsFor(new Holder.Reference<>(BuiltInRegistries.BIOME, ResourceLocation.withDefaultNamespace("plains"), new Biome(0.8F))).isEmpty());

        ServerLevel level = DinosaurTest.ground(13);
        level.setBiome(SAVANNA);
        BlockPos pos = new BlockPos(0, 64, 0);
        EntityType<GeneAnimalEntity> ostrich = type(GeneAnimal.OSTRICH);
        // pos.above() is y 65 with air beneath it, and the rule refuses it.
        assertFalse(SpawnPlacementsRegistry.checkSpawnRules(ostrich, level, MobSpawnType.NATURAL, pos.above(), level.getRandom()));
        level.setDayTime(14000);
        // At night, on the floor at y 64, the ostrich may spawn.
        assertTrue(SpawnPlacementsRegistry.checkSpawnRules(ostrich, level, MobSpawnType.NATURAL, pos, level.getRandom()));
        // Stone three blocks above the spawn spot makes the rule refuse, so it needs open sky
        // above.
        level.setBlock(pos.offset(0, 3, 0), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(SpawnPlacementsRegistry.checkSpawnRules(ostrich, level, MobSpawnType.NATURAL, pos, level.getRandom()));

        GeneAnimalEntity male = spawn(level, GeneAnimal.OSTRICH, 0, true);
        GeneAnimalEntity female = spawn(level, GeneAnimal.OSTRICH, 3, false);
        // Savanna gives the desert variant here too.
        assertEquals(DinoVariant.DESERT_130002, female.getVariant());
        ServerPlayer keeper = new ServerPlayer(level);
        for (GeneAnimalEntity parent : List.of(male, female)) {
            // Each parent is fed from a fresh wheat stack, so the second feed does not depend on
            // what the first left.
            keeper.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT));
            parent.mobInteract(keeper, InteractionHand.MAIN_HAND);
        }
        GeneAnimalEntity baby = null;
        for (int t = 0; t < 200 && baby == null; t++) {
            level.tick();
            // The first gene animal in the level that is a baby is taken as the offspring.
            baby = level.getAllEntities().stream().filter(e -> e instanceof GeneAnimalEntity g && g.isBaby())
                    .map(e -> (GeneAnimalEntity) e).findFirst().orElse(null);
        }
        assertTrue(baby != null, "no baby");
        assertEquals(GeneAnimal.OSTRICH, baby.kind());
        // The baby keeps its parents' kind and desert variant, and the breeding credits the
        // keeper's stat.
        assertEquals(DinoVariant.DESERT_130002, baby.getVariant());
        assertEquals(1, keeper.getStat(Stats.ANIMALS_BRED));
    }

    @Test
    void onlyOppositeSexesMateAndTheLargerSexIsScaledUp() {
        // No floor or biome is needed, because nothing here ticks or checks spawn rules.
        ServerLevel level = new ServerLevel(14);
        GeneAnimalEntity hen = spawn(level, GeneAnimal.OSTRICH, 0, false);
        GeneAnimalEntity otherHen = spawn(level, GeneAnimal.OSTRICH, 2, false);
        GeneAnimalEntity cock = spawn(level, GeneAnimal.OSTRICH, 4, true);
        // setInLove with no player puts all three in love, so canMate is decided by sex alone.
        for (GeneAnimalEntity g : List.of(hen, otherHen, cock)) g.setInLove(null);
        assertFalse(hen.canMate(otherHen));
        assertTrue(hen.canMate(cock));
        // Ostrich males are 6% larger; owl females 10%.
        assertEquals(1.06F, cock.getScale(), 1e-6);
        assertEquals(1.0F, hen.getScale(), 1e-6);
        // Owls scale up the female instead of the male.
        assertEquals(1.10F, spawn(level, GeneAnimal.OWL, 6, false).getScale(), 1e-6);
        assertEquals(1.0F, spawn(level, GeneAnimal.OWL, 8, true).getScale(), 1e-6);
    }
}
