package com.dravaza.ingengenes.block.entity;

import com.dravaza.ingengenes.entity.DinoSpecies;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.genetics.GeneEditing;
import com.dravaza.ingengenes.genetics.GeneticInheritance;
import com.dravaza.ingengenes.item.AnimalSampleItem;
import com.dravaza.ingengenes.item.GeneFragmentItem;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.FossilRegion;
import com.dravaza.ingengenes.lab.GeneAnimal;
import com.dravaza.ingengenes.lab.GeneFragmentData;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.menu.LabMachine;
import com.dravaza.ingengenes.registry.LabRegistries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gene splicer. Fills the gaps of a fossil sample from a donor animal.
 * The actual filling is a transcription: the amount of sequence taken
 * follows the donor's {@link AnimalDonor#fillRate} modulated by the
 * bottle's purity. Coming from another species the donor is read less well.
 */
public class GeneSplicerBlockEntity extends LabMachineBlockEntity {

    public GeneSplicerBlockEntity(BlockPos pos, BlockState state) {
        super(LabRegistries.SPLICER_BE.get(), pos, state, LabMachine.GENE_SPLICER);
    }

    /** A sample still holding gaps that the machine must complete. */
    private static boolean hasGaps(ItemStack stack) {
        SampleData data = LabSampling.get(stack);
        // A '-' in the sequence marks a site that was not read.
        return data != null && data.isSequenced() && data.hasSpecies()
                && data.sequence().indexOf('-') >= 0;
    }

    /** A second sequenced sample of the same species. */
    public static boolean sameSpeciesDonor(ItemStack tube, ItemStack dna) {
        SampleData t = LabSampling.get(tube);
        SampleData d = LabSampling.get(dna);
        // The second item must be a DNA sample; a fragment or bottle never counts as a
        // same-species donor.
        return dna.is(LabRegistries.DNA_SAMPLE.get())
                && t != null && d != null
                && d.isSequenced() && d.hasSpecies()
                && t.species().equals(d.species());
    }

    /** A fragment fits when it has a source and its locus still has gaps in the sample. */
    public static boolean fragmentFits(ItemStack tube, ItemStack fragment) {
        SampleData data = LabSampling.get(tube);
        GeneFragmentData frag = GeneFragmentItem.data(fragment);
        return data != null && frag != null
                && frag.source() != null
                && data.isSequenced() && data.hasSpecies()
                && GeneEditing.hasGaps(data.sequence(),
                        frag.locus());
    }

    @Override
    protected boolean canProcess() {
        // The output slot must be empty and the tube must still have gaps. Slot 1 is then checked
        // as a fragment, then a second sample, and otherwise as an animal bottle.
        if (!items.get(2).isEmpty() || !hasGaps(items.get(0))) return false;
        if (items.get(1).is(LabRegistries.GENE_FRAGMENT.get())) {
            return fragmentFits(items.get(0), items.get(1));
        }
        if (items.get(1).is(LabRegistries.DNA_SAMPLE.get())) {
            return sameSpeciesDonor(items.get(0), items.get(1));
        }
        AnimalGeneData donor = AnimalSampleItem.data(items.get(1));
        // A bottle needs a known donor and a non-empty gene strand to be worked.
        return kind.accepts(1, items.get(1)) && donor != null
                && donor.donor() != null && !donor.genes().isEmpty();
    }

    @Override
    protected void process(ServerLevel level, RandomSource random) {
        // Dispatch follows the same order as canProcess, so each input type reaches the handler it
        // was validated for.
        if (items.get(1).is(LabRegistries.DNA_SAMPLE.get())) {
            mergeSameSpecies();
            return;
        }
        if (items.get(1).is(LabRegistries.GENE_FRAGMENT.get())) {
            completeWithFragment(random);
            return;
        }
        SampleData tube = LabSampling.get(items.get(0));
        AnimalGeneData bottle = AnimalSampleItem.data(items.get(1));
        if (tube == null || bottle == null || bottle.donor() == null) return;

        AnimalDonor donor = bottle.donor();
        DinoSpecies species = DinoSpecies.get(tube.species());
        // compat is a percent: a read counts as foreign when nextInt(100) is at least compat. At
        // 100 no read is foreign, and at 0 every read is.
        int compat = donor.compat(species.clade());

        // Both normalised strands are indexed by the same positions. They must cover 6 genes of 12
        // sites each, or pos / LOCUS_LENGTH overruns workedPerGene.
        StringBuilder seq = new StringBuilder(GeneticInheritance.normalise(tube.sequence()));
        String donorStrand = GeneticInheritance.normalise(bottle.genes());

        // The number of gaps filled scales with the donor's fill rate and
        // the bottle's purity; at least one gap is always worked.
        int[] workedPerGene = new int[DnaGenome.LOCUS_COUNT];
        List<Integer> gaps = new ArrayList<>();
        for (int i = 0; i < seq.length(); i++) {
            if (seq.charAt(i) == '-') gaps.add(i);
        }
        // For example, 20 gaps with fillRate 0.5 and purity 80 gives round(8.0) = 8 sites. With no
        // gaps the minimum of 1 does nothing, because the loop also stops on an empty list.
        int available = Math.max(1, Math.round(
                gaps.size() * donor.fillRate * bottle.purity() / 100f));

        int foreign = 0;
        char[] bases = {'A', 'C', 'G', 'T'};
        for (int step = 0; step < available && !gaps.isEmpty(); step++) {
            // Removing the picked index means each gap is worked at most once, in random order.
            int pos = gaps.remove(random.nextInt(gaps.size()));
            // Take the donor's base; where the donor strand has a gap too,
            // a random base is used. Incompatible reads count as foreign
            // and may be garbled.
            char base = donorStrand.charAt(pos) != '-'
                    ? donorStrand.charAt(pos) : bases[random.nextInt(4)];
            if (random.nextInt(100) >= compat) {
                foreign++;
                // A garbled base is drawn at random and may still match the donor's.
                if (random.nextBoolean()) base = bases[random.nextInt(4)];
            }
            seq.setCharAt(pos, base);
            workedPerGene[pos / DnaGenome.LOCUS_LENGTH]++;
        }
        // A gene more than half filled by the donor is credited to it.
        String[] mosaic = tube.originArray();
        for (int g = 0; g < DnaGenome.LOCUS_COUNT; g++) {
            // A gene is credited to the donor only when more than 6 of its 12 sites were worked,
            // so 7 or more.
            if (workedPerGene[g] * 2 > DnaGenome.LOCUS_LENGTH) {
                mosaic[g] = donor.entityId;
            }
        }

        ItemStack out = new ItemStack(LabRegistries.DNA_SAMPLE.get());
        LabSampling.set(out, tube.withSplice(seq.toString(), foreign, donor.entityId)
                .withOrigins(mosaic));
        items.set(2, out);
        // One tube and one bottle are consumed per splice.
        items.get(0).shrink(1);
        items.get(1).shrink(1);
    }

    /** Punctual gene therapy: completes a locus of the sample. */
    private void completeWithFragment(RandomSource random) {
        SampleData tube = LabSampling.get(items.get(0));
        GeneFragmentData frag = GeneFragmentItem.data(items.get(1));
        // This is a guard only; canProcess has already required a fragment with a source.
        if (tube == null || frag == null || frag.source() == null) return;

        GeneAnimal source = frag.source();
        DinoSpecies species = DinoSpecies.get(tube.species());
        FossilRegion region = tube.regionEnum();
        GeneEditing.Completion result =
                GeneEditing.complete(
                        tube.sequence(), frag.locus(), frag.letters(),
                        source.compat(species.clade()), frag.purity(),
                        region.raceCodon,
                        LabSampling.regionSignature(region),
                        random::nextInt);

        String[] mosaic = tube.originArray();
        // Same rule as the animal splice: a gene more than half filled is credited to the donor.
        if (result.filled() * 2 > DnaGenome.LOCUS_LENGTH) {
            // The fragment's locus is used directly as the gene index into the origin array.
            mosaic[frag.locus()] = source.entityId();
        }
        ItemStack out = new ItemStack(LabRegistries.DNA_SAMPLE.get());
        LabSampling.set(out, tube.withSplice(result.strand(), result.foreign(),
                source.entityId()).withOrigins(mosaic));
        items.set(2, out);
        items.get(0).shrink(1);
        items.get(1).shrink(1);
    }

    private void mergeSameSpecies() {
        SampleData tube = LabSampling.get(items.get(0));
        SampleData pool = LabSampling.get(items.get(1));
        if (tube == null || pool == null) return;

        // Same species: the tube's gaps are filled from the second sample.
        StringBuilder seq = new StringBuilder(GeneticInheritance.normalise(tube.sequence()));
        String donor = GeneticInheritance.normalise(pool.sequence());
        String[] origins = tube.originArray();
        String[] donorOrigins = pool.originArray();
        for (int gene = 0; gene < DnaGenome.LOCUS_COUNT; gene++) {
            int own = 0, taken = 0;
            int base = gene * DnaGenome.LOCUS_LENGTH;
            for (int i = base; i < base + DnaGenome.LOCUS_LENGTH; i++) {
                // Sites the tube already read are never overwritten; a gap is filled only where
                // the second sample has a read base.
                if (seq.charAt(i) != '-') own++;
                else if (donor.charAt(i) != '-') {
                    seq.setCharAt(i, donor.charAt(i));
                    taken++;
                }
            }
            // The gene's origin follows the sample that supplied more of it.
            if (taken > own) origins[gene] = donorOrigins[gene];
        }

        SampleData out = tube.withSequence(seq.toString())
                .withOrigins(origins)
                .withIntegrity(Math.max(tube.integrity(), pool.integrity()));
        ItemStack result = new ItemStack(LabRegistries.DNA_SAMPLE.get());
        LabSampling.set(result, out);
        items.set(2, result);
        items.get(0).shrink(1);
        items.get(1).shrink(1);
    }
}
