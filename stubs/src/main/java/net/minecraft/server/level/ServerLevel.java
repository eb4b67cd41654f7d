// Stand-in for Minecraft 1.21.1's ServerLevel: only what InGen Genes calls (stubs/, see README).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The server's level. Build one with {@code new ServerLevel(seed)}; its random is seeded from
 * the seed too.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {

    private final long seed;

    public ServerLevel(long seed) {
        super(false, seed);
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    /** Would send particles to players nearby; returns how many players got them (none here). */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        return 0;
    }
}
