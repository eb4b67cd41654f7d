/*
 * Builds two dino body layouts, a biped and a quadruped, that use the same part names, then
 * animates and draws whichever one the model is baked from. Each static create method lays out
 * cubes, texture offsets and pivots for its layout. The constructor pulls the seven named parts
 * out from under "body" and records the body's starting height. Each frame, setupAnim overwrites
 * the rotations and the body's Y from the swing and age values, and renderToBuffer draws the tree
 * from the root.
 */
package com.dravaza.ingengenes.entity.model;

import com.dravaza.ingengenes.compat.SRGHelper2;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Placeholder dino model with generic biped and quadruped layer definitions.
 */
public class GenericDinoModel<T extends LivingEntity> extends EntityModel<T> {

    /**
     * Layer key for the layout from createBipedLayer; QUAD goes with createQuadLayer, and both
     * roots must contain every part name the constructor looks up.
     */
    public static final ModelLayerLocation BIPED = new ModelLayerLocation(
            new ResourceLocation("ingen_genes", "generic_biped"), "main");
    public static final ModelLayerLocation QUAD = new ModelLayerLocation(
            new ResourceLocation("ingen_genes", "generic_quad"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    /** The body pivot height the layer was built with: 6 for the biped, 8 for the quadruped. */
    private final float bodyY;

    /**
     * Every part but body is looked up under body, matching where both create methods attach them.
     * bodyY is read here, before setupAnim first rewrites the body's Y, so the bob stays centred
     * on the built pivot instead of drifting from an already shifted value.
     */
    public GenericDinoModel(ModelPart root) {
        this.root = root;
        this.body = SRGHelper2.modelPartGetChild(root, "body");
        this.bodyY = SRGHelper2.modelPartGetY(body);
        this.head = SRGHelper2.modelPartGetChild(body, "head");
        this.tail = SRGHelper2.modelPartGetChild(body, "tail");
        this.leftLeg = SRGHelper2.modelPartGetChild(body, "left_leg");
        this.rightLeg = SRGHelper2.modelPartGetChild(body, "right_leg");
        this.leftArm = SRGHelper2.modelPartGetChild(body, "left_arm");
        this.rightArm = SRGHelper2.modelPartGetChild(body, "right_arm");
    }

    public static LayerDefinition createBipedLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = SRGHelper2.meshDefGetRoot(mesh);

        // Body box spans y -4 to 4 around a pivot at y 6; its texture block at (0,0) is
        // 2×(12+8)=40 wide and 12+8=20 tall, ending where the head's v 20 begins.
        PartDefinition body = SRGHelper2.partDefAddOrReplaceChild(root, "body",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 0),
                        -4, -4, -6, 8, 8, 12),
                SRGHelper2.partPoseOffset(0, 6, 0));

        // Head pivots on the body's front face (z -6) and reaches 5 further forward, so pitch and
        // yaw turn it about the neck.
        SRGHelper2.partDefAddOrReplaceChild(body, "head",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 20),
                        -3, -6, -5, 6, 6, 5),
                SRGHelper2.partPoseOffset(0, -2, -6));

        // Tail pivots on the rear face (z 6) and extends 10 back; its texture block is 2×(10+4)=28
        // wide, u 32 to 60.
        SRGHelper2.partDefAddOrReplaceChild(body, "tail",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 32, 32),
                        -2, -1, 0, 4, 4, 10),
                SRGHelper2.partPoseOffset(0, 1, 6));

        // Leg pivot y 4 equals the body box's bottom edge, so the leg hangs from the underside and
        // swings about its top.
        SRGHelper2.partDefAddOrReplaceChild(body, "left_leg",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 32),
                        -2, 0, -2, 4, 8, 4),
                SRGHelper2.partPoseOffset(3, 4, 0));

        SRGHelper2.partDefAddOrReplaceChild(body, "right_leg",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 16, 32),
                        -2, 0, -2, 4, 8, 4),
                SRGHelper2.partPoseOffset(-3, 4, 0));

        // Left arm's box grows toward +x from its pivot and the right arm's toward -x, so each
        // sits outside the body's side faces at x ±4.
        SRGHelper2.partDefAddOrReplaceChild(body, "left_arm",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 32, 20),
                        0, -2, -2, 3, 6, 3),
                SRGHelper2.partPoseOffset(4, -2, -2));

        SRGHelper2.partDefAddOrReplaceChild(body, "right_arm",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 44, 20),
                        -3, -2, -2, 3, 6, 3),
                SRGHelper2.partPoseOffset(-4, -2, -2));

        return SRGHelper2.layerDefCreate(mesh, 64, 64);
    }

    public static LayerDefinition createQuadLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = SRGHelper2.meshDefGetRoot(mesh);

        // Body sits higher at pivot y 8 and spans y -5 to 3, so the leg pivots at y 3 below meet
        // its underside.
        PartDefinition body = SRGHelper2.partDefAddOrReplaceChild(root, "body",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 0),
                        -5, -5, -7, 10, 8, 14),
                SRGHelper2.partPoseOffset(0, 8, 0));

        SRGHelper2.partDefAddOrReplaceChild(body, "head",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 22),
                        -4, -5, -7, 8, 7, 7),
                SRGHelper2.partPoseOffset(0, -2, -7));

        SRGHelper2.partDefAddOrReplaceChild(body, "tail",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 32, 22),
                        -2, -1, 0, 4, 4, 12),
                SRGHelper2.partPoseOffset(0, 1, 7));

        SRGHelper2.partDefAddOrReplaceChild(body, "left_leg",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 36),
                        -2, 0, -2, 4, 7, 4),
                SRGHelper2.partPoseOffset(5, 3, 4));

        SRGHelper2.partDefAddOrReplaceChild(body, "right_leg",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 16, 36),
                        -2, 0, -2, 4, 7, 4),
                SRGHelper2.partPoseOffset(-5, 3, 4));

        // Here the "arm" parts act as front legs: same 4×7×4 box and texture offsets as the rear
        // legs, placed at z -4 instead of 4.
        SRGHelper2.partDefAddOrReplaceChild(body, "left_arm",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 0, 36),
                        -2, 0, -2, 4, 7, 4),
                SRGHelper2.partPoseOffset(5, 3, -4));

        SRGHelper2.partDefAddOrReplaceChild(body, "right_arm",
                SRGHelper2.cubeListBuilderAddBox(
                        SRGHelper2.cubeListBuilderTexOffs(SRGHelper2.cubeListBuilderCreate(), 16, 36),
                        -2, 0, -2, 4, 7, 4),
                SRGHelper2.partPoseOffset(-5, 3, -4));

        return SRGHelper2.layerDefCreate(mesh, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees and become radians; a pitch of 90 gives π/2.
        SRGHelper2.modelPartSetXRot(head, headPitch * ((float) Math.PI / 180F));
        SRGHelper2.modelPartSetYRot(head, netHeadYaw * ((float) Math.PI / 180F));
        // Right leg adds π to the same phase, negating the left's value: with limbSwing 0 and
        // amount 1, left is 1 and right is -1 radian. Amount 0 leaves every limb at rest.
        SRGHelper2.modelPartSetXRot(leftLeg, SRGHelper2.mthCos(limbSwing * 0.6662F) * limbSwingAmount);
        SRGHelper2.modelPartSetXRot(rightLeg, SRGHelper2.mthCos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount);
        // Each arm follows the opposite-side leg's phase at half amplitude, so the left arm moves
        // with the right leg.
        SRGHelper2.modelPartSetXRot(leftArm, SRGHelper2.mthCos(limbSwing * 0.6662F + (float) Math.PI) * 0.5F * limbSwingAmount);
        SRGHelper2.modelPartSetXRot(rightArm, SRGHelper2.mthCos(limbSwing * 0.6662F) * 0.5F * limbSwingAmount);
        // Tail sways on a slower phase (0.4 against 0.6662), at most 0.3 radians times
        // limbSwingAmount.
        SRGHelper2.modelPartSetYRot(tail, SRGHelper2.mthSin(limbSwing * 0.4F) * 0.3F * limbSwingAmount);
        // Idle bob: Y is overwritten every frame to the layer's pivot plus at most 0.15, with one
        // cycle taking about 78.5 ticks.
        SRGHelper2.modelPartSetY(body, bodyY + SRGHelper2.mthSin(ageInTicks * 0.08F) * 0.15F);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                               int packedOverlay, float red, float green, float blue, float alpha) {
        // Body and all named parts hang beneath root, so this one call draws the whole model.
        SRGHelper2.modelPartRender(root, poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
