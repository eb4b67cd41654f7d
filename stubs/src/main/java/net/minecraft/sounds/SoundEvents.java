// Stand-in for Minecraft 1.21.1's SoundEvents: only what InGen Genes calls (stubs/, see README).
package net.minecraft.sounds;

/**
 * Unlike Minecraft, these events are only built here and never registered as sound events.
 */
public class SoundEvents {
    public static final SoundEvent BEEHIVE_SHEAR = SoundEvent.of("block.beehive.shear");
    public static final SoundEvent BOOK_PAGE_TURN = SoundEvent.of("item.book.page_turn");
    public static final SoundEvent BRUSH_GRAVEL = SoundEvent.of("item.brush.brushing.gravel");
    public static final SoundEvent GENERIC_EAT = SoundEvent.of("entity.generic.eat");
    public static final SoundEvent PLAYER_LEVELUP = SoundEvent.of("entity.player.levelup");
    public static final SoundEvent SNIFFER_EGG_PLOP = SoundEvent.of("block.sniffer_egg.plop");
    public static final SoundEvent SPYGLASS_USE = SoundEvent.of("item.spyglass.use");
    public static final SoundEvent TURTLE_EGG_HATCH = SoundEvent.of("block.turtle_egg.hatch");
}
