// Stand-in for Architectury API's CreativeTabRegistry: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry;

import java.util.function.Consumer;

import net.minecraft.world.item.CreativeModeTab;

/** Builds creative tabs on either loader. */
public final class CreativeTabRegistry {
    private CreativeTabRegistry() {
    }

    public static CreativeModeTab create(Consumer<CreativeModeTab.Builder> setup) {
        CreativeModeTab.Builder builder = CreativeModeTab.builder();
        setup.accept(builder);
        return builder.build();
    }
}
