// Stand-in for Minecraft 1.21.1's Minecraft: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * The client singleton. There is no window: screens are laid out on a fixed GUI size of
 * {@link #GUI_WIDTH} x {@link #GUI_HEIGHT}, and the client acts as if in a world (a game mode
 * that records clicks). The host or a test may set {@link #player}.
 */
public class Minecraft {
    /** GUI size in scaled pixels that screens are given. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final Font font = new Font();
    @Nullable
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    @Nullable
    public Player player;
    @Nullable
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final ResourceManager resourceManager = new ResourceManager(PackType.CLIENT_RESOURCES);

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Opens a screen (sized and initialised here) or closes the current one with null. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
