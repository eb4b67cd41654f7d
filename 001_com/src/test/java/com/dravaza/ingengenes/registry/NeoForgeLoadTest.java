/*
 * Boots NeoForge's server side once and keeps the Host.Loaded result for every test. The tests
 * check the mod's registry counts and that FossilCatalog's loader is the only reload listener.
 * They also check that both ore features go in at the underground ores step, that every mod id in
 * the 18 recipe files is a registered item, and that each creative tab lists what
 * InGenCatalog.fill yields for its categories. The names and categories helpers reduce stacks to
 * item id strings, so that tab contents and catalog output compare as ordered lists.
 */
package com.dravaza.ingengenes.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.FossilCatalog;
import com.dravaza.ingengenes.lab.GeneAnimal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Loading on NeoForge's server side with its ore generation and recipes, and the creative tabs. */
class NeoForgeLoadTest {
    /**
     * Shared by all tests: set once in boot and read for the reload listeners and biome features.
     */
    private static Host.Loaded loaded;

    @BeforeAll
    static void boot() {
        loaded = Host.load("neoforge", false);
    }

    @Test
    void registersEverythingWithAttributesAndTheFossilPartsLoader() {
        assertEquals(17, LoadTestSupport.ours(net.minecraft.core.registries.BuiltInRegistries.BLOCK).size());
        assertEquals(13, LoadTestSupport.ours(net.minecraft.core.registries.BuiltInRegistries.BLOCK_ENTITY_TYPE).size());
        assertEquals(15, LoadTestSupport.ours(net.minecraft.core.registries.BuiltInRegistries.MENU).size());
        LoadTestSupport.assertEntitiesSpawnWithTheirOwnAttributes();
        // FossilCatalog's loader must be the one and only reload listener.
        assertEquals(List.of(FossilCatalog.Loader.ID), loaded.reloadListeners());
    }

    @Test
    void biomeModifiersAddBothOresAndRecipesNameOnlyRegisteredItems() throws IOException {
        assertEquals(Map.of(ResourceLocation.parse("ingen_genes:amber_ore_placed"), GenerationStep.Decoration.UNDERGROUND_ORES,
                ResourceLocation.parse("ingen_genes:fossil_ore_placed"), GenerationStep.Decoration.UNDERGROUND_ORES), loaded.biomeFeatures());
        // Lists every recipe JSON in the server data resources; exactly 18 are expected.
        Map<ResourceLocation, Resource> recipes = new ResourceManager(PackType.SERVER_DATA).listResources("recipe", ".json");
        assertEquals(18, recipes.size());
        for (Resource recipe : recipes.values()) {
            try (InputStream in = recipe.open()) {
                // Vanilla ids are the game's own; the mod's must be registered.
                Matcher id = Pattern.compile("\"(ingen_genes:\\w+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (id.find()) assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(id.group(1))), id.group(1));
            }
        }
    }

    private static List<String> names(CreativeModeTab tab) {
        // An item's string form is its full id, such as ingen_genes:fossil_cleaning_table, as the
        // checks below rely on.
        return tab.getDisplayItems().stream().map(s -> s.getItem().toString()).toList();
    }

    private static List<String> categories(InGenCatalog.Category... cats) {
        List<ItemStack> out = new ArrayList<>();
        // fill hands each stack to the callback in catalog order for the given categories, so the
        // list keeps that order.
        InGenCatalog.fill(out::add, cats);
        return out.stream().map(s -> s.getItem().toString()).toList();
    }

    @Test
    void creativeTabsListTheCatalog() {
        // The main tab lists every category in declaration order; the others list their own
        // categories.
        assertEquals(categories(InGenCatalog.Category.values()), names(ModRegistries.INGEN_TAB.get()));
        assertEquals(categories(InGenCatalog.Category.ORES, InGenCatalog.Category.FOSSILS), names(ModRegistries.TAB_FOSSILS.get()));
        assertEquals(categories(InGenCatalog.Category.MACHINES), names(ModRegistries.TAB_MACHINES.get()));
        assertEquals("ingen_genes:fossil_cleaning_table", names(ModRegistries.TAB_MACHINES.get()).get(0));
        assertTrue(names(ModRegistries.TAB_MACHINES.get()).contains("ingen_genes:incubator_large"));

        List<ItemStack> genetics = ModRegistries.TAB_GENETICS.get().getDisplayItems();
        // The genetics tab holds one animal sample per AnimalDonor and one gene fragment per
        // GeneAnimal, told apart by their data components.
        assertEquals(AnimalDonor.values().length, genetics.stream().filter(s -> s.has(LabRegistries.ANIMAL_GENE_DATA.get())).count());
        assertEquals(GeneAnimal.values().length, genetics.stream().filter(s -> s.has(LabRegistries.GENE_FRAGMENT_DATA.get())).count());
        assertTrue(names(ModRegistries.TAB_GENETICS.get()).contains("ingen_genes:ostrich_spawn_egg"));

        // Stacks whose egg data is null are skipped, leaving 22 lab-made eggs with velociraptor
        // first.
        List<DinoEggData> eggs = ModRegistries.TAB_DINOSAURS.get().getDisplayItems().stream()
                .map(DinoEggItem::data).filter(d -> d != null).toList();
        assertEquals(22, eggs.size());
        assertTrue(eggs.stream().allMatch(DinoEggData::fromLab));
        assertEquals("velociraptor", eggs.get(0).species());
    }
}
