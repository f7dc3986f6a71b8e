// Stands in for the colour-invert filter of the camera GPU filter library (j.a.a.a.a, can't be had).
package j.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class b extends c_2 {
    @Override
    public Bitmap a(Bitmap frame) {
        return matrix(frame, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }
}
