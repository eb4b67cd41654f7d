// Stand-in for Minecraft 1.21.1's MultiBufferSource: only what InGen Genes calls (stubs/, see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out one recording buffer per render type; tests read {@link #buffers}. */
public class MultiBufferSource {
    /** Every buffer asked for, by render type, in the order first asked. */
    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    public VertexConsumer getBuffer(RenderType type) {
        return buffers.computeIfAbsent(type, t -> new VertexConsumer());
    }
}
