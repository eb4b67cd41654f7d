// Stand-in for Minecraft 1.21.1's SoundEvent: only what InGen Genes calls (stubs/, see README).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A named sound; nothing is played, callers only record it. */
public record SoundEvent(ResourceLocation location) {
    static SoundEvent of(String path) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
