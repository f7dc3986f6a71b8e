package app.core.camera.filter;

import android.graphics.Bitmap;

import j.a.a.a.a.c_2;

/**
 * Draws the frame as square blocks of {@link #pixel} frame pixels, each the colour of its corner.
 * Set pixel, then pass it to the uniform at {@link #pixelLocation}.
 */
public class PixellateFilter extends c_2 {

    public int pixelLocation = 1;
    public float pixel = 1f;

    @Override
    public Bitmap a(Bitmap frame) {
        int block = Math.max(1, Math.round(pixel));
        int w = frame.getWidth();
        int h = frame.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(frame, Math.max(1, w / block), Math.max(1, h / block), false);
        return Bitmap.createScaledBitmap(small, w, h, false);
    }
}
