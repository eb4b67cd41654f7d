/*
 * Holds the item for a prehistoric sample, fixed at construction by its source, a raw flag and an
 * optional body part. While a raw sample sits in an inventory, the server has LabSampling stamp it
 * once every 20 game ticks. The displayed name and tooltip read that stamped SampleData back from
 * the stack through LabSampling.get. appendHoverText picks whether species and part stay hidden,
 * then hands off to the public static appendData, which builds every profile line with the label,
 * color, origin and strand helpers.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.client.gui.LabTooltipClient;
import com.dravaza.ingengenes.genetics.DnaGenome;
import com.dravaza.ingengenes.lab.BodyPart;
import com.dravaza.ingengenes.lab.FossilRegion;
import com.dravaza.ingengenes.lab.LabSampling;
import com.dravaza.ingengenes.lab.SampleData;
import com.dravaza.ingengenes.lab.SourceType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A prehistoric sample — either raw ({@link LabSampling} stamps its {@link
 * SampleData} while it is carried) or a processed fossil or amber piece.
 *
 * <p>Hovering shows species, part, region/formation, age, source, quality,
 * integrity and, once sequenced, the six-locus code — hold shift to show the
 * strand of all six loci.
 */
public class SampleItem extends Item {

    /**
     * Null means no source, so isFossil is false and getName falls back to the default item name.
     */
    @Nullable private final SourceType source;
    /**
     * Raw samples are the only ones stamped in inventoryTick, and their tooltip always hides
     * species and part.
     */
    private final boolean raw;
    /**
     * Only stored and returned by part(); getName and the tooltip take the part from the stamped
     * SampleData instead.
     */
    @Nullable private final BodyPart part;

    public SampleItem(Properties properties, @Nullable SourceType source, boolean raw) {
        this(properties, source, raw, null);
    }

    /** A fossil of a specific {@link BodyPart}. */
    public SampleItem(Properties properties, @Nullable SourceType source, boolean raw,
                      @Nullable BodyPart part) {
        super(properties);
        this.source = source;
        this.raw = raw;
        this.part = part;
    }

    @Nullable
    public BodyPart part() {
        return part;
    }

    /** Processed samples that are not amber. */
    public boolean isFossil() {
        // Requires a known source, a processed item and a non-amber source, so a raw sample or any
        // amber piece is never treated as a fossil here.
        return source != null && !raw && !source.isAmber();
    }

    /** @return true once the fossil's species and part are known — the catalogue only counts those. */
    public static boolean isCatalogued(ItemStack stack) {
        // An unstamped stack yields null data and so counts as not catalogued; identified alone is
        // not enough without both species and part.
        SampleData data = LabSampling.get(stack);
        return data != null && data.identified() && data.hasSpecies() && data.hasPart();
    }

    @Override
    public Component getName(ItemStack stack) {
        // fossils stay generic until their species and part are identified
        if (isFossil()) {
            SampleData data = LabSampling.get(stack);
            // A species with no resolvable part enum still falls through to the unidentified name.
            if (data != null && data.identified()
                && data.hasSpecies() && data.partEnum() != null) {
                BodyPart p = data.partEnum();
                // Bone parts use the bone wording unless the source is a footprint; both keys take
                // the species name then the part name as arguments, e.g. a skull gives
                // entity.ingen_genes.<species> and part.ingen_genes.skull.
                return Component.translatable(
                    p.bone && source != SourceType.FOOTPRINT
                        ? "item.ingen_genes.fossil.identified_bone"
                        : "item.ingen_genes.fossil.identified",
                    Component.translatable("entity.ingen_genes." + data.species()),
                    Component.translatable(p.translationKey()));
            }
            // The unidentified key is the item's own description id with ".unidentified" appended,
            // so each fossil item needs that translation.
            return Component.translatable(getDescriptionId() + ".unidentified");
        }
        return super.getName(stack);
    }

    @Nullable
    public SourceType source() {
        return source;
    }

    public boolean isRaw() {
        return raw;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity,
                              int slot, boolean selected) {
        // Runs only on the server, only for raw samples, and only when game time is a multiple of
        // 20, i.e. about once a second; the entity's block position and the level random are
        // passed for the stamp.
        if (raw && !level.isClientSide() && level.getGameTime() % 20 == 0)
            LabSampling.stampIfRaw(stack, level, entity.blockPosition(), level.getRandom());
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines,
                                TooltipFlag flag) {
        // The registry path picks the description line, so each registered sample item needs a
        // matching tooltip.ingen_genes.<path> entry.
        String id = BuiltInRegistries.ITEM.getKey(this).getPath();
        lines.add(Component.translatable("tooltip.ingen_genes." + id)
            .withStyle(ChatFormatting.GRAY));

        SampleData data = LabSampling.get(stack);
        // Without data, raw items say they are unstamped and processed ones say they have no data,
        // and nothing else is listed.
        if (data == null) {
            lines.add(Component.translatable(raw
                    ? "tooltip.ingen_genes.sample.unstamped"
                    : "tooltip.ingen_genes.sample.no_data")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        // raw samples and unidentified fossils hide species and part
        boolean hidden = raw || isFossil() && !data.identified();
        appendData(data, lines, hidden);
    }

    /** The stamped profile, with nothing hidden. */
    public static void appendData(SampleData data, List<Component> lines) {
        appendData(data, lines, false);
    }

    /** @param hidden species and part are shown as unknown; the rest still shows. */
    public static void appendData(SampleData data, List<Component> lines, boolean hidden) {
        FossilRegion region = data.regionEnum();
        // The species name shows only when it is known and not hidden; otherwise a grey unknown
        // label takes its place.
        Component species = data.hasSpecies() && !hidden
            ? Component.translatable("entity.ingen_genes." + data.species())
                .withStyle(ChatFormatting.WHITE)
            : Component.translatable("tooltip.ingen_genes.sample.species_unknown")
                .withStyle(ChatFormatting.DARK_GRAY);

        lines.add(label("species", species));
        // Part line cases: a visible resolved part adds part and gene-origin lines; a visible
        // species without a part shows an unknown part; hidden data shows an unknown part except
        // for empty amber, which gets no part line; visible data with no species and no part adds
        // nothing.
        if (!hidden && data.partEnum() != null) {
            lines.add(label("part", Component.translatable(data.partEnum().translationKey())
                .withStyle(ChatFormatting.WHITE)));
            // where the sample's own genes came from
            lines.add(label("origin", origin(data.ownOrigin()).withStyle(ChatFormatting.GOLD)));
        } else if (!hidden && data.hasSpecies()) {
            lines.add(label("part", Component.translatable("part.ingen_genes.unknown")
                .withStyle(ChatFormatting.DARK_GRAY)));
        } else if (hidden && data.sourceEnum() != SourceType.AMBER_EMPTY) {
            lines.add(label("part", Component.translatable("part.ingen_genes.unknown")
                .withStyle(ChatFormatting.DARK_GRAY)));
        }
        lines.add(label("region", Component.translatable(region.translationKey())
            .append(" (").append(Component.translatable(region.formationKey())).append(")")
            .withStyle(ChatFormatting.WHITE)));
        lines.add(label("age", Component.translatable(
                "tooltip.ingen_genes.sample.age_value", data.ageMa())
            .withStyle(ChatFormatting.WHITE)));
        lines.add(label("source", Component.translatable(data.sourceEnum().translationKey())
            .withStyle(ChatFormatting.WHITE)));
        // Quality and integrity share the same three-colour scale from color.
        lines.add(label("quality", Component.literal(data.quality() + "%")
            .withStyle(color(data.quality()))));
        lines.add(label("integrity", Component.literal(data.integrity() + "%")
            .withStyle(color(data.integrity()))));

        // the percentage shows how much of the sequence is readable
        if (data.isSequenced()) {
            String seq = data.sequence();
            lines.add(label("readable",
                Component.literal(LabSampling.completeness(seq) + "%")
                    .withStyle(color(LabSampling.completeness(seq)))));
            // All locus codes joined by spaces on one line, followed by one line per gene.
            lines.add(label("codes", Component.literal(
                String.join(" ", LabSampling.numericCodes(seq)))
                .withStyle(ChatFormatting.AQUA)));
            // per gene: its name, its code and where the copy came from
            String[] codes = LabSampling.numericCodes(seq);
            String[] origins = data.originArray();
            // codes and origins are indexed up to LOCUS_COUNT, so both arrays must hold at least
            // that many entries.
            for (int g = 0; g < DnaGenome.LOCUS_COUNT; g++) {
                lines.add(Component.literal("  ")
                    .append(Component.translatable(
                        "gene.ingen_genes." + (100 + g * 10)))
                    .append(" " + codes[g] + " - ")
                    .withStyle(ChatFormatting.DARK_AQUA)
                    .append(origin(origins[g]).withStyle(ChatFormatting.GRAY)));
            }
            // donor animals whose genes were mixed in, and the foreign count
            if (!data.donors().isEmpty()) {
                net.minecraft.network.chat.MutableComponent donors = Component.empty();
                // Donors are stored as comma-separated entity ids; "minecraft:chicken" becomes the
                // key entity.minecraft.chicken.
                String[] ids = data.donors().split(",");
                for (int i = 0; i < ids.length; i++) {
                    if (i > 0) donors.append(", ");
                    donors.append(Component.translatable(
                        "entity." + ids[i].replace(':', '.')));
                }
                lines.add(label("donors", donors.withStyle(ChatFormatting.WHITE)));
                // A foreign count of zero shows green; any other value shows yellow.
                lines.add(label("foreign", Component.literal(String.valueOf(data.foreign()))
                    .withStyle(data.foreign() == 0 ? ChatFormatting.GREEN
                        : ChatFormatting.YELLOW)));
            }
            // The full strands appear only while shift is held; otherwise a hint line replaces
            // them.
            if (LabTooltipClient.shiftDown()) {
                // coloured strand per locus — A green, C blue, G gold, T red
                for (int locus = 0; locus < DnaGenome.LOCUS_COUNT; locus++)
                    lines.add(strand(seq, locus));
            } else {
                lines.add(Component.translatable("tooltip.ingen_genes.sample.hold_shift")
                    .withStyle(ChatFormatting.DARK_GRAY));
            }
        }
    }

    /** A gene's origin, readable: "species - part", a donor animal's name,
     *  or "?" when the species is unknown. */
    public static net.minecraft.network.chat.MutableComponent origin(String origin) {
        // the gene came from a donor animal — its entity id
        if (origin.indexOf(':') >= 0)
            return Component.translatable("entity." + origin.replace(':', '.'));
        // Reached only for origins without a colon; SampleData splits these into a species id and
        // a part id.
        String species = SampleData.originSpecies(origin);
        BodyPart part = BodyPart.byId(SampleData.originPart(origin));
        // An empty species gives "?" and an unresolvable part id gives the unknown part key, so
        // "?" plus an unknown part is the most that can be missing.
        net.minecraft.network.chat.MutableComponent out = species.isEmpty()
            ? Component.literal("?")
            : Component.translatable("entity.ingen_genes." + species);
        return out.append(" - ").append(Component.translatable(part != null
            ? part.translationKey() : "part.ingen_genes.unknown"));
    }

    private static Component label(String key, Component value) {
        // The key is grey and the appended value keeps the style it was given, so values can be
        // coloured on their own.
        return Component.translatable("tooltip.ingen_genes.sample." + key)
            .withStyle(ChatFormatting.GRAY)
            .append(" ").append(value);
    }

    private static ChatFormatting color(int percent) {
        // 70 and above is green, 40 to 69 yellow, below 40 red; e.g. 55 gives yellow and 39 gives
        // red.
        return percent >= 70 ? ChatFormatting.GREEN
            : percent >= 40 ? ChatFormatting.YELLOW : ChatFormatting.RED;
    }

    private static Component strand(String seq, int locus) {
        net.minecraft.network.chat.MutableComponent line = Component.literal(
            (100 + locus * 10) + " ").withStyle(ChatFormatting.DARK_AQUA);
        // Each locus is a contiguous slice of LOCUS_LENGTH bases; the loop also stops at the end
        // of the sequence, so a short sequence yields a shorter line and not an index error.
        int start = locus * DnaGenome.LOCUS_LENGTH;
        for (int i = 0; i < DnaGenome.LOCUS_LENGTH && start + i < seq.length(); i++) {
            char c = seq.charAt(start + i);
            ChatFormatting f = switch (c) {
                case 'A' -> ChatFormatting.GREEN;
                case 'C' -> ChatFormatting.BLUE;
                case 'G' -> ChatFormatting.GOLD;
                case 'T' -> ChatFormatting.RED;
                // Any character other than the four bases, such as a gap marker, is drawn dark
                // grey.
                default -> ChatFormatting.DARK_GRAY;
            };
            line.append(Component.literal(String.valueOf(c)).withStyle(f));
            // A space follows every third base (i = 2, 5, 8 …), grouping the strand into codons.
            if (i % 3 == 2) line.append(" ");
        }
        return line;
    }
}
