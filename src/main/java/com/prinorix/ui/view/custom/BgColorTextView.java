/*
 * Draws a colored band behind the text, then a bottom line two density-independent pixels tall,
 * then the text itself. Both colors are read from the public fields at draw time, and setting
 * those fields does not redraw the view by itself.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view on a band of backgroundColor, with a line of foregroundPaint's color along the
 * band's bottom edge.
 */
public class BgColorTextView extends TextView {

    public int backgroundColor = Color.TRANSPARENT;
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BgColorTextView(Context context) {
        super(context);
        init();
    }

    public BgColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        foregroundPaint.setColor(Color.TRANSPARENT);
        foregroundPaint.setStyle(Paint.Style.FILL);
        // Makes sure onDraw runs, so the band and the line are painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        backgroundPaint.setColor(backgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // The line is 2 dp tall: at a density of 3 it covers the bottom 6 px.
        float line = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(0, getHeight() - line, getWidth(), getHeight(), foregroundPaint);
        // Called last, so the text sits on top of the band and the line.
        super.onDraw(canvas);
    }
}
