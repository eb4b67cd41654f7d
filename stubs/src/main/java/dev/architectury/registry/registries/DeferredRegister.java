// Stand-in for Architectury API's DeferredRegister: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Collects entries of one mod for one registry; {@link #register()} creates them in the order they
 * were added and puts them into the registry.
 */
public final class DeferredRegister<T> {
    private final String modId;
    private final Registry<T> registry;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, Registry<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, BuiltInRegistries.registry(key));
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> factory) {
        Entry<R> entry = new Entry<>(ResourceLocation.fromNamespaceAndPath(modId, name), factory);
        entries.add(entry);
        if (registered) {
            entry.create(registry);
        }
        return entry;
    }

    /** Creates and registers every entry added so far, and any added later at once. */
    public void register() {
        if (registered) {
            throw new IllegalStateException("register() called twice for " + modId + " " + registry.key().location());
        }
        registered = true;
        for (Entry<? extends T> entry : entries) {
            entry.create(registry);
        }
    }

    private static final class Entry<R> implements RegistrySupplier<R> {
        private final ResourceLocation id;
        private final Supplier<? extends R> factory;
        private R value;

        Entry(ResourceLocation id, Supplier<? extends R> factory) {
            this.id = id;
            this.factory = factory;
        }

        <T> void create(Registry<T> registry) {
            value = factory.get();
            @SuppressWarnings("unchecked")
            Registry<R> typed = (Registry<R>) registry;
            typed.register(id, value);
        }

        @Override
        public R get() {
            if (value == null) {
                throw new NullPointerException("Registry object not present: " + id);
            }
            return value;
        }

        @Override
        public ResourceLocation getId() {
            return id;
        }
    }
}
