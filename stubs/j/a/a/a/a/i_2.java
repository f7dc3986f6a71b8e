// Stands in for the greyscale filter of the camera GPU filter library (j.a.a.a.a, can't be had).
package j.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class i_2 extends c_2 {
    @Override
    public Bitmap a(Bitmap frame) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return matrix(frame, m);
    }
}
