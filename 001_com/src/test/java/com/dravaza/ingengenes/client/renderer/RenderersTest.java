/*
 * Checks how the mod draws things on the client: the entity renderers for each mod entity type,
 * the incubator's block-entity renderer, and the item colour handlers for eggs and animal samples.
 * A shared handle, set once before all tests, supplies the renderer and colour maps that each
 * helper looks up by type or item. The entity tests build a dino with a chosen variant, sex and
 * growth and render it into fresh buffers and a logging PoseStack. They then compare the render
 * types requested, the logged scale calls and the vertex colours. The incubator test ticks a real
 * level until one egg nears hatching, then renders and reads the recorded item draws.
 */
package com.dravaza.ingengenes.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravaza.ingengenes.block.entity.IncubatorBlockEntity;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.genetics.DinoEggData;
import com.dravaza.ingengenes.genetics.DinoVariant;
import com.dravaza.ingengenes.item.DinoEggItem;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.registry.IncubationRegistries;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import standin.Host;

/** Dinosaur and incubator renderers and the egg and animal sample colours, as the client registers them. */
class RenderersTest {
    /**
     * Incubator position; its packed long, cut to int, is also the base of the per-slot seed that
     * the renderer passes with each egg.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Filled by boot before any test runs; the entity renderer, block-entity renderer and item
     * colour lookups all read from it.
     */
    private static Host.Loaded loaded;

    @BeforeAll
    static void boot() {
        loaded = Host.load("neoforge", true);
    }

    /**
     * Builds the render type that a renderer requests for a texture under textures/entity, so
     * tests can compare buffer keys by a short path such as velociraptor/male_forest.
     */
    private static RenderType texture(String path) {
        return RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("ingen_genes", "textures/entity/" + path + ".png"));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Entity> EntityRenderer<E> renderer(EntityType<E> type) {
        // Looks up the registered provider for the type and builds a renderer from an empty
        // context; the cast is unchecked because the map holds providers for every entity type.
        return ((EntityRendererProvider<E>) loaded.entityRenderers().get(type)).create(new EntityRendererProvider.Context());
    }

    private static BaseDinoEntity dino(EntityType<BaseDinoEntity> type, DinoVariant variant, boolean male, float growth) {
        // Each call makes a fresh entity in its own level; initGenetics with seed 7 fixes variant
        // and sex so the texture choice is repeatable, and growth from 0 to 1 sets the size from
        // hatchling to adult.
        BaseDinoEntity dino = type.create(new ServerLevel(1));
        dino.initGenetics(variant, male, 7L);
        dino.setGrowth(growth);
        return dino;
    }

    /** Renders the entity, checks the pose is left balanced and returns the buffers it asked for. */
    private static <E extends Entity> Map<RenderType, VertexConsumer> draw(EntityRenderer<E> renderer, E entity, PoseStack pose) {
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.render(entity, 0f, 0f, pose, buffers, 0xF000F0);
        assertEquals(0, pose.depth());
        // The map is keyed by render type, so keySet tells which textures were drawn, and each
        // value records the vertex count and last colour.
        return buffers.buffers;
    }

    private static float lastScaleX(PoseStack pose) {
        // Keeps only the "scale x y z" log entries and takes the last one, so earlier scales in
        // the render do not count, then parses its x factor; it throws if the render logged no
        // scale.
        return Float.parseFloat(pose.log.stream().filter(s -> s.startsWith("scale ")).reduce((a, b) -> b).orElseThrow().split(" ")[1]);
    }

    @Test
    void aDinoWearsItsVariantAndSexTextureAndAHatchlingIsDrawnSmallerWithABiggerHead() {
        EntityType<BaseDinoEntity> raptor = ModRegistries.VELOCIRAPTOR.get();
        EntityRenderer<BaseDinoEntity> renderer = renderer(raptor);
        PoseStack adultPose = new PoseStack();
        assertEquals(Set.of(texture("velociraptor/male_forest")),
                draw(renderer, dino(raptor, DinoVariant.FOREST_130001, true, 1f), adultPose).keySet());
        // The shadow radius is read after the draw, so it reflects the entity just rendered.
        assertEquals(0.3f, renderer.getShadowRadius(), 1e-5f);
        // Width carries the species stretch (1.3) over the height's 0.1682.
        assertTrue(adultPose.log.contains("scale " + 0.1682f * 1.3f + " " + 0.1682f + " " + 0.1682f * 1.3f), adultPose.log.toString());

        // Putting a head bone into the baked model lets the test read the scale and yaw that the
        // renderer applies to it during the hatchling render.
        GeoBone head = new GeoBone("head");
        ((GeoEntityRenderer<?>) renderer).getGeoModel().getBakedModel(
                ResourceLocation.fromNamespaceAndPath("ingen_genes", "geo/entity/velociraptor.geo.json")).bones.put("head", head);
        // Growth 0 makes a hatchling, and the female sex with the desert variant switches the
        // texture to female_desert.
        BaseDinoEntity hatchling = dino(raptor, DinoVariant.DESERT_130002, false, 0f);
        hatchling.yHeadRot = 90f;
        PoseStack babyPose = new PoseStack();
        assertEquals(Set.of(texture("velociraptor/female_desert")), draw(renderer, hatchling, babyPose).keySet());
        // 0.2 m of the adult's 0.6 m: a third of the size and of the shadow, with a 1.45x head turned
        // 55% of the look (held to 70 degrees).
        assertEquals(1f / 3, lastScaleX(babyPose) / lastScaleX(adultPose), 1e-4f);
        assertEquals(0.1f, renderer.getShadowRadius(), 1e-5f);
        assertEquals(1.45f, head.getScaleX(), 1e-5f);
        // Worked: the 90 degree head yaw is held to 70, and 70 × 0.55 = 38.5 degrees, about 0.672
        // radians.
        assertEquals((float) Math.toRadians(70) * 0.55f, head.getRotY(), 1e-4f);
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyTypeRendersAMutationRecoloursTheModelAndAMeshIsShadedByVariantAndSex() {
        // Each type draws once, finding its geo and animation files (the rex draws its mesh instead).
        for (var e : BuiltInRegistries.ENTITY_TYPE.entrySet()) {
            EntityType<Entity> type = (EntityType<Entity>) e.getValue();
            // Only this mod's namespace is drawn, and vanilla types in the registry are skipped;
            // the depth check in draw catches any renderer that leaves the pose unbalanced.
            if (e.getKey().getNamespace().equals("ingen_genes")) draw(renderer(type), type.create(new ServerLevel(2)), new PoseStack());
        }
        BaseDinoEntity xanthic = ModRegistries.VELOCIRAPTOR.get().create(new ServerLevel(3));
        // Hatching from egg data that carries xanthic gives the raptor a visible mutation, which
        // the renderer shows as a colour.
        xanthic.hatchFrom(new DinoEggData("velociraptor", "", "", "", "", "", 1, "xanthic", 0), true);
        // Only the first buffer's last vertex colour is checked, and it must be the opaque tint
        // 0xFFFFF0A0.
        assertEquals(0xFFFFF0A0, draw(renderer(ModRegistries.VELOCIRAPTOR.get()), xanthic, new PoseStack())
                .values().iterator().next().lastColor);

        // Test resources hold a one-triangle tyrannosaurus mesh and a deinonychus file of an unknown version.
        EntityType<BaseDinoEntity> rex = ModRegistries.TYRANNOSAURUS.get(), deino = ModRegistries.DEINONYCHUS.get();
        // The rex's buffer is found under the mesh texture key, not under a variant texture.
        VertexConsumer mesh = draw(renderer(rex), dino(rex, DinoVariant.DESERT_130002, false, 1f), new PoseStack())
                .get(texture("mesh/tyrannosaurus"));
        assertEquals(4, mesh.vertexCount);
        // Desert shade (255, 235, 200) darkened 8% for a female.
        assertEquals(0xFFEBD8B8, mesh.lastColor);
        // The deinonychus still resolves its ordinary male_arctic texture, so an unreadable file
        // version does not stop the draw.
        assertEquals(Set.of(texture("deinonychus/male_arctic")),
                draw(renderer(deino), dino(deino, DinoVariant.ARCTIC_130003, true, 1f), new PoseStack()).keySet());
    }

    private static ItemStack egg(String species) {
        // Builds an egg stack with only the species set, the other text fields empty and the
        // numbers zero, which is enough for tinting and for the incubator display.
        return DinoEggItem.create(new DinoEggData(species, "", "", "", "", "", 0, "", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theIncubatorDrawsEachEggOnItsSlotAndRocksOnlyOneCloseToHatching() {
        ServerLevel level = new ServerLevel(4);
        // Placing the block creates the incubator entity at POS, which the cast on the next line
        // reads back.
        level.setBlock(POS, IncubationRegistries.INCUBATOR_SMALL.get().defaultBlockState(), 3);
        IncubatorBlockEntity incubator = (IncubatorBlockEntity) level.getBlockEntity(POS);
        incubator.setItem(0, egg("compsognathus"));
        // Runs up to 20000 ticks until slot 0 reaches 0.8 progress; slot 2 gets its egg only
        // afterwards, so it starts near zero and only the first egg is close to hatching.
        for (int t = 0; t < 20000 && incubator.progressOf(0) < 0.8f; t++) level.tick();
        incubator.setItem(2, egg("velociraptor"));
        ItemRenderer items = new ItemRenderer();
        PoseStack pose = new PoseStack();
        ((BlockEntityRendererProvider<IncubatorBlockEntity>) loaded.blockEntityRenderers().get(IncubationRegistries.INCUBATOR_BE.get()))
                .create(new BlockEntityRendererProvider.Context(items)).render(incubator, 0f, pose, new MultiBufferSource(), 0xF000F0, 0);

        // Small eggs at 0.42 size, 0.2025 either side of the middle, resting on the case top.
        assertEquals(2, items.drawn.size());
        // Draws come back in slot order, slots 0 and 2. Worked: x = 0.5 − 0.2025 = 0.2975 for slot
        // 0 and 0.7025 for slot 2; y = 1 + 0.42 × 0.32 = 1.1344; seed = (int) POS.asLong() plus
        // the slot number.
        for (int i = 0; i < 2; i++) {
            ItemRenderer.Drawn drawn = items.drawn.get(i);
            assertEquals(incubator.getItem(i * 2), drawn.stack());
            assertEquals(0.5f + (i * 2 - 1) * 0.2025f, drawn.x(), 1e-5f);
            assertEquals(1f + 0.42f * 0.32f, drawn.y(), 1e-5f);
            assertEquals((int) POS.asLong() + i * 2, drawn.seed());
        }
        // A single z rotation in the pose log means only the egg near hatching is rocked.
        assertEquals(1, pose.log.stream().filter(s -> s.startsWith("rotate z")).count(), pose.log.toString());
    }

    private static int colour(Item item, ItemStack stack, int tint) {
        // Fetches the registered ItemColor for the item; tint is the layer index the renderer asks
        // about.
        return ((ItemColor) loaded.itemColors().get(item)).getColor(stack, tint);
    }

    @Test
    void eggsAreTintedFromTheirSpeciesAndSamplesFromTheirDonor() {
        Item small = IncubationRegistries.DINO_EGG_SMALL.get();
        // Velociraptor spawn egg 0x544638 / 0xB05428: a pale shell with a quarter of the first, spots of the second.
        assertEquals(0xFFC6BCA8, colour(small, egg("velociraptor"), 0));
        // Layer 1 is the spot colour, taken unchanged from the second spawn-egg colour with full
        // alpha.
        assertEquals(0xFFB05428, colour(small, egg("velociraptor"), 1));
        // For a dodo egg, layer 1 comes back opaque white, which leaves the texture uncoloured.
        assertEquals(0xFFFFFFFF, colour(small, egg("dodo"), 1));

        Item sample = LabRegistries.ANIMAL_SAMPLE.get();
        ItemStack parrot = new ItemStack(sample);
        parrot.set(LabRegistries.ANIMAL_GENE_DATA.get(), new AnimalGeneData("minecraft:parrot", 80, ""));
        // The donor's colour goes on layer 1, while layer 0 stays opaque white.
        assertEquals(0xFF3FC24A, colour(sample, parrot, 1));
        assertEquals(0xFFFFFFFF, colour(sample, parrot, 0));
        ItemStack unknown = new ItemStack(sample);
        unknown.set(LabRegistries.ANIMAL_GENE_DATA.get(), new AnimalGeneData("minecraft:zombie", 80, ""));
        // The zombie donor gets its own fixed colour rather than white.
        assertEquals(0xFFB03030, colour(sample, unknown, 1));
    }
}
