// Stand-in for Minecraft 1.21.1's SimpleSoundInstance: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/** A sound to play once on the client, with its pitch. */
public record SimpleSoundInstance(SoundEvent sound, float pitch) {
    /** A GUI sound (not positioned in the world). */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }
}
