// Stand-in for Architectury API's RegistrySupplier: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A value a DeferredRegister will register, readable once its register() has run. */
public interface RegistrySupplier<T> extends Supplier<T> {
    ResourceLocation getId();
}
