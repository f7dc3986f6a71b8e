/*
 * Builds a new same-size ARGB bitmap on white, stepping a square grid over the frame and drawing
 * one black dot per cell from a single sampled pixel.
 */
package app.core.camera.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import j.a.a.a.a.c_2;

/**
 * Draws the frame as a black-on-white halftone: one dot per cell of {@link #fractionalWidth} of the
 * frame width, larger where the cell's centre is darker.
 */
public class HalftoneFilter extends c_2 {

    public int fractionalWidthLocation = 1;
    public float fractionalWidth = 0.01f;

    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        // Cells are at least 2 px; 0.01 of a 640 px wide frame gives 6.4 px cells.
        float cell = Math.max(2f, fractionalWidth * w);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        for (float y = 0; y < h; y += cell) {
            for (float x = 0; x < w; x += cell) {
                int c = frame.getPixel((int) Math.min(w - 1, x + cell / 2), (int) Math.min(h - 1, y + cell / 2));
                // Rec. 709 luma weights, scaled to the range 0 to 1.
                float luminance = (Color.red(c) * 0.2125f + Color.green(c) * 0.7154f + Color.blue(c) * 0.0721f) / 255f;
                // Pure black gives a radius of half a cell; luminance 0.5 in a 6.4 px cell gives
                // 1.6 px, and radii of 0.3 px or less draw nothing, leaving near-white areas
                // blank.
                float radius = (1f - luminance) * cell * 0.5f;
                if (radius > 0.3f) {
                    canvas.drawCircle(x + cell / 2, y + cell / 2, radius, paint);
                }
            }
        }
        return out;
    }
}
