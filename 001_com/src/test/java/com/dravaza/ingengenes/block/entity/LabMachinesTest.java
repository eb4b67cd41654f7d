/*
 * Runs each lab machine block entity through its server ticker on a test server level. The place
 * helper sets a machine at a fixed position, cycle ticks the level exactly the machine kind's
 * time, and sample writes SampleData onto an item through LabSampling. Most tests fill slots
 * directly, run one or two cycles and check outputs, consumed inputs and tool wear; the grinder
 * test loads through its menu so that slot rules apply. The last two tests cover a full output
 * slot, progress reset when the input is removed, progress kept through save and load, and what
 * blocks drop.
 */
package com.dravaza.ingengenes.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.genetics.GeneEditing;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.CatalogData;
import com.dravaza.ingengenes.lab.FossilCatalog;
import com.dravaza.ingengenes.lab.FossilRegion;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabMachineMenu;
import com.dravaza.ingengenes.registry.IncubationRegistries;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Each lab machine run through its ticker, then the rules the machines rest on and their drops. */
class LabMachinesTest {

    private static final BlockPos POS = new BlockPos(4, 64, 4);
    /** 72 readable bases of a desert genome. */
    private static final String GENOME = DnaGenome.createDefault(DinoVariant.DESERT_130002, new Random(1)).getSequence();

    @BeforeAll
    static void boot() {
        Host.load("neoforge", false);
    }

    /**
     * The cast is unchecked: the assignment at the call site chooses T, and a mismatch fails there
     * with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends LabMachineBlockEntity> T place(ServerLevel level, Supplier<Block> block) {
        level.setBlock(POS, block.get().defaultBlockState(), 3);
        return (T) level.getBlockEntity(POS);
    }

    /** Ticks one full cycle of the machine. */
    private static void cycle(ServerLevel level, LabMachineBlockEntity be) {
        // The tests assume a cycle finishes in exactly kind.time ticks when the inputs are in
        // place before the first tick.
        for (int i = 0; i < be.kind.time; i++) level.tick();
    }

    /**
     * The sample data is written onto a fresh single item of the given kind.
     */
    private static ItemStack sample(Supplier<Item> item, SampleData data) {
        ItemStack stack = new ItemStack(item.get());
        LabSampling.set(stack, data);
        return stack;
    }

    /** A raptor claw from the desert at the given integrity. */
    private static SampleData raptor(int integrity, String sequence) {
        // An empty sequence string makes the tube unsequenced, which the extractor, centrifuge and
        // sequencer accept and the calcifier refuses.
        return new SampleData("velociraptor", "desert", "bone", 80, 90, integrity, sequence).withPart(BodyPart.CLAW);
    }

    /**
     * '-' marks a gap in a sequence; the sequencer, splicer and calcifier tests count these.
     */
    private static int gaps(String sequence) {
        return (int) sequence.chars().filter(c -> c == '-').count();
    }

    @Test
    void cleaningTableBrushesARegionalFossilWithWater() {
        ServerLevel level = new ServerLevel(1);
        CleaningTableBlockEntity table = place(level, LabRegistries.CLEANING_TABLE);
        table.setItem(0, new ItemStack(ModRegistries.REGIONAL_FOSSIL.get(), 2));
        table.setItem(1, new ItemStack(Items.BRUSH));
        table.setItem(2, new ItemStack(Items.WATER_BUCKET));
        cycle(level, table);
        ItemStack fossil = table.getItem(3);
        SampleData data = LabSampling.get(fossil);
        assertSame(LabRegistries.fossilItem(data.sourceEnum()), fossil.getItem());
        assertFalse(data.identified());
        assertTrue(FossilCatalog.speciesIn(FossilRegion.FOREST).contains(data.species()));
        assertEquals(1, table.getItem(0).getCount());
        assertEquals(1, table.getItem(1).getDamageValue());
        assertTrue(table.getItem(2).is(Items.BUCKET));
        assertEquals(CleaningTableBlockEntity.WATER_PER_BUCKET - 1, table.extra);
    }

    @Test
    void catalogTableIdentifiesFossilsAndRecordsThemInTheGuide() {
        ServerLevel level = new ServerLevel(2);
        CatalogTableBlockEntity table = place(level, LabRegistries.CATALOG_TABLE);
        table.setItem(0, sample(LabRegistries.FOSSIL_BONE, raptor(70, "")));
        table.setItem(1, new ItemStack(Items.BRUSH));
        table.setItem(2, new ItemStack(Items.PAPER, 2));
        table.setItem(3, new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get()));
        cycle(level, table);
        // Removing the claw clears the output slot so the second cycle has room.
        ItemStack claw = table.removeItem(4, 1);
        assertTrue(claw.is(LabRegistries.FOSSIL_CLAW.get()));
        assertTrue(SampleItem.isCatalogued(claw));
        // A catalogued fossil is refused as catalog input, so it cannot be recorded twice.
        assertFalse(table.canPlaceItem(0, claw));
        // A footprint stays a footprint, its hind limb is recorded as a second part.
        table.setItem(0, sample(LabRegistries.FOSSIL_FOOTPRINT,
                new SampleData("velociraptor", "desert", "footprint", 60, 90, 60, "").withPart(BodyPart.HINDLIMB)));
        cycle(level, table);
        assertTrue(table.getItem(4).is(LabRegistries.FOSSIL_FOOTPRINT.get()));
        // The guidebook in slot 3 carries a CatalogData entry per species, built up over both
        // cycles.
        CatalogData.Entry entry = table.getItem(3).get(LabRegistries.CATALOG_DATA.get()).get("velociraptor");
        assertEquals(List.of("claw", "hindlimb"), entry.found());
        assertEquals(2, entry.count());
        assertEquals(BodyPart.FOSSIL_PARTS.length, entry.partCount());
        // Each cycle uses one paper and one point of brush durability: both papers are gone and
        // the damage is 2.
        assertTrue(table.getItem(2).isEmpty());
        assertEquals(2, table.getItem(1).getDamageValue());
    }

    @Test
    void grinderTakesOnlyCataloguedFossilsAndGradesThePowder() {
        ServerLevel level = new ServerLevel(3);
        FossilGrinderBlockEntity grinder = place(level, LabRegistries.GRINDER);
        // A real player and menu are used so the input slot's mayPlace is checked through
        // shift-click.
        ServerPlayer player = new ServerPlayer(level);
        player.getInventory().items.set(0, sample(LabRegistries.FOSSIL_CLAW, raptor(80, "")));
        player.getInventory().items.set(1, sample(LabRegistries.FOSSIL_CLAW, raptor(80, "").withIdentified(true)));
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));
        LabMachineMenu menu = (LabMachineMenu) player.containerMenu;
        // The hotbar is the last nine menu slots, after the machine slots and 27 inventory slots.
        int hotbar = menu.slots.size() - 9;
        menu.quickMoveStack(player, hotbar);
        menu.quickMoveStack(player, hotbar + 1);
        // The unmarked claw was refused and stays in the hand; the one marked identified moved
        // into the grinder.
        assertFalse(player.getInventory().items.get(0).isEmpty());
        assertTrue(player.getInventory().items.get(1).isEmpty());
        cycle(level, grinder);
        // 80 x claw 0.90 = 72, less 2-8 for grinding.
        int claw = LabSampling.get(grinder.getItem(1)).integrity();
        // 80 × 0.90 = 72, minus 2 to 8 for grinding, gives an integrity of 64 to 70.
        assertTrue(claw >= 64 && claw <= 70, "integrity " + claw);
        assertTrue(grinder.getItem(0).isEmpty());
        // Trace fossils are graded by their substrate: 80 x footprint 0.25 = 20, less 2-8.
        grinder.setItem(1, ItemStack.EMPTY);
        grinder.setItem(0, sample(LabRegistries.FOSSIL_FOOTPRINT, new SampleData("velociraptor", "desert",
                "footprint", 80, 90, 80, "").withPart(BodyPart.HINDLIMB).withIdentified(true)));
        cycle(level, grinder);
        int print = LabSampling.get(grinder.getItem(1)).integrity();
        // A footprint is graded by its substrate: 80 × 0.25 = 20, minus 2 to 8, gives 12 to 18.
        assertTrue(print >= 12 && print <= 18, "integrity " + print);
    }

    @Test
    void amberCutterBleedsMosquitoAmberAndShardsEmptyAmber() {
        ServerLevel level = new ServerLevel(4);
        AmberCutterBlockEntity cutter = place(level, LabRegistries.AMBER_CUTTER);
        cutter.setItem(0, new ItemStack(ModRegistries.MOSQUITO_AMBER.get()));
        cycle(level, cutter);
        SampleData blood = LabSampling.get(cutter.getItem(1));
        assertTrue(cutter.getItem(1).is(LabRegistries.AMBER_SAMPLE.get()));
        assertEquals(BodyPart.BLOOD, blood.partEnum());
        assertTrue(blood.identified());
        assertTrue(FossilCatalog.speciesIn(FossilRegion.FOREST).contains(blood.species()));
        // Mosquito amber gives the blood sample plus one shard.
        assertEquals(1, cutter.getItem(2).getCount());
        cutter.setItem(1, ItemStack.EMPTY);
        cutter.setItem(0, new ItemStack(LabRegistries.EMPTY_AMBER.get()));
        cycle(level, cutter);
        assertTrue(cutter.getItem(1).isEmpty());
        // Empty amber gives no sample and two shards, on top of the one already there: 3.
        assertEquals(3, cutter.getItem(2).getCount());
    }

    @Test
    void extractorFillsVialsFromPowderAndAnimalsAndNeedsNoneForMosquitoAmber() {
        ServerLevel level = new ServerLevel(5);
        DnaExtractorBlockEntity extractor = place(level, ModRegistries.DNA_EXTRACTOR);
        extractor.setItem(0, sample(LabRegistries.FOSSIL_POWDER, raptor(60, "")));
        cycle(level, extractor);
        // Fossil powder needs a vial; with none, the cycle yields nothing and the powder stays for
        // the next cycle.
        assertTrue(extractor.getItem(2).isEmpty(), "powder without a vial");
        extractor.setItem(1, new ItemStack(LabRegistries.EMPTY_VIAL.get(), 2));
        cycle(level, extractor);
        // Integrity 60 becomes crude DNA of 45 to 55; removing it frees the output slot for the
        // animal sample.
        int crude = LabSampling.get(extractor.removeItem(2, 1)).integrity();
        assertTrue(crude >= 45 && crude <= 55, "integrity " + crude);
        ItemStack cow = new ItemStack(LabRegistries.ANIMAL_SAMPLE.get());
        cow.set(LabRegistries.ANIMAL_GENE_DATA.get(), new AnimalGeneData("minecraft:cow", 80, ""));
        extractor.setItem(0, cow);
        cycle(level, extractor);
        AnimalGeneData dna = extractor.removeItem(2, 1).get(LabRegistries.ANIMAL_GENE_DATA.get());
        assertEquals("minecraft:cow", dna.animal());
        assertTrue(dna.purity() >= 75 && dna.purity() <= 80);
        // The animal sample used the second vial, so none is left for the mosquito amber below.
        assertTrue(extractor.getItem(1).isEmpty());
        extractor.setItem(0, new ItemStack(ModRegistries.MOSQUITO_AMBER.get()));
        cycle(level, extractor);
        CompoundTag vial = extractor.getItem(2).get(DataComponents.CUSTOM_DATA).copyTag();
        // Mosquito amber is extracted without a vial, into a vial stack whose custom data holds a
        // full-length Sequence72 and a RaceCode.
        assertEquals(DnaGenome.TOTAL_LENGTH, vial.getString("Sequence72").length());
        assertFalse(vial.getString("RaceCode").isEmpty());
        assertTrue(extractor.getItem(0).isEmpty());
    }

    @Test
    void centrifugePurifiesCrudeDna() {
        ServerLevel level = new ServerLevel(6);
        CentrifugeBlockEntity centrifuge = place(level, LabRegistries.CENTRIFUGE);
        centrifuge.setItem(0, sample(LabRegistries.CRUDE_DNA, raptor(60, "")));
        cycle(level, centrifuge);
        ItemStack out = centrifuge.getItem(1);
        assertTrue(out.is(LabRegistries.PURIFIED_DNA.get()));
        assertEquals("velociraptor", LabSampling.get(out).species());
        // The purified tube keeps the species, and its integrity does not fall below 50 from crude
        // at 60.
        assertTrue(LabSampling.get(out).integrity() >= 50);
        assertTrue(centrifuge.getItem(0).isEmpty());
    }

    @Test
    void sequencerReadsTubesAndRepipettesAnimalDna() {
        ServerLevel level = new ServerLevel(7);
        DnaSequencerBlockEntity sequencer = place(level, LabRegistries.SEQUENCER);
        sequencer.setItem(0, sample(LabRegistries.PURIFIED_DNA, raptor(50, "")));
        cycle(level, sequencer);
        SampleData read = LabSampling.get(sequencer.removeItem(1, 1));
        assertEquals(DnaGenome.TOTAL_LENGTH, read.sequence().length());
        // An integrity of 50 leaves gaps in the read sequence, though its length is always the
        // full genome length.
        assertTrue(gaps(read.sequence()) > 0);
        ItemStack bottle = new ItemStack(LabRegistries.ANIMAL_DNA.get());
        bottle.set(LabRegistries.ANIMAL_GENE_DATA.get(), new AnimalGeneData("minecraft:turtle", 70, ""));
        sequencer.setItem(0, bottle);
        cycle(level, sequencer);
        ItemStack genes = sequencer.getItem(1);
        assertTrue(genes.is(LabRegistries.ANIMAL_GENES.get()));
        // The genes are the turtle donor's strand, even though the input bottle carried an empty
        // strand.
        assertEquals(AnimalDonor.TURTLE.strand(), genes.get(LabRegistries.ANIMAL_GENE_DATA.get()).genes());
    }

    @Test
    void geneSplicerFillsGapsFromASecondSampleOrAnAnimal() {
        ServerLevel level = new ServerLevel(8);
        GeneSplicerBlockEntity splicer = place(level, LabRegistries.SPLICER);
        // The first 12 bases are gaps; the rest match GENOME.
        String holed = "-".repeat(12) + GENOME.substring(12);
        splicer.setItem(0, sample(LabRegistries.DNA_SAMPLE, raptor(40, holed)));
        splicer.setItem(1, sample(LabRegistries.DNA_SAMPLE, raptor(70, GENOME).withPart(BodyPart.TOOTH)));
        cycle(level, splicer);
        SampleData merged = LabSampling.get(splicer.removeItem(2, 1));
        assertEquals(GENOME, merged.sequence());
        // The gaps are filled from the tooth sample, and the merged sample takes the second
        // sample's integrity of 70 and its origin label.
        assertEquals(70, merged.integrity());
        assertEquals("velociraptor/tooth", merged.originArray()[0]);
        // Chicken: 12 gaps x fill 0.9 x purity 100% = 11 sites worked, so the gene is credited to it.
        ItemStack chicken = new ItemStack(LabRegistries.ANIMAL_GENES.get());
        chicken.set(LabRegistries.ANIMAL_GENE_DATA.get(), new AnimalGeneData("minecraft:chicken", 100, AnimalDonor.CHICKEN.strand()));
        splicer.setItem(0, sample(LabRegistries.DNA_SAMPLE, raptor(40, holed)));
        splicer.setItem(1, chicken);
        cycle(level, splicer);
        SampleData spliced = LabSampling.get(splicer.getItem(2));
        // 12 gaps × fill 0.9 × purity 1.0 = 10.8, which rounds to 11 filled sites and leaves 1
        // gap.
        assertEquals(1, gaps(spliced.sequence()));
        assertEquals("minecraft:chicken", spliced.originArray()[0]);
        assertEquals("minecraft:chicken", spliced.donors());
        // The animal gene item is used up by the splice.
        assertTrue(splicer.getItem(1).isEmpty());
    }

    @Test
    void purifierRestoresASampleOnceAndRefusesGaps() {
        ServerLevel level = new ServerLevel(9);
        DnaPurifierBlockEntity purifier = place(level, LabRegistries.PURIFIER);
        ItemStack holed = sample(LabRegistries.DNA_SAMPLE, raptor(70, "-" + GENOME.substring(1)));
        // Even a single gap makes a sample unpurifiable.
        assertFalse(DnaPurifierBlockEntity.purifiable(holed));
        // A sample carrying a cow splice; purifying it restores integrity 100 and foreign 0.
        purifier.setItem(0, sample(LabRegistries.DNA_SAMPLE, raptor(70, GENOME).withSplice(GENOME, 2, "minecraft:cow")));
        cycle(level, purifier);
        ItemStack out = purifier.getItem(1);
        SampleData pure = LabSampling.get(out);
        assertEquals(100, pure.integrity());
        assertEquals(0, pure.foreign());
        assertEquals(GeneEditing.purify(GENOME, "velociraptor"), pure.sequence());
        // A purified sample cannot be purified again, so restoring works once.
        assertFalse(DnaPurifierBlockEntity.purifiable(out));
    }

    @Test
    void calcifierTurnsAReadableSampleAndAnEggIntoADinoEgg() {
        ServerLevel level = new ServerLevel(10);
        EmbryoCalcifierBlockEntity calcifier = place(level, LabRegistries.CALCIFIER);
        // Wheat is refused in the egg slot.
        assertFalse(calcifier.canPlaceItem(1, new ItemStack(Items.WHEAT)));
        calcifier.setItem(0, sample(LabRegistries.DNA_SAMPLE, raptor(60, "")));
        calcifier.setItem(1, new ItemStack(Items.EGG, 2));
        cycle(level, calcifier);
        assertTrue(calcifier.getItem(2).isEmpty(), "unsequenced tube");
        calcifier.setItem(0, sample(LabRegistries.DNA_SAMPLE, raptor(60, "---" + GENOME.substring(3))));
        cycle(level, calcifier);
        ItemStack egg = calcifier.getItem(2);
        assertTrue(egg.is(IncubationRegistries.DINO_EGG_SMALL.get()));
        DinoEggData data = DinoEggItem.data(egg);
        assertEquals("velociraptor", data.species());
        // Only bases from index 3 on are compared, because the first three were gaps in the input.
        assertEquals(GENOME.substring(3), data.genome().substring(3));
        // Of the two eggs, only the successful second cycle used one.
        assertEquals(1, calcifier.getItem(1).getCount());
    }

    @Test
    void machinesWaitForOutputRoomAndRestartWhenInputsGo() {
        ServerLevel level = new ServerLevel(11);
        AmberCutterBlockEntity cutter = place(level, LabRegistries.AMBER_CUTTER);
        cutter.setItem(0, new ItemStack(LabRegistries.EMPTY_AMBER.get()));
        cutter.setItem(2, new ItemStack(LabRegistries.AMBER_SHARD.get(), 63));
        cycle(level, cutter);
        // Empty amber yields two shards, and 63 + 2 exceeds the stack limit of 64, so the cutter
        // does not run and the amber stays.
        assertEquals(1, cutter.getItem(0).getCount(), "no room for two shards");
        cutter.setItem(2, new ItemStack(LabRegistries.AMBER_SHARD.get(), 62));
        cycle(level, cutter);
        // With 62 shards there is room: 62 + 2 = 64.
        assertEquals(64, cutter.getItem(2).getCount());

        CentrifugeBlockEntity centrifuge = place(level, LabRegistries.CENTRIFUGE);
        ItemStack crude = sample(LabRegistries.CRUDE_DNA, raptor(60, ""));
        centrifuge.setItem(0, crude.copy());
        for (int i = 0; i < 50; i++) level.tick();
        centrifuge.setItem(0, ItemStack.EMPTY);
        // One tick with the input gone resets progress from 50 to 0.
        level.tick();
        assertEquals(0, centrifuge.progress);
        centrifuge.setItem(0, crude.copy());
        for (int i = 0; i < centrifuge.kind.time - 1; i++) level.tick();
        // With kind.time - 1 ticks there is no output yet; had the 50 ticks been kept, the cycle
        // would have finished.
        assertTrue(centrifuge.getItem(1).isEmpty(), "cycle restarted from zero");

        // Progress survives a save under the extractor's own key.
        DnaExtractorBlockEntity extractor = place(level, ModRegistries.DNA_EXTRACTOR);
        extractor.setItem(0, new ItemStack(ModRegistries.MOSQUITO_AMBER.get()));
        for (int i = 0; i < 30; i++) level.tick();
        CompoundTag saved = extractor.saveWithoutMetadata(null);
        // A fresh entity with the same state reads the saved tag back through loadWithComponents.
        DnaExtractorBlockEntity copy = new DnaExtractorBlockEntity(POS, extractor.getBlockState());
        copy.loadWithComponents(saved, null);
        assertEquals(30, copy.progress);
        assertTrue(copy.getItem(0).is(ModRegistries.MOSQUITO_AMBER.get()));
    }

    @Test
    void blocksDropThemselvesAndAMachineBrokenMidRunAlsoItsContents() {
        ServerLevel level = new ServerLevel(12);
        // Every block in the ingen_genes namespace, apart from ids ending in "_ore", must drop
        // exactly one item whose id matches the block's own.
        BuiltInRegistries.BLOCK.entrySet().stream().filter(e -> e.getKey().getNamespace().equals("ingen_genes")
                && !e.getKey().getPath().endsWith("_ore")).forEach(e -> assertEquals(List.of(e.getKey()),
                e.getValue().defaultBlockState().getDrops(new LootParams.Builder(level)).stream()
                        .map(d -> BuiltInRegistries.ITEM.getKey(d.getItem())).toList()));
        CentrifugeBlockEntity centrifuge = place(level, LabRegistries.CENTRIFUGE);
        ItemStack crude = sample(LabRegistries.CRUDE_DNA, raptor(60, ""));
        centrifuge.setItem(0, crude.copy());
        for (int i = 0; i < 50; i++) level.tick();
        // The centrifuge is destroyed mid-run with drops enabled, so both the block and its
        // contents come out.
        assertTrue(level.destroyBlock(POS, true));
        // Every entity in the level at this point is cast as an ItemEntity, so the test expects no
        // other kind to be present.
        List<ItemStack> dropped = level.getAllEntities().stream().map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(2, dropped.size());
        assertTrue(dropped.get(0).is(LabRegistries.CENTRIFUGE_ITEM.get()));
        // The second drop is the crude DNA with its sample data unchanged; the test expects the
        // block item first.
        assertTrue(ItemStack.isSameItemSameComponents(crude, dropped.get(1)));
    }
}
