package com.dravaza.ingengenes.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;

/**
 * Loader-agnostic registry for breeding factories.
 *
 * Spawn factories are registered per entity class via {@link #registerFactory},
 * which keeps {@link BaseDinoEntity} free of loader-specific imports.
 */
public final class DinoRegistry {

    /**
     * The map is keyed by exact runtime class, so a subclass gets nothing from its parent's
     * factory. The concurrent map allows registration and lookup from different threads.
     */
    private static final Map<Class<?>, Function<ServerLevel, AgeableMob>> FACTORIES =
            new ConcurrentHashMap<>();

    private DinoRegistry() {}

    public static void registerFactory(Class<?> entityClass,
            Function<ServerLevel, AgeableMob> factory) {
        // A second registration for the same class replaces the first.
        FACTORIES.put(entityClass, factory);
    }

    @Nullable
    public static AgeableMob spawn(Class<?> entityClass, ServerLevel level) {
        Function<ServerLevel, AgeableMob> f = FACTORIES.get(entityClass);
        return f != null ? f.apply(level) : null;
    }
}
