/*
 * Finds the registry key for creative mode tabs by trying each public static ResourceKey method
 * that takes one ResourceLocation and returns a ResourceKey, calling it with the location
 * "creative_mode_tab". The first non-null result is stored in CREATIVE_MODE_TAB, and if none is
 * found, class initialization fails with ExceptionInInitializerError.
 */
package com.dravaza.ingengenes.compat;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class TabHelper {
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB;

    static {
        ResourceKey<?> found = null;
        try {
            ResourceLocation rl = new ResourceLocation("creative_mode_tab");
            for (Method m : ResourceKey.class.getMethods()) {
                if (!Modifier.isStatic(m.getModifiers())) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1) continue;
                if (params[0] != ResourceLocation.class && !params[0].getName().equals("net.minecraft.resources.ResourceLocation")) continue;
                if (!ResourceKey.class.isAssignableFrom(m.getReturnType())) continue;
                try {
                    // A candidate that throws, for example by rejecting the argument, is skipped
                    // and the next one is tried.
                    Object result = m.invoke(null, rl);
                    if (result != null) {
                        found = (ResourceKey<?>) result;
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        if (found == null) {
            throw new ExceptionInInitializerError(
                new RuntimeException("[InGenGenes] Failed to find createRegistryKey method in ResourceKey")
            );
        }
        // This cast is unchecked: at runtime only the ResourceKey type is certain, not the
        // registry type it names.
        @SuppressWarnings("unchecked")
        ResourceKey<Registry<CreativeModeTab>> key = (ResourceKey<Registry<CreativeModeTab>>) found;
        CREATIVE_MODE_TAB = key;
    }
}
