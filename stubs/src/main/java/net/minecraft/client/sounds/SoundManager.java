// Stand-in for Minecraft 1.21.1's SoundManager: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

/** Plays client sounds; the stand-in records them in {@link #played}. */
public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        played.add(sound);
    }
}
