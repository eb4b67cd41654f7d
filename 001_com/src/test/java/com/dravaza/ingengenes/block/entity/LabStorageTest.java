package com.dravaza.ingengenes.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Job 14: the DNA fridge and the sample archive take only their tag through the menu and keep it, data and all. */
class LabStorageTest {

    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() {
        Host.load("neoforge", false);
    }

    /** Places the storage block, puts the stacks in the player's hotbar and opens the menu. */
    private static LabStorageMenu open(ServerLevel level, ServerPlayer player, Supplier<Block> block, ItemStack... hotbar) {
        level.setBlock(POS, block.get().defaultBlockState(), 3);
        for (int i = 0; i < hotbar.length; i++) player.getInventory().items.set(i, hotbar[i]);
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));
        LabStorageMenu menu = (LabStorageMenu) player.containerMenu;
        for (int i = 0; i < hotbar.length; i++) menu.quickMoveStack(player, menu.slots.size() - 9 + i);
        return menu;
    }

    @Test
    void fridgeTakesDnaButNotFossils() {
        ServerLevel level = new ServerLevel(1);
        ServerPlayer player = new ServerPlayer(level);
        LabStorageMenu menu = open(level, player, LabRegistries.DNA_FRIDGE,
                new ItemStack(LabRegistries.DNA_SAMPLE.get(), 3), new ItemStack(LabRegistries.FOSSIL_BONE.get()));
        Container fridge = (Container) level.getBlockEntity(POS);
        assertEquals(27, fridge.getContainerSize());
        assertEquals(3, fridge.getItem(0).getCount());
        assertTrue(player.getInventory().items.get(0).isEmpty());
        assertTrue(player.getInventory().items.get(1).is(LabRegistries.FOSSIL_BONE.get()));
        assertFalse(menu.slots.get(5).mayPlace(new ItemStack(LabRegistries.FOSSIL_BONE.get())));
        // Shift-clicking the sample back out returns it to the player.
        menu.quickMoveStack(player, 0);
        assertTrue(fridge.getItem(0).isEmpty());
    }

    @Test
    void archiveTakesFossilsKeepsThemAndTheirDataOverASaveAndSpillsThemWhenBroken() {
        ServerLevel level = new ServerLevel(2);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack bone = new ItemStack(LabRegistries.FOSSIL_BONE.get());
        SampleData found = new SampleData("velociraptor", "desert", "bone", 80, 90, 70, "").withPart(BodyPart.CLAW).withIdentified(true);
        LabSampling.set(bone, found);
        LabStorageMenu menu = open(level, player, LabRegistries.SAMPLE_ARCHIVE, bone, new ItemStack(LabRegistries.DNA_SAMPLE.get()));
        assertEquals(6, menu.getRowCount());
        LabStorageBlockEntity archive = (LabStorageBlockEntity) level.getBlockEntity(POS);
        assertTrue(archive.getItem(0).is(LabRegistries.FOSSIL_BONE.get()));
        assertFalse(player.getInventory().items.get(1).isEmpty());
        ItemStack guide = new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get());
        CatalogData catalog = new CatalogData(Map.of("velociraptor", new CatalogData.Entry(List.of("skull:rare", "claw:common"), List.of("claw"), 2)));
        guide.set(LabRegistries.CATALOG_DATA.get(), catalog);
        archive.setItem(51, guide);
        DinoEggData egg = new DinoEggData("triceratops", "ACGT", "a", "b", "AC", "GT", 1, "horns", 2);
        archive.setItem(52, DinoEggItem.create(egg));
        archive.setItem(53, new ItemStack(LabRegistries.AMBER_SHARD.get(), 5));
        LabStorageBlockEntity copy = (LabStorageBlockEntity) LabRegistries.ARCHIVE_BE.get().create(POS, archive.getBlockState());
        copy.loadWithComponents(archive.saveWithoutMetadata(null), null);
        assertEquals(found, LabSampling.get(copy.getItem(0)));
        assertEquals(catalog, copy.getItem(51).get(LabRegistries.CATALOG_DATA.get()));
        assertEquals(egg, DinoEggItem.data(copy.getItem(52)));
        assertEquals(5, copy.getItem(53).getCount());
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(8, level.getAllEntities().stream()
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum());
    }
}
