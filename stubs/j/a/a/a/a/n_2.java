// Stands in for the Sobel edge-detection filter of the camera GPU filter library (j.a.a.a.a, can't
// be had): white edges on black.
package j.a.a.a.a;

import android.graphics.Bitmap;

public class n_2 extends c_2 {
    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] mag = edges(frame);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            out[i] = 0xff000000 | (mag[i] << 16) | (mag[i] << 8) | mag[i];
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
