/*
 * Works on a copied pixel array and returns a new bitmap, leaving the input frame untouched.
 */
package app.core.camera.filter.effects;

import android.graphics.Bitmap;

import j.a.a.a.a.c_2;

/**
 * Mirrors the top-left quarter of the frame into the other three quarters.
 */
public class KaleidoscopeFilter extends c_2 {

    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] src = new int[w * h];
        frame.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Rows past the middle read their mirror row, so for h = 4 rows 0 to 3 read rows 0, 1,
            // 1, 0; columns fold the same way.
            int sy = Math.min(y, h - 1 - y);
            for (int x = 0; x < w; x++) {
                out[y * w + x] = src[sy * w + Math.min(x, w - 1 - x)];
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
