// Stand-in for Architectury API's ReloadListenerRegistry: only what InGen Genes calls (stubs/, see README).
package dev.architectury.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;

/** Reload listeners per pack type; the host runs them when it loads the packs. */
public final class ReloadListenerRegistry {
    private static final List<Registered> LISTENERS = new ArrayList<>();

    private ReloadListenerRegistry() {
    }

    public static void register(PackType type, PreparableReloadListener listener, ResourceLocation id) {
        LISTENERS.add(new Registered(type, listener, id));
    }

    /** Runs every listener of this pack type against the class-path packs; returns their ids. */
    public static List<ResourceLocation> reload(PackType type) {
        ResourceManager manager = new ResourceManager(type);
        List<ResourceLocation> ran = new ArrayList<>();
        for (Registered r : LISTENERS) {
            if (r.type == type) {
                r.listener.reload(manager);
                ran.add(r.id);
            }
        }
        return ran;
    }

    private record Registered(PackType type, PreparableReloadListener listener, ResourceLocation id) {
    }
}
