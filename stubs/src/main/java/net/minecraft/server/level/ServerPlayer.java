// Stand-in for Minecraft 1.21.1's ServerPlayer: only what InGen Genes calls (stubs/, see README).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The server's view of a player. */
public class ServerPlayer extends Player {
    public ServerPlayer(Level level) { super(level); }
}
