// Stands in for the sketch filter of the camera GPU filter library (j.a.a.a.a, can't be had): dark
// edges on white.
package j.a.a.a.a;

import android.graphics.Bitmap;

public class l_2 extends c_2 {
    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] mag = edges(frame);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            int v = 255 - mag[i];
            out[i] = 0xff000000 | (v << 16) | (v << 8) | v;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
