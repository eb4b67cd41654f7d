/*
 * Renders the mod's container, field-guide and dino-info screens into a recording GuiGraphics,
 * then asserts on the strings, tooltips and draw calls it captured. Block screens are reached by
 * right-clicking a placed block and handing the opened menu to the screen constructor registered
 * for its menu type. That step also sets the player and the screen on the shared Minecraft
 * instance. Guide screens come from using the guidebook item on a client-side level or on a
 * dinosaur. Positions are given relative to a 176x166 image centred on a 427x240 GUI, and the
 * mouse position passed to render selects which tooltip is recorded. All tests share the static
 * Minecraft instance, so its screen, game-mode click log and sound log persist between tests.
 */
package com.dravaza.ingengenes.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.lab.CatalogData;
import com.dravaza.ingengenes.menu.IncubatorMenu;
import com.dravaza.ingengenes.menu.LabMachineMenu;
import com.dravaza.ingengenes.registry.IncubationRegistries;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

/** The lab machine, storage, incubator, field guide and dino info screens as a player sees them. */
class ScreensTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Set once in boot; show looks up the screen constructor for a menu type through it.
     */
    private static Host.Loaded loaded;
    private static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void boot() {
        loaded = Host.load("neoforge", true);
    }

    /** Right-clicks the block as the player, then shows the opened menu in its registered screen. */
    private static <M extends AbstractContainerMenu> AbstractContainerScreen<M> open(ServerLevel level, Player player) {
        // Goes through the block's own use handler, so the menu shown is whatever the block opened
        // into player.containerMenu.
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false));
        return show(player.containerMenu, player);
    }

    @SuppressWarnings("unchecked")
    private static <M extends AbstractContainerMenu> AbstractContainerScreen<M> show(AbstractContainerMenu menu, Player player) {
        // The cast is unchecked: the registry returns the constructor for menu.getType(), and a
        // wrong M only surfaces when the caller uses the screen.
        var screen = ((MenuScreens.ScreenConstructor<M, AbstractContainerScreen<M>>) loaded.screens().get(menu.getType()))
                .create((M) menu, player.getInventory(), Component.literal("Title"));
        // Later code reads the current screen back as MC.screen, which is how useGuide finds the
        // screen an item opened.
        MC.player = player;
        MC.setScreen(screen);
        return screen;
    }

    private static GuiGraphics render(Screen screen, int x, int y) {
        GuiGraphics g = new GuiGraphics();
        // Partial tick 0; x and y act as the mouse position, which decides the hover tooltip the
        // screen records.
        screen.render(g, x, y, 0f);
        return g;
    }

    /** Left and top of a 176x166 container image on the 427x240 GUI. */
    private static final int LEFT = (427 - 176) / 2, TOP = (240 - 166) / 2;

    @Test
    void cleaningTableScreenShowsProgressWaterAndHints() {
        ServerLevel level = new ServerLevel(1);
        level.setBlock(POS, LabRegistries.CLEANING_TABLE.get().defaultBlockState(), 3);
        var table = (Container) level.getBlockEntity(POS);
        table.setItem(0, new ItemStack(ModRegistries.REGIONAL_FOSSIL.get()));
        table.setItem(1, new ItemStack(Items.BRUSH));
        table.setItem(2, new ItemStack(Items.WATER_BUCKET));
        // Thirty ticks with fossil, brush and water loaded bring progress to 30%; the 7 px arrow
        // below is 30 × 24 / 100 = 7.2 rounded down.
        for (int t = 0; t < 30; t++) level.tick();
        AbstractContainerScreen<LabMachineMenu> screen = open(level, new Player(level));
        // The mouse at (85, 40) lies inside the arrow drawn at (79, 34) with width 24 and height
        // 16, so the machine's hint is the only tooltip.
        GuiGraphics g = render(screen, LEFT + 85, TOP + 40);
        assertTrue(g.strings().containsAll(List.of("Title", "container.inventory", "30%")), g.strings().toString());
        assertEquals(List.of("Cleans a regional fossil with a brush and water."), g.tooltips());
        // 30 of 100 ticks fill 7 of the arrow's 24 px; 4 units of water fill 8 of the gauge's 16 px.
        assertTrue(g.drawn.contains(new GuiGraphics.Drawn("sprite", "minecraft:container/furnace/burn_progress",
                LEFT + 79, TOP + 34, 7, 16, 0)));
        assertTrue(g.drawn.stream().anyMatch(d -> d.color() == 0xFF3F76E4 && d.h() == 8));
        // Moving the mouse to (84, 60), over the water gauge, swaps the hint for the water
        // reading.
        assertEquals(List.of("Water: 4 / 8"),
                render(screen, LEFT + 84, TOP + 60).tooltips());
    }

    @Test
    void theArchiveScreenFitsItsSixRowsAndThePlayersInsideItsPanel() {
        Player player = new Player(new ServerLevel(3));
        // Created directly from its menu type with container id 1 and no block behind it, so only
        // the screen's layout is under test.
        var menu = LabRegistries.ARCHIVE_MENU.get().create(1, player.getInventory());
        GuiGraphics g = render(show(menu, player), 0, 0);
        // A 222 px panel; the inventory label between the storage rows and the player's.
        assertTrue(g.drawn.contains(new GuiGraphics.Drawn("fill", "", LEFT + 1, 10, 174, 220, 0xFFC6C6C6)));
        assertTrue(g.drawn.contains(new GuiGraphics.Drawn("text", "container.inventory", 8, 128, 114, 9, 0xFF404040)));
        // Every slot must end inside the 222 px panel, and the == ties the two booleans together:
        // the 54 storage slots (six rows of nine, indices 0 to 53) end above the label at y 128,
        // and every player slot ends below it.
        for (var slot : menu.slots) assertTrue(slot.y + 18 <= 222 && slot.index < 54 == slot.y + 18 < 128, "slot " + slot.index);
    }

    @Test
    void incubatorButtonsMoveTheTargetAndTheScreenShowsTemperatures() {
        ServerLevel level = new ServerLevel(4);
        level.setBlock(POS, IncubationRegistries.INCUBATOR_SMALL.get().defaultBlockState(), 3);
        AbstractContainerScreen<IncubatorMenu> screen = open(level, new Player(level));
        IncubatorMenu menu = screen.getMenu();
        ((Container) level.getBlockEntity(POS)).setItem(0, DinoEggItem.create(new DinoEggData("pteranodon", "", "", "", "", "", 0, "", 0)));

        // "+1" twice, then "-.1": 36.5 -> 38.4 degrees.
        for (int id : new int[] {3, 3, 1}) screen.mouseClicked(LEFT + 44 + id * 25 + 10, TOP + 60, 0);
        // The target is held in tenths of a degree: 365 + 10 + 10 − 1 = 384.
        assertEquals(384, menu.target());
        // Each click also reaches the game mode as a (container id, button id) pair; filtering on
        // this menu's id leaves out clicks from any other menu.
        assertEquals(List.of(3, 3, 1), MC.gameMode.buttonClicks.stream()
                .filter(c -> c[0] == menu.containerId).map(c -> c[1]).toList());

        GuiGraphics g = render(screen, LEFT + 12, TOP + 40);
        // No tick runs in this test, so the shown temperature stays at 20,0 while only the target
        // has moved.
        assertTrue(g.strings().containsAll(List.of("20,0 °C", "→ 38,4 °C", "+.1")), g.strings().toString());
        assertEquals(List.of("Temperature: 20,0 °C\nTarget: 38,4 °C\nWarmer eggs hatch more males, cooler ones more females."),
                g.tooltips());
        // The egg's bar is red (14 degrees off its 34.0 ideal); its ideal is marked on the thermometer.
        assertEquals(1, g.drawn.stream().filter(d -> d.color() == 0xFFC03030).count());
        assertEquals(1, g.drawn.stream().filter(d -> d.color() == 0xFF2E9E2E).count());
        // Hovering at (82, 22), over the egg, gives the egg's own tooltip instead of the
        // temperature one.
        assertEquals(List.of("Small egg"),
                render(screen, LEFT + 82, TOP + 22).tooltips());
    }

    /** A level on the client side, where the field guide opens its screens. */
    private static Player clientPlayer(ItemStack held) {
        // The empty anonymous body lets the abstract Level be built directly; true makes it a
        // client level, where using the guide opens a screen.
        Player player = new Player(new Level(true, 5L) { });
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    private static FieldGuideScreen useGuide(ItemStack guide) {
        Player player = clientPlayer(guide);
        guide.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        // Fails the test unless the item's use left a FieldGuideScreen as the current screen.
        return assertInstanceOf(FieldGuideScreen.class, MC.screen);
    }

    @Test
    void theFieldGuideOpensFromTheItemAndTurnsItsPages() {
        FieldGuideScreen guide = useGuide(new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get()));
        // HOME comes first because the guide reopens on the spread last read, which an earlier
        // test may have moved.
        guide.keyPressed(GLFW.GLFW_KEY_HOME, 0, 0);
        GuiGraphics g = render(guide, 0, 0);
        assertTrue(g.strings().containsAll(List.of("InGen Field Guide", "Contents", "The Lab", "1", "2")), g.strings().toString());

        // The lab chapter's contents row (third) turns to its first page, 7.
        int sounds = MC.getSoundManager().played.size();
        // This lands at x 230 and y 93; the 2 × 11 term steps down two 11 px rows from the first
        // contents row.
        guide.mouseClicked(73 + 147 + 10, 30 + 14 + 24 + 2 * 11 + 3, 0);
        // Pages pair up, so 7 and 8 form one spread.
        assertTrue(render(guide, 0, 0).strings().containsAll(List.of("The Lab", "7", "8")));
        guide.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        guide.mouseScrolled(0, 0, 0, -1);
        guide.keyPressed(GLFW.GLFW_KEY_END, 0, 0);
        guide.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // The last page's number equals the page count, so pages are numbered from 1.
        String last = String.valueOf(GuideContent.PAGES.size());
        assertTrue(render(guide, 0, 0).strings().contains(last));
        // The four sounds come from the contents click, the right arrow, the scroll and End; the
        // final right arrow is already on the last spread.
        assertEquals(sounds + 4, MC.getSoundManager().played.size(), "a turn past the end is silent");

        // Reopened, the guide shows the spread last read.
        assertTrue(render(useGuide(new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get())), 0, 0).strings().contains(last));
    }

    @Test
    void catalogPagesStayLockedUntilTheSpeciesIsRecorded() {
        ItemStack book = new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get());
        book.set(LabRegistries.CATALOG_DATA.get(), new CatalogData(Map.of("velociraptor",
                new CatalogData.Entry(List.of("skull:rare", "tooth:common"), List.of("tooth"), 3))));
        FieldGuideScreen guide = useGuide(book);
        guide.keyPressed(GLFW.GLFW_KEY_HOME, 0, 0);
        int page = GuideContent.PAGES.indexOf(new GuideContent.Page(GuideContent.Kind.CATALOG, "velociraptor"));
        // With two pages per spread, page / 2 right turns from the first spread reach the spread
        // that holds the velociraptor page.
        for (int i = 0; i < page / 2; i++) guide.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);

        List<String> known = render(guide, 0, 0).strings();
        assertTrue(known.contains("Velociraptor"), known.toString());
        // The tooth, listed as found, gets one prefix, and the skull, known but not found, gets
        // another; both show their rarity in brackets.
        assertTrue(known.stream().anyMatch(s -> s.startsWith("\u2714 Tooth (Common) ")));
        assertTrue(known.stream().anyMatch(s -> s.startsWith("\u00B7 Skull (Rare) ")));
        // Parts the species lacks are left out (the parts page beside it lists them all, in bold).
        assertFalse(known.stream().anyMatch(s -> s.matches(". Jaw .*")));
        // The next two species have not been found.
        guide.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // After one more turn, both pages of the spread show the locked title, because the catalog
        // records only velociraptor.
        assertEquals(2, render(guide, 0, 0).strings().stream()
                .filter("Unknown Species"::equals).count());
    }

    @Test
    void theGuideUsedOnADinosaurShowsItsInfoCardWithParentsUnlessWildBorn() {
        // A seeded Random makes the desert genome identical on every run.
        String dna = DnaGenome.createDefault(DinoVariant.DESERT_130002, new Random(7)).getSequence();
        BaseDinoEntity dino = ModRegistries.VELOCIRAPTOR.get().create(new ServerLevel(6));
        // The egg names both parents, a xanthic mutation and generation 2, and it reuses one
        // sequence for the child and both parents.
        dino.hatchFrom(new DinoEggData("velociraptor", dna, "#MOM", "#DAD", dna, dna, 1, "xanthic", 2), false);
        // Growth 0.5 is what the card shows as 50%.
        dino.setGrowth(0.5f);
        ItemStack guide = new ItemStack(ModRegistries.FIELD_GUIDEBOOK.get());
        // Used on a dinosaur from a client-side player, the guide opens the dino's card rather
        // than the book.
        guide.getItem().interactLivingEntity(guide, clientPlayer(guide), dino, InteractionHand.MAIN_HAND);

        GuiGraphics g = render(assertInstanceOf(DinoInfoScreen.class, MC.screen), 0, 0);
        // The backdrop is drawn first and never again, so the card lies over it.
        assertEquals(0, g.drawn.stream().map(GuiGraphics.Drawn::color).toList().lastIndexOf(0xC0101010));
        assertTrue(g.strings().containsAll(List.of(dino.lineageName(), "Sex: Female", "Growth: 50%", "Race: Desert",
                "Mutation: Xanthic", "100 Size", "Mother: #MOM", "Father: #DAD", "Gen. 2")), g.strings().toString());
        // Six genes, each with a child, a mother and a father bar.
        for (int colour : new int[] {0xFF2E8B57, 0xFFC0508A, 0xFF3A6AC0}) {
            assertEquals(6, g.drawn.stream().filter(d -> d.kind().equals("fill") && d.color() == colour).count());
        }

        // The card reads the live dino: wild-born, it shows neither parents nor their bars.
        dino.hatchFrom(new DinoEggData("velociraptor", dna, "", "", "", "", 0, "", 0), true);
        // The card is rendered again without being reopened, so any change comes from the dino it
        // reads.
        g = render(MC.screen, 0, 0);
        assertTrue(g.strings().contains("Wild-born"));
        // Neither parent bar colour appears, which leaves only the child's bars.
        assertTrue(g.drawn.stream().noneMatch(d -> d.color() == 0xFFC0508A || d.color() == 0xFF3A6AC0));
    }
}
