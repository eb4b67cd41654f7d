package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.lab.SourceType;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.dravaza.ingengenes.registry.ModRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The fossil cleaning table: a regional fossil is brushed into an unidentified fossil of
 * its cleaned material. Each cycle costs one brush durability and one unit of water;
 * water buckets placed in the tank slot fill the reservoir.
 */
public class CleaningTableBlockEntity extends LabMachineBlockEntity {

    /**
     * Water lives in extra. Two buckets fill the reservoir (2 × 4 = 8), and each cycle uses one
     * unit, so a full tank cleans eight pieces.
     */
    public static final int WATER_PER_BUCKET = 4;
    public static final int MAX_WATER = 8;

    public CleaningTableBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.CLEANING_TABLE_BE.get(), pos, state, LabMachine.CLEANING_TABLE);
    }

    @Override
    protected void beforeTick() {
        // Absorb any deposited bucket into the reservoir.
        ItemStack inTank = items.get(2);
        // A bucket is absorbed only when all 4 units fit. At 4 it tops up to 8; at 5 or more it
        // stays in the slot.
        if (inTank.is(Items.WATER_BUCKET) && extra + WATER_PER_BUCKET <= MAX_WATER) {
            extra += WATER_PER_BUCKET;
            items.set(2, new ItemStack(Items.BUCKET));
            setChanged();
        }
    }

    @Override
    protected boolean canProcess() {
        // extra > 0 ensures the decrement in process never takes the reservoir below zero.
        return items.get(0).is(ModRegistries.REGIONAL_FOSSIL.get())
                && items.get(1).is(Items.BRUSH)
                && extra > 0
                && items.get(3).isEmpty();
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        SampleData data = LabSampling.ensure(items.get(0), level, worldPosition, random);
        // Pieces without a recorded body part count as spine.
        BodyPart part = data.partEnum() != null ? data.partEnum() : BodyPart.SPINE;
        SourceType material = cleanedMaterial(part, random);
        data = data.withSource(material).withIdentified(false);
        data = LabSampling.degrade(data, 0, 8, random);
        ItemStack fossil = new ItemStack(LabRegistries.fossilItem(material));
        LabSampling.set(fossil, data);
        items.set(3, fossil);
        items.get(0).shrink(1);
        items.get(1).hurtAndBreak(1, level, null, item -> {});
        // One unit of water per cleaned piece.
        extra--;
        // Leftover matrix: gravel, bone meal or nothing.
        float roll = random.nextFloat();
        // A roll below 0.35 gives gravel (35%), 0.35 to 0.5 gives bone meal (15%), and anything
        // else gives nothing (50%).
        ItemStack rubble = roll < 0.35f ? new ItemStack(Items.GRAVEL)
                : roll < 0.5f ? new ItemStack(Items.BONE_MEAL) : ItemStack.EMPTY;
        // Rubble that does not fit in slot 4 is discarded. The cleaned fossil is still produced.
        if (!rubble.isEmpty() && fits(4, rubble)) {
            output(4, rubble);
        }
    }

    /**
     * The material a cleaned piece turns out as: hind limbs are sometimes footprints, eggs
     * sometimes eggshell, everything else the part's own material.
     */
    private static SourceType cleanedMaterial(BodyPart part, RandomSource random) {
        // A hind limb becomes a footprint 15% of the time and an egg becomes eggshell 40% of the
        // time. Every other part keeps its own material.
        if (part == BodyPart.HINDLIMB && random.nextFloat() < 0.15f) return SourceType.FOOTPRINT;
        if (part == BodyPart.EGG && random.nextFloat() < 0.4f) return SourceType.EGGSHELL;
        return part.material();
    }
}
