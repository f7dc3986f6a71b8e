// Stand-in for eightbitlab.com.blurview.BlurView (third-party AAR, not on the class path): a
// FrameLayout that paints its overlay color under its children instead of a live blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private int overlayColor;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        super.dispatchDraw(canvas);
    }
}
