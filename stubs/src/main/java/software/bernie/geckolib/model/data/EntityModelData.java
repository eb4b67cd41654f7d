// Stand-in for GeckoLib's EntityModelData: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.model.data;

/** Head angles of the entity being rendered, in degrees. */
public record EntityModelData(float netHeadYaw, float headPitch) {}
