/*
 * Turns one uncatalogued fossil into an identified fossil item. canProcess decides whether a cycle
 * may run, whileWorking adds particles and sound keyed on the inherited progress counter, and
 * process produces the result. process reads the input's sample data, settles its body part,
 * writes the output, then spends one fossil, one paper and, for a brush, one point of durability.
 * If a field guidebook sits in its slot, the find is merged into the guidebook's CatalogData, and
 * a new species or part changes the finishing sound and particles.
 */
package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.CatalogData;
import com.dravaza.ingengenes.lab.FossilCatalog;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.lab.SourceType;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The cataloguing table: an uncatalogued fossil, a brush or spyglass and a sheet of paper
 * give an identified fossil with its body part. A field guidebook in the guide slot
 * records the find.
 */
public class CatalogTableBlockEntity extends LabMachineBlockEntity {

    /**
     * Indices into the inherited items list; canProcess never checks the guide slot, so the
     * guidebook is optional, while the output slot must be empty.
     */
    public static final int SLOT_FOSSIL = 0;
    public static final int SLOT_TOOL = 1;
    public static final int SLOT_PAPER = 2;
    public static final int SLOT_GUIDE = 3;
    public static final int SLOT_OUTPUT = 4;

    public CatalogTableBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.CATALOG_TABLE_BE.get(), pos, state, LabMachine.CATALOG_TABLE);
    }

    /**
     * Whether this stack is fossil material that has not been catalogued yet.
     */
    public static boolean needsCataloguing(ItemStack stack) {
        // False for any item that is not a SampleItem, for a SampleItem whose isFossil is false,
        // and for a stack already marked catalogued.
        return stack.getItem() instanceof SampleItem item && item.isFossil()
                && !SampleItem.isCatalogued(stack);
    }

    @Override
    protected boolean canProcess() {
        // All four must hold at once: an uncatalogued fossil, a brush or spyglass as the tool,
        // paper, and an empty output slot, because process writes that slot with set.
        return needsCataloguing(items.get(SLOT_FOSSIL))
                && (items.get(SLOT_TOOL).is(Items.BRUSH)
                || items.get(SLOT_TOOL).is(Items.SPYGLASS))
                && items.get(SLOT_PAPER).is(Items.PAPER)
                && items.get(SLOT_OUTPUT).isEmpty();
    }

    @Override
    protected void whileWorking(ServerLevel level) {
        double x = worldPosition.getX() + 0.5;
        double y = worldPosition.getY() + 1.05;
        double z = worldPosition.getZ() + 0.5;
        // Effects key on progress: enchant particles every 6 steps, ash plus a tool sound every
        // 20, so both fire together at 0, 60, 120 and so on.
        if (progress % 6 == 0) {
            level.sendParticles(ParticleTypes.ENCHANT, x, y + 0.3, z,
                    3, 0.25, 0.15, 0.25, 0.4);
        }
        if (progress % 20 == 0) {
            level.sendParticles(ParticleTypes.WHITE_ASH, x, y, z, 4, 0.2, 0.02, 0.2, 0.01);
            // Brush gives the gravel-brushing sound, anything else the spyglass sound, since
            // canProcess allows only those two tools.
            level.playSound(null, worldPosition,
                    items.get(SLOT_TOOL).is(Items.BRUSH)
                            ? SoundEvents.BRUSH_GRAVEL : SoundEvents.SPYGLASS_USE,
                    SoundSource.BLOCKS, 0.6f, 1.0f);
        }
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        ItemStack in = items.get(SLOT_FOSSIL);
        // The data is read from the input while it is still whole, before the input is shrunk
        // further down.
        SampleData data = LabSampling.ensure(in, level, worldPosition, random);
        // Keep a known body part; otherwise roll one for the species.
        BodyPart part = data.partEnum() != null
                ? data.partEnum() : FossilCatalog.rollPart(data.species(), random);
        data = data.withPart(part).withIdentified(true);
        // Footprints and eggshells stay the same item; other fossils become the part's item.
        SourceType material = data.sourceEnum();
        ItemStack out;
        // Footprints and eggshells keep their source type; any other fossil has its source
        // rewritten to the part's material, so the data matches the new item.
        if (material == SourceType.FOOTPRINT || material == SourceType.EGGSHELL) {
            // The item is read here, before in.shrink below, because a stack shrunk to zero reads
            // as empty.
            out = new ItemStack(in.getItem());
        } else {
            out = new ItemStack(LabRegistries.partItem(part));
            data = data.withSource(part.material());
        }
        LabSampling.set(out, data);
        items.set(SLOT_OUTPUT, out);
        // Consumption comes only after the output is built and placed.
        in.shrink(1);
        items.get(SLOT_PAPER).shrink(1);
        // Only a brush wears, one point per cycle, with no player and a no-op break callback; a
        // spyglass is never used up.
        if (items.get(SLOT_TOOL).is(Items.BRUSH)) {
            items.get(SLOT_TOOL).hurtAndBreak(1, level, null, item -> {});
        }
        // Record the find in the guidebook, if one is present.
        boolean news = false;
        ItemStack guide = items.get(SLOT_GUIDE);
        if (guide.is(ModRegistries.FIELD_GUIDEBOOK.get())) {
            // A guidebook that has no catalog yet starts from CatalogData.EMPTY.
            CatalogData catalog = guide.getOrDefault(
                    LabRegistries.CATALOG_DATA.get(), CatalogData.EMPTY);
            CatalogData.Recorded rec = catalog.record(
                    data.species(), part, FossilCatalog.of(data.species()));
            guide.set(LabRegistries.CATALOG_DATA.get(), rec.data());
            // news is true when record reports a new species or a new part. It picks the level-up
            // sound at half volume and ten happy-villager particles; otherwise a page turn at full
            // volume and four enchant particles. Without a guidebook news stays false.
            news = rec.newSpecies() || rec.newPart();
        }
        level.playSound(null, worldPosition,
                news ? SoundEvents.PLAYER_LEVELUP : SoundEvents.BOOK_PAGE_TURN,
                SoundSource.BLOCKS, news ? 0.5f : 1.0f, 1.0f);
        level.sendParticles(news ? ParticleTypes.HAPPY_VILLAGER : ParticleTypes.ENCHANT,
                worldPosition.getX() + 0.5, worldPosition.getY() + 1.2,
                worldPosition.getZ() + 0.5, news ? 10 : 4, 0.3, 0.2, 0.3, 0.1);
    }
}
