// Stand-in for XPopup (com.lxj.xpopup): blurs a bitmap (a box blur in place of the library's RenderScript blur).
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    public static Bitmap renderScriptBlur(Context context, Bitmap source, float radius, boolean recycleOriginal) {
        int w = source.getWidth(), h = source.getHeight(), r = Math.max(1, (int) radius);
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(px, tmp, w, h, r, 1, w);
        blurPass(tmp, px, h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        if (recycleOriginal) {
            source.recycle();
        }
        return out;
    }

    /** One box-blur pass along lines of length n (step), lines advancing by lineStep. */
    private static void blurPass(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, c = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++, c++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[base + i * step] = (a / c) << 24 | (red / c) << 16 | (g / c) << 8 | (b / c);
            }
        }
    }
}
