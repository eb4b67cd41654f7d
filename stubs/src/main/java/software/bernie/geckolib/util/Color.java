// Stand-in for GeckoLib's Color: only what InGen Genes calls (stubs/, see README).
package software.bernie.geckolib.util;

/** A packed 0xAARRGGBB render colour. */
public record Color(int argb) {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    public static Color ofARGB(int alpha, int red, int green, int blue) {
        return new Color((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }

    public int getAlpha() {
        return argb >>> 24;
    }

    public int getColor() {
        return argb;
    }
}
