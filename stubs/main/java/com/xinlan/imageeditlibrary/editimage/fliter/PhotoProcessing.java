/** Stand-in for the image-editing library's native PhotoProcessing: simple colour filters in Java. */
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    /**
     * Applies filter n (index into R.array.filters) and returns a new bitmap;
     * 0 (原图) or an unknown index returns src itself.
     */
    public static Bitmap filterPhoto(Bitmap src, int n) {
        if (src == null || n <= 0 || n > 5) return src;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int p = px[i], r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            int nr, ng, nb;
            switch (n) {
                case 1: // 黑白
                    nr = ng = nb = (r * 299 + g * 587 + b * 114) / 1000;
                    break;
                case 2: // 反色
                    nr = 255 - r; ng = 255 - g; nb = 255 - b;
                    break;
                case 3: // 怀旧
                    nr = (r * 393 + g * 769 + b * 189) / 1000;
                    ng = (r * 349 + g * 686 + b * 168) / 1000;
                    nb = (r * 272 + g * 534 + b * 131) / 1000;
                    break;
                case 4: // 暖色
                    nr = r + 30; ng = g + 10; nb = b - 20;
                    break;
                default: // 冷色
                    nr = r - 20; ng = g + 10; nb = b + 30;
            }
            px[i] = (p & 0xff000000) | (clamp(nr) << 16) | (clamp(ng) << 8) | clamp(nb);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }
}
