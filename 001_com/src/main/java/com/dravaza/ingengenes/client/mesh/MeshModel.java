/*
 * Loads per-species triangle meshes from resource files, caches them, and draws them through a
 * VertexConsumer. get builds the resource path from the species name, reads a header, the vertex
 * floats and the triangle indices, then passes the arrays to the private constructor, which also
 * records Y and Z bounds. Every outcome is cached under the species name until clear is called,
 * including a missing, mismatched or unreadable file. Both get and clear lock on the class. render
 * walks the triangle indices and passes each vertex to emit.
 */
package com.dravaza.ingengenes.client.mesh;

import com.dravaza.ingengenes.InGenGenes;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * Malha carregada de um arquivo .ingm (magia "INGM", versão 1).
 * Cada vértice tem 8 floats: x/y/z + u/v + nx/ny/nz.
 */
public final class MeshModel {

    public final float[] verts; // stride 8: x,y,z,u,v,nx,ny,nz
    public final int[] tris;    // índices

    public final float minY, maxY;
    public final float minZ, maxZ;

    /**
     * Scans every eighth float at offsets 1 and 2 to find the Y and Z bounds; X is not tracked.
     * With no vertices, the minimums stay at Float.MAX_VALUE and the maximums stay at
     * -Float.MAX_VALUE.
     */
    private MeshModel(float[] verts, int[] tris) {
        this.verts = verts;
        this.tris = tris;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (int i = 0; i < verts.length; i += 8) {
            minY = Math.min(minY, verts[i + 1]); maxY = Math.max(maxY, verts[i + 1]);
            minZ = Math.min(minZ, verts[i + 2]); maxZ = Math.max(maxZ, verts[i + 2]);
        }
        this.minY = minY; this.maxY = maxY; this.minZ = minZ; this.maxZ = maxZ;
    }

    /**
     * Holds null for species whose mesh did not load, so later calls return null without asking
     * the resource manager again.
     */
    private static final Map<String, MeshModel> CACHE = new HashMap<>();

    public static synchronized MeshModel get(String species) {
        // containsKey is used rather than a null check on get, because that is what lets a cached
        // null stop a reload.
        if (CACHE.containsKey(species)) return CACHE.get(species);
        MeshModel model = null;
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("ingen_genes", "meshes/" + species + ".ingm");
        try {
            Optional<Resource> res = Minecraft.getInstance().getResourceManager().getResource(loc);
            if (res.isPresent()) {
                try (InputStream in = res.get().open(); DataInputStream din = new DataInputStream(in)) {
                    byte[] magic = new byte[4];
                    // readFully needs all four bytes; a shorter file throws, and the catch below
                    // caches null for it.
                    din.readFully(magic);
                    // Magia ou versão diferentes: a malha fica ausente, sem erro
                    if (magic[0] == 'I' && magic[1] == 'N' && magic[2] == 'G' && magic[3] == 'M'
                            && din.readInt() == 1) {
                        // DataInputStream reads the counts, floats and indices big-endian. A
                        // truncated body throws EOFException, and a negative count throws when the
                        // array is created; both end in the catch.
                        int vertexCount = din.readInt(), triCount = din.readInt();
                        float[] verts = new float[vertexCount * 8];
                        for (int i = 0; i < verts.length; i++) verts[i] = din.readFloat();
                        int[] tris = new int[triCount * 3];
                        for (int i = 0; i < tris.length; i++) tris[i] = din.readInt();
                        model = new MeshModel(verts, tris);
                    }
                }
            }
        } catch (Exception e) {
            InGenGenes.LOGGER.error("[InGen] Falha ao ler malha {}", loc, e);
            model = null; // a falha também fica em cache
        }
        CACHE.put(species, model);
        return model;
    }

    /**
     * After this, the next get for each species reads its file again.
     */
    public static synchronized void clear() { CACHE.clear(); }

    /** Desenha a malha com o PoseStack atual, usando a cor ARGB dada para todos os vértices. */
    public void render(PoseStack pose, VertexConsumer vc, int light, int overlay, int argb) {
        PoseStack.Pose last = pose.last();
        float[] v = verts;
        // Each triangle index times 8 gives the float offset of that vertex. For tris {0, 5, 2}
        // the offsets are 0, 40, 16, and then 16 again.
        for (int i = 0; i < tris.length; i += 3) {
            emit(last, vc, v, tris[i] * 8, light, overlay, argb);
            emit(last, vc, v, tris[i + 1] * 8, light, overlay, argb);
            emit(last, vc, v, tris[i + 2] * 8, light, overlay, argb);

            // O consumidor espera quads: repete o terceiro vértice,
            // formando um quad degenerado a partir do triângulo.
            emit(last, vc, v, tris[i + 2] * 8, light, overlay, argb);
        }
    }

    /**
     * o must be the start of an 8-float record: position at o..o+2, UV at o+3..o+4 and normal at
     * o+5..o+7. The normal is given the same pose as the position.
     */
    private static void emit(PoseStack.Pose p, VertexConsumer vc, float[] v, int o,
                             int light, int overlay, int argb) {
        vc.addVertex(p, v[o], v[o + 1], v[o + 2])
                .setColor(argb)
                .setUv(v[o + 3], v[o + 4])
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(p, v[o + 5], v[o + 6], v[o + 7]);
    }
}
