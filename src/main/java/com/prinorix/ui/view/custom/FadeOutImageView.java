/*
 * Draws the image into an offscreen layer, then masks the bottom fadeFraction of its height with a
 * black-to-transparent gradient. As a result, only the image's own pixels fade, and whatever is
 * behind the view shows through.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose lower part fades out to transparent, so a background image melts into the
 * screen under it.
 */
public class FadeOutImageView extends ImageView {

    /** Share of the height, from the bottom, that fades. */
    public float fadeFraction = 0.4f;
    /**
     * Its shader is replaced on each draw to match the current height.
     */
    public final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FadeOutImageView(Context context) {
        super(context);
        init();
    }

    public FadeOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // DST_IN keeps the image only where the mask is opaque, scaled by the mask's alpha.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no size there is nothing to mask, so no layer is made.
        if (width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        // The layer keeps the mask from erasing content drawn earlier on the canvas.
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        // For a height of 500 and a fraction of 0.4, fading starts at y = 300 and reaches full
        // transparency at 500.
        float start = height * (1f - fadeFraction);
        fadePaint.setShader(new LinearGradient(0, start, 0, height, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, start, width, height, fadePaint);
        // Restoring merges the masked layer back onto the canvas.
        canvas.restoreToCount(save);
    }
}
