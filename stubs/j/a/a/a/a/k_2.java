// Stands in for the sepia filter of the camera GPU filter library (j.a.a.a.a, can't be had).
package j.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class k_2 extends c_2 {
    @Override
    public Bitmap a(Bitmap frame) {
        return matrix(frame, new ColorMatrix(new float[]{
                0.3588f, 0.7044f, 0.1368f, 0, 0,
                0.2990f, 0.5870f, 0.1140f, 0, 0,
                0.2392f, 0.4696f, 0.0912f, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
