// Stand-in for Minecraft 1.21.1's LootParams: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** The level and parameters of one loot roll. */
public final class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParams.Param<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParams.Param<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return level;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParams.Param<T> param) {
        return (T) params.get(param);
    }

    /** Collects the parameters before the roll. */
    public static final class Builder {
        private final ServerLevel level;
        private final Map<LootContextParams.Param<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel getLevel() {
            return level;
        }

        public <T> Builder withParameter(LootContextParams.Param<T> param, T value) {
            params.put(param, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParams.Param<T> param) {
            return (T) params.get(param);
        }

        /**
         * Takes no parameter set and checks nothing, unlike Minecraft's create, which is given a
         * LootContextParamSet and throws on a missing required or unlisted parameter.
         */
        public LootParams create() {
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
