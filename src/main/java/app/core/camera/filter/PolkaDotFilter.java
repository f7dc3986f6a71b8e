package app.core.camera.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import j.a.a.a.a.c_2;

/**
 * Draws the frame as round dots on black, one per cell; the cell is {@link #fractionalWidth} of the
 * frame width and the dot takes the colour at the cell's centre.
 */
public class PolkaDotFilter extends c_2 {

    public int fractionalWidthLocation = 1;
    public float fractionalWidth = 0.05f;

    @Override
    public Bitmap a(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        float cell = Math.max(2f, fractionalWidth * w);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (float y = 0; y < h; y += cell) {
            for (float x = 0; x < w; x += cell) {
                int cx = (int) Math.min(w - 1, x + cell / 2);
                int cy = (int) Math.min(h - 1, y + cell / 2);
                paint.setColor(frame.getPixel(cx, cy));
                // Dots fill 90% of the cell.
                canvas.drawCircle(x + cell / 2, y + cell / 2, cell * 0.45f, paint);
            }
        }
        return out;
    }
}
