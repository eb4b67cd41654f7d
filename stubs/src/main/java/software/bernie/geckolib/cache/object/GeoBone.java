// Stand-in for GeckoLib's GeoBone: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.cache.object;

/** One bone of a geo model: rotation in radians and scale, as a model's custom animation sets them. */
public class GeoBone {
    private float rotX, rotY;
    private float scaleX = 1f;

    public GeoBone(String name) {
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /** Only the X scale is read back; Y and Z are taken and dropped. */
    public void setScaleY(float scaleY) {
    }

    public void setScaleZ(float scaleZ) {
    }
}
