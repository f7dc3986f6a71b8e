/*
 * Fits one line of text to the view's width by stepping its size down 1 sp at a time from
 * maxSpValue. The fit is redone when the width changes, when the text changes and when a new
 * maximum is set.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text view that shrinks its text until it fits its width, from the largest size
 * (setMaxSpValue, in sp) down to the smallest.
 */
public class AutoResizeTextView extends TextView {

    /**
     * The loop stops once the size is no longer above this value, even if the text still does not
     * fit.
     */
    public static final float MIN_SP = 8f;

    public float maxSpValue;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        // The starting maximum is the text size from the layout, converted from pixels to sp.
        maxSpValue = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public void setMaxSpValue(float maxSpValue) {
        this.maxSpValue = maxSpValue;
        resizeText(getWidth());
    }

    public void resizeText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing happens until onSizeChanged reports a width.
        if (available <= 0 || maxSpValue <= 0) {
            return;
        }
        CharSequence text = getText();
        float size = maxSpValue;
        // Measuring uses a copy of the paint, so trial sizes never touch the view's own paint.
        android.text.TextPaint paint = new android.text.TextPaint(getPaint());
        float density = getResources().getDisplayMetrics().scaledDensity;
        while (size > MIN_SP) {
            paint.setTextSize(size * density);
            if (paint.measureText(text, 0, text.length()) <= available) {
                break;
            }
            // For example, with a maximum of 20 where the text fits only at 17, the sizes tried
            // are 20, 19, 18 and 17, and 17 is set. If nothing fits, the loop ends at 8.
            size -= 1f;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            resizeText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth());
    }
}
