// Stands in for the toon filter of the camera GPU filter library (j.a.a.a.a, can't be had):
// colours quantised to a few levels, strong edges drawn black.
package j.a.a.a.a;

import android.graphics.Bitmap;

public class m_2 extends c_2 {
    private static final float THRESHOLD = 0.2f;
    private static final float LEVELS = 10f;

    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        int[] mag = edges(frame);
        float step = 255f / LEVELS;
        for (int i = 0; i < px.length; i++) {
            if (mag[i] > THRESHOLD * 255) {
                px[i] = 0xff000000;
                continue;
            }
            int c = px[i];
            int r = (int) (Math.floor(((c >> 16) & 0xff) / step + 0.5f) * step);
            int g = (int) (Math.floor(((c >> 8) & 0xff) / step + 0.5f) * step);
            int bl = (int) (Math.floor((c & 0xff) / step + 0.5f) * step);
            px[i] = 0xff000000 | (Math.min(255, r) << 16) | (Math.min(255, g) << 8) | Math.min(255, bl);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
