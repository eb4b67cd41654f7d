/*
 * Declares the mod's five standalone items in one deferred item register and attaches it to the
 * mod event bus; block items are declared in ModBlocks instead.
 */
package com.dravaza.genes.registry;

import com.dravaza.genes.item.AmberMosquitoItem;
import com.dravaza.genes.item.DNAStrandItem;
import com.dravaza.genes.item.DNASyringeItem;
import com.dravaza.genes.item.FossilItem;
import com.dravaza.genes.item.InGenCodexItem;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the items of the mod. */
public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ingen_genes");

    /**
     * Each constructor reference runs only when the item registry is filled, so calling get() on a
     * holder before then fails. The ids must not repeat the block item ids in ModBlocks, which use
     * the same registry and namespace.
     */
    public static final DeferredHolder<Item, InGenCodexItem> INGEN_CODEX = ITEMS.register("ingen_codex", InGenCodexItem::new);
    public static final DeferredHolder<Item, DNASyringeItem> DNA_SYRINGE = ITEMS.register("dna_syringe", DNASyringeItem::new);
    public static final DeferredHolder<Item, DNAStrandItem> DNA_STRAND = ITEMS.register("dna_strand", DNAStrandItem::new);
    public static final DeferredHolder<Item, AmberMosquitoItem> AMBER_MOSQUITO = ITEMS.register("amber_mosquito", AmberMosquitoItem::new);
    public static final DeferredHolder<Item, FossilItem> FOSSIL_PIECE = ITEMS.register("fossil_piece", FossilItem::new);

    private ModItems() {}

    public static void register(final IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
