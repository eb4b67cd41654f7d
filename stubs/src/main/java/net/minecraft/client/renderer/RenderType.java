// Stand-in for Minecraft 1.21.1's RenderType: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** A render layer by name, with the texture it binds (null for block layers). */
public record RenderType(String name, @Nullable ResourceLocation texture) {
    private static final RenderType CUTOUT = new RenderType("cutout", null);

    /** Block layer for textures with fully transparent pixels. */
    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
}
