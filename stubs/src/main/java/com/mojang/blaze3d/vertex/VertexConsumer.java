// Stand-in for Minecraft 1.21.1's VertexConsumer: only what InGen Genes calls (stubs/, see README).
package com.mojang.blaze3d.vertex;

/** A vertex sink. The stand-in draws nothing; it counts vertices and keeps the last colour. */
public class VertexConsumer {
    public int vertexCount;
    /** ARGB of the last {@link #setColor(int)}. */
    public int lastColor;

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertexCount++;
        return this;
    }

    public VertexConsumer setColor(int argb) {
        lastColor = argb;
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        return this;
    }

    public VertexConsumer setLight(int light) {
        return this;
    }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        return this;
    }
}
