package app.core.camera.filter;

import android.graphics.Bitmap;

import j.a.a.a.a.c_2;

/**
 * Stretches the middle of the frame outwards, squeezing the edges, the same way along both axes.
 */
public class StretchFilter extends c_2 {

    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] mapX = map(w);
        int[] mapY = map(h);
        int[] src = new int[w * h];
        frame.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = mapY[y] * w;
            for (int x = 0; x < w; x++) {
                out[y * w + x] = src[row + mapX[x]];
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** For each output position along an axis of the given size, the source position it samples. */
    public static int[] map(int size) {
        int[] map = new int[size];
        for (int i = 0; i < size; i++) {
            float n = 2f * (i + 0.5f) / size - 1f;
            float a = Math.abs(n);
            float t = Math.max(0f, Math.min(1f, (a - 0.25f) / 0.25f));
            float smooth = t * t * (3f - 2f * t);
            a = 0.5f * a + 0.5f * smooth * a;
            float src = (Math.signum(n) * a + 1f) / 2f * size;
            map[i] = Math.max(0, Math.min(size - 1, (int) src));
        }
        return map;
    }
}
