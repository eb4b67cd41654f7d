// Stand-in for Minecraft 1.21.1's Holder: only what InGen Genes calls (stubs/, see README).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registered value together with its id, so it can be asked about its tags. */
public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    boolean is(ResourceKey<T> key);

    /** A holder backed by a registry entry. */
    record Reference<T>(Registry<T> registry, ResourceLocation id, T value) implements Holder<T> {
        @Override
        public boolean is(TagKey<T> tag) {
            return registry.isInTag(tag, id);
        }

        @Override
        public boolean is(ResourceKey<T> key) {
            return key.location().equals(id);
        }
    }
}
