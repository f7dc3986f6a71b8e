// Stands in for the base image filter of the camera GPU filter library (j.a.a.a.a, can't be had):
// instead of a shader it draws a frame bitmap with android.graphics; k sets a float uniform.
package j.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    /** Float uniforms by location, as set with k. */
    public final Map<Integer, Float> uniforms = new HashMap<>();

    /** Sets the float uniform at the location. */
    public void k(int location, float value) {
        uniforms.put(location, value);
    }

    /** Draws the frame through the filter; the plain filter returns it unchanged. */
    public Bitmap a(Bitmap frame) {
        return frame;
    }

    /** Draws the frame through a colour matrix into a new bitmap. */
    public static Bitmap matrix(Bitmap frame, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(frame, 0, 0, paint);
        return out;
    }

    /** Sobel gradient magnitude (0..255) of the frame's luminance, one value per pixel. */
    public static int[] edges(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        int[] lum = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            lum[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
        }
        int[] mag = new int[w * h];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int gx = lum[i - w + 1] + 2 * lum[i + 1] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - 1] - lum[i + w - 1];
                int gy = lum[i + w - 1] + 2 * lum[i + w] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - w] - lum[i - w + 1];
                mag[i] = Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
            }
        }
        return mag;
    }
}
