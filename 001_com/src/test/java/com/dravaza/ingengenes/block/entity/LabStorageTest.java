/*
 * Exercises two lab storage blocks in a server level. The fridge test places the block, fills the
 * player's first two inventory slots, opens the menu by right-clicking, and shift-moves items by
 * menu slot index. Only the DNA samples end up in the fridge's slot 0, and moving slot 0 back
 * empties it. The archive test fills a block entity with items that carry sample, catalog and egg
 * components. It round-trips the entity through save and load into a fresh one, checks that each
 * value survived, then replaces the block with air and counts the dropped items.
 */
package com.dravaza.ingengenes.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.CatalogData;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabStorageMenu;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The DNA fridge takes only its tag through the menu; the sample archive keeps its items, data and all. */
class LabStorageTest {

    /**
     * Both tests place their block here, but each builds its own level, so nothing placed is
     * shared between them.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() {
        // Runs once, before either test creates a level or reads a registry entry.
        Host.load("neoforge", false);
    }

    @Test
    void fridgeTakesDnaButNotFossils() {
        ServerLevel level = new ServerLevel(1);
        ServerPlayer player = new ServerPlayer(level);
        level.setBlock(POS, LabRegistries.DNA_FRIDGE.get().defaultBlockState(), 3);
        player.getInventory().items.set(0, new ItemStack(LabRegistries.DNA_SAMPLE.get(), 3));
        player.getInventory().items.set(1, new ItemStack(LabRegistries.FOSSIL_BONE.get()));
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));
        LabStorageMenu menu = (LabStorageMenu) player.containerMenu;
        // The last nine menu slots are taken to be the hotbar, so size minus 9 is inventory index
        // 0 (the samples) and size minus 8 is index 1 (the bone), as the assertions below check.
        menu.quickMoveStack(player, menu.slots.size() - 9);
        menu.quickMoveStack(player, menu.slots.size() - 8);
        Container fridge = (Container) level.getBlockEntity(POS);
        // All three samples land as one stack in the fridge's first slot, while the bone stays in
        // player slot 1 because the fridge refuses it.
        assertEquals(3, fridge.getItem(0).getCount());
        assertTrue(player.getInventory().items.get(0).isEmpty());
        assertTrue(player.getInventory().items.get(1).is(LabRegistries.FOSSIL_BONE.get()));
        // Shift-clicking the sample back out returns it to the player.
        menu.quickMoveStack(player, 0);
        assertTrue(fridge.getItem(0).isEmpty());
    }

    @Test
    void archiveKeepsItsFossilsAndTheirDataOverASaveAndSpillsThemWhenBroken() {
        ServerLevel level = new ServerLevel(2);
        ItemStack bone = new ItemStack(LabRegistries.FOSSIL_BONE.get());
        // The sample carries a claw part and the identified flag, so equality after the reload
        // covers those fields too.
        SampleData found = new SampleData("velociraptor", "desert", "bone", 80, 90, 70, "").withPart(BodyPart.CLAW).withIdentified(true);
        LabSampling.set(bone, found);
        level.setBlock(POS, LabRegistries.SAMPLE_ARCHIVE.get().defaultBlockState(), 3);
        LabStorageBlockEntity archive = (LabStorageBlockEntity) level.getBlockEntity(POS);
        archive.setItem(0, bone);
        ItemStack guide = new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get());
        CatalogData catalog = new CatalogData(Map.of("velociraptor", new CatalogData.Entry(List.of("skull:rare", "claw:common"), List.of("claw"), 2)));
        guide.set(LabRegistries.CATALOG_DATA.get(), catalog);
        archive.setItem(51, guide);
        DinoEggData egg = new DinoEggData("triceratops", "ACGT", "a", "b", "AC", "GT", 1, "horns", 2);
        archive.setItem(52, DinoEggItem.create(egg));
        archive.setItem(53, new ItemStack(LabRegistries.AMBER_SHARD.get(), 5));
        // A fresh archive block entity is loaded from the original's save output, so every
        // assertion below checks a value that went through serialisation rather than the same
        // stack.
        LabStorageBlockEntity copy = (LabStorageBlockEntity) LabRegistries.ARCHIVE_BE.get().create(POS, archive.getBlockState());
        copy.loadWithComponents(archive.saveWithoutMetadata(null), null);
        assertEquals(found, LabSampling.get(copy.getItem(0)));
        assertEquals(catalog, copy.getItem(51).get(LabRegistries.CATALOG_DATA.get()));
        assertEquals(egg, DinoEggItem.data(copy.getItem(52)));
        assertEquals(5, copy.getItem(53).getCount());
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        // Each entity is cast to ItemEntity, so any other entity in the level fails the test; the
        // sum of 8 is 1 bone, 1 guide, 5 amber shards and a single egg.
        assertEquals(8, level.getAllEntities().stream()
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum());
    }
}
