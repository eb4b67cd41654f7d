// Stand-in for Minecraft 1.21.1's FastColor: only what InGen Genes calls (stubs/, see README).
package net.minecraft.util;

/** Packed colour helpers. */
public class FastColor {
    private FastColor() {}

    /** 0xAARRGGBB colours. */
    public static final class ARGB32 {
        private ARGB32() {}

        public static int red(int argb) {
            return argb >> 16 & 0xFF;
        }

        public static int green(int argb) {
            return argb >> 8 & 0xFF;
        }

        public static int blue(int argb) {
            return argb & 0xFF;
        }

        /** Packs four 0..255 channels. */
        public static int color(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }

        /** The same colour with alpha 255. */
        public static int opaque(int argb) {
            return argb | 0xFF000000;
        }
    }
}
