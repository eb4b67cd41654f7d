package com.dravaza.ingengenes.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * <h3>The park guide's material</h3>
 *
 * <p>The book is a list of pages ({@link #PAGES}), shown two at a time as spreads. The list is
 * padded to an even length so the last spread is complete.
 *
 * <h3>Editing</h3>
 *
 * <ul>
 *   <li><em>Chapter or page:</em> {@link #PAGES} (order, new chapters) and the
 *       {@code guide.ingen_genes.*} translation keys; spread count and chapter starts update
 *       themselves.
 *   <li><em>Species:</em> add the id to {@link #SPECIES} (catalogue order) and write the entry
 *       ({@code .desc} + {@code .info}) as translation keys.
 * </ul>
 */
public final class GuideContent {

    /** Page scheme for the spreads. */
    public enum Kind {
        /** Cover page. */
        COVER,
        /** List of contents, built from the chapter list. */
        CONTENTS,
        /** Text page with title and body. */
        TEXT,
        /** Species page. */
        SPECIES,
        /** Closing page at the end; also used as the blank padding page. */
        CREDITS,
        /** Catalogue entry of one species. */
        CATALOG,
        /** Parts page of the catalogue. */
        PARTS
    }

    /** One guide page. Its content and translation keys follow from {@code kind} and {@code id}. */
    public record Page(Kind kind, String id) {

        /** Entity name for species and catalogue pages, otherwise the guide page title. */
        public String titleKey() {
            // Species and catalogue pages share the entity name key, so "velociraptor" is titled
            // "entity.ingen_genes.velociraptor" in both chapters.
            return kind == Kind.SPECIES || kind == Kind.CATALOG
                    ? "entity.ingen_genes." + id : "guide.ingen_genes." + id + ".title";
        }

        /** {@link #titleKey()}, but always the entity name when shown as a species. */
        public Component titleFor(Kind as) {
            // Forces the entity name key for any page kind when it is drawn as a species, whatever
            // titleKey() would give for its own kind.
            return Component.translatable(as == Kind.SPECIES ? "entity.ingen_genes." + id : titleKey());
        }

        /** Body text: species description for species pages, otherwise the page body. */
        public String bodyKey() {
            // Only SPECIES pages use the ".desc" key; every other kind, CATALOG included, maps to
            // "guide.ingen_genes.<id>.body".
            return kind == Kind.SPECIES ? "guide.ingen_genes.species." + id + ".desc"
                    : "guide.ingen_genes." + id + ".body";
        }

        /** Data line of a species page. */
        public String infoKey() {
            // Independent of kind, so the catalogue and species pages of one id read the same info
            // key.
            return "guide.ingen_genes.species." + id + ".info";
        }
    }

    /** Catalogue order of the species. */
    public static final String[] SPECIES = {
            "velociraptor", "deinonychus", "gallimimus", "dilophosaurus",
            "tyrannosaurus", "spinosaurus", "triceratops", "brachiosaurus",
            "stegosaurus", "ankylosaurus", "pteranodon", "carnotaurus",
            "parasaurolophus", "pachycephalosaurus", "compsognathus", "microraptor",
            "allosaurus", "baryonyx", "oviraptor", "iguanodon",
            "diplodocus", "dimorphodon"
    };

    /**
     * Filled once in the static block; a page's index here is its page number and chapter starts
     * point into it.
     */
    public static final List<Page> PAGES = new ArrayList<>();
    /** Chapters in reading order; start = page index in {@link #PAGES}. */
    public static final List<Chapter> CHAPTERS = new ArrayList<>();

    /** Chapter starting at page index {@code page}. */
    public record Chapter(String titleKey, int page) {}

    static {
        // Cover and contents are pages 0 and 1, so together they always form the first spread.
        PAGES.add(new Page(Kind.COVER, "cover"));
        PAGES.add(new Page(Kind.CONTENTS, "contents"));

        chapter("guide.ingen_genes.chapter.genome",
                new Page(Kind.TEXT, "genome"), new Page(Kind.TEXT, "loci"));
        chapter("guide.ingen_genes.chapter.field",
                new Page(Kind.TEXT, "ores"), new Page(Kind.TEXT, "extractor"));
        chapter("guide.ingen_genes.chapter.lab",
                new Page(Kind.TEXT, "lab_overview"), new Page(Kind.TEXT, "lab_regions"),
                new Page(Kind.TEXT, "lab_fossils"), new Page(Kind.TEXT, "lab_amber"),
                new Page(Kind.TEXT, "lab_cleaning"), new Page(Kind.TEXT, "lab_grinding"),
                new Page(Kind.TEXT, "lab_extraction"), new Page(Kind.TEXT, "lab_sequencing"),
                new Page(Kind.TEXT, "lab_integrity"), new Page(Kind.TEXT, "lab_storage"));
        chapter("guide.ingen_genes.chapter.animals",
                new Page(Kind.TEXT, "animals_collect"), new Page(Kind.TEXT, "animals_splice"),
                new Page(Kind.TEXT, "animals_table"));
        chapter("guide.ingen_genes.chapter.gene_animals",
                new Page(Kind.TEXT, "gene_animals"), new Page(Kind.TEXT, "gene_animals_where"),
                new Page(Kind.TEXT, "gene_complete"), new Page(Kind.TEXT, "gene_purify"));
        chapter("guide.ingen_genes.chapter.incubation",
                new Page(Kind.TEXT, "calcifier"), new Page(Kind.TEXT, "incubators"),
                new Page(Kind.TEXT, "temperature"));
        chapter("guide.ingen_genes.chapter.variants",
                new Page(Kind.TEXT, "variants"), new Page(Kind.TEXT, "dimorphism"),
                new Page(Kind.TEXT, "growth"), new Page(Kind.TEXT, "behaviour"),
                new Page(Kind.TEXT, "scale"), new Page(Kind.TEXT, "scale2"));
        chapter("guide.ingen_genes.chapter.breeding",
                new Page(Kind.TEXT, "breeding"), new Page(Kind.TEXT, "heredity"),
                new Page(Kind.TEXT, "mutations"), new Page(Kind.TEXT, "lineage"));
        chapter("guide.ingen_genes.chapter.advanced",
                new Page(Kind.TEXT, "atavism"), new Page(Kind.TEXT, "hybrids"));

        // Catalogue chapter: intro pages, parts page, one entry per species; then the species chapter.
        CHAPTERS.add(new Chapter("guide.ingen_genes.chapter.catalog", PAGES.size()));
        PAGES.add(new Page(Kind.TEXT, "catalog_intro"));
        PAGES.add(new Page(Kind.TEXT, "catalog_origin"));
        PAGES.add(new Page(Kind.PARTS, "catalog_parts"));
        for (String species : SPECIES) PAGES.add(new Page(Kind.CATALOG, species));

        // Recorded before the species pages are added, so the chapter starts right after the last
        // catalogue entry.
        CHAPTERS.add(new Chapter("guide.ingen_genes.chapter.species", PAGES.size()));
        for (String species : SPECIES) PAGES.add(new Page(Kind.SPECIES, species));

        PAGES.add(new Page(Kind.CREDITS, "credits"));
        // Currently 2 + 36 chapter pages + 25 catalogue + 22 species + credits = 86, so no blank
        // page is added. A new species adds two pages and keeps the parity.
        if (PAGES.size() % 2 != 0) PAGES.add(new Page(Kind.CREDITS, "blank"));
    }

    private GuideContent() {}

    private static void chapter(String titleKey, Page... pages) {
        // The start is the size before appending, which is the index of the chapter's first page.
        // This is only correct while calls stay in reading order.
        CHAPTERS.add(new Chapter(titleKey, PAGES.size()));
        for (Page p : pages) PAGES.add(p);
    }

    /** Spread count (two pages per spread). */
    public static int spreadCount() {
        // Exact because the static block pads to an even count: 86 pages give 43 spreads.
        return PAGES.size() / 2;
    }
}
