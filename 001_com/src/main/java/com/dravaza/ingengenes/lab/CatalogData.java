package com.dravaza.ingengenes.lab;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * The species catalogue. A species is KNOWN once any one of its parts has
 * been found; each found part is marked, so a partial entry shows exactly
 * which parts are missing. Recording a species stores every part the dataset
 * gives it.
 *
 * <p>A part entry also carries the part's {@code rarity}, so the catalogue
 * can show it without opening the dataset.
 */
public record CatalogData(Map<String, CatalogData.Entry> species) {

    /**
     * @param parts the species' anatomical parts, as "partId:rarity" in
     *              {@link BodyPart#FOSSIL_PARTS} order.
     * @param found part IDs the player holds, in discovery order.
     * @param count how many fossils of the species have been recorded.
     */
    public record Entry(List<String> parts, List<String> found, int count) {
        /**
         * Missing fields decode as empty lists and a count of zero.
         */
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.listOf().optionalFieldOf("parts", List.of()).forGetter(Entry::parts),
            Codec.STRING.listOf().optionalFieldOf("found", List.of()).forGetter(Entry::found),
            Codec.INT.optionalFieldOf("count", 0).forGetter(Entry::count)
        ).apply(i, Entry::new));

        public boolean hasFound(BodyPart part) {
            return found.contains(part.id);
        }

        /** the part's rarity, or "" if not a dataset part */
        public String rarity(BodyPart part) {
            for (String p : parts) {
                // c > 0 skips entries with no colon or an empty part id. The rarity is everything
                // after the first colon, e.g. "tooth:rare" gives "rare".
                int c = p.indexOf(':');
                if (c > 0 && p.substring(0, c).equals(part.id)) return p.substring(c + 1);
            }
            return "";
        }

        public boolean has(BodyPart part) {
            // A dataset part stored with an empty rarity counts as absent.
            return !rarity(part).isEmpty();
        }

        public int partCount() {
            return parts.size();
        }
    }

    public static final CatalogData EMPTY = new CatalogData(Map.of());

    public static final Codec<CatalogData> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.unboundedMap(Codec.STRING, Entry.CODEC)
            .optionalFieldOf("species", Map.of()).forGetter(CatalogData::species)
    ).apply(i, CatalogData::new));
    public static final StreamCodec<ByteBuf, CatalogData> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    public Entry get(String id) {
        // Null when the species has never been recorded.
        return species.get(id);
    }

    public boolean knows(String id) {
        return species.containsKey(id);
    }

    /** number of parts the player has found, over all species */
    public int foundParts() {
        int n = 0;
        for (Entry e : species.values()) n += e.found().size();
        return n;
    }

    /** Record result: whether the species was NEW, whether the part was new. */
    public record Recorded(CatalogData data, boolean newSpecies, boolean newPart) {
    }

    /**
     * Records one found fossil: the part becomes found (if new), the count
     * increments, and the species' part list is refreshed from the dataset.
     */
    public Recorded record(String speciesId, BodyPart part, FossilCatalog.SpeciesParts partsOfSpecies) {
        // This works on a copy, so the current catalogue stays unchanged. Map.copyOf later drops
        // the insertion order.
        Map<String, Entry> map = new LinkedHashMap<>(this.species);
        Entry old = map.get(speciesId);

        // The stored part list is rebuilt from the dataset on each call, in FOSSIL_PARTS order,
        // and replaces the old list.
        List<String> parts = new ArrayList<>();
        for (BodyPart p : BodyPart.FOSSIL_PARTS)
            if (partsOfSpecies.parts().containsKey(p))
                parts.add(p.id + ":" + partsOfSpecies.rarity(p));

        List<String> found = old != null ? new ArrayList<>(old.found()) : new ArrayList<>();
        // The part is marked found even when the dataset does not list it for this species.
        boolean newPart = !found.contains(part.id);
        if (newPart) found.add(part.id);

        // The count rises on every call, including repeats of a part already found.
        int count = old != null ? old.count() : 0;
        map.put(speciesId, new Entry(List.copyOf(parts), List.copyOf(found), count + 1));
        // newSpecies is true only when no entry existed before this call.
        return new Recorded(new CatalogData(Map.copyOf(map)), old == null, newPart);
    }
}
