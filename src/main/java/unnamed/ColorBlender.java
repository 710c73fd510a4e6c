/*
 * Linearly blends two packed ARGB colors channel by channel.
 */
package unnamed;

public class ColorBlender {
    public static int blendColors(float fraction, int colorFrom, int colorTo) {
        int a0 = colorFrom >> 24 & 255;
        int r0 = colorFrom >> 16 & 255;
        int g0 = colorFrom >> 8 & 255;
        int b0 = colorFrom & 255;
        int af = colorTo >> 24 & 255;
        int rf = colorTo >> 16 & 255;
        int gf = colorTo >> 8 & 255;
        int bf = colorTo & 255;
        // Each channel is start + (end - start) * fraction, truncated, e.g. red 0 to 255 at 0.5
        // gives 127; addition binds tighter than shift, so each whole sum is shifted into place.
        return a0 + (int) ((af - a0) * fraction) << 24 | r0 + (int) ((rf - r0) * fraction) << 16 | g0 + (int) ((gf - g0) * fraction) << 8 | b0 + (int) (fraction * (bf - b0));
    }
}
