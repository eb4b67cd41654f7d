// Stand-in for Minecraft 1.21.1's LootContext: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** One loot roll in progress: its parameters and its random source. */
public final class LootContext {
    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public ServerLevel getLevel() {
        return params.getLevel();
    }

    public RandomSource getRandom() {
        return random;
    }

    public <T> T getParamOrNull(LootContextParams.Param<T> param) {
        return params.getParamOrNull(param);
    }
}
