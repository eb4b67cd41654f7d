// Stand-in for NeoForge's RegisterColorHandlersEvent: only what InGen Genes calls (stubs/, see README).
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

/** Colour handler set-up events, posted on the mod bus. */
public abstract class RegisterColorHandlersEvent extends Event {
    protected RegisterColorHandlersEvent() {}

    /** Collects an item colour handler per item; read them back with {@link #getItemColors()}. */
    public static class Item extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.item.Item, ItemColor> itemColors = new LinkedHashMap<>();

        public Item() {}

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike item : items) itemColors.put(item.asItem(), color);
        }

        /** Registered handlers by item, in registration order. */
        public Map<net.minecraft.world.item.Item, ItemColor> getItemColors() {
            return Collections.unmodifiableMap(itemColors);
        }
    }
}
