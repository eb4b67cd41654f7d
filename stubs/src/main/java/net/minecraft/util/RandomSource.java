// Stand-in for Minecraft 1.21.1's RandomSource: only what InGen Genes calls (stubs/, see README).
package net.minecraft.util;

import java.util.Random;

/** The game's source of randomness; here a thin wrapper over java.util.Random. */
public interface RandomSource {
    static RandomSource create() {
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }

    int nextInt(int bound);

    long nextLong();

    float nextFloat();

    boolean nextBoolean();
}
