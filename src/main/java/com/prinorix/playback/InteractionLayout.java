package com.prinorix.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import e.e.k.cue.InteractionCue;

import h.a.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the video and marks the areas of the current interaction cue's items. The item
 * bounds are fractions of the layout; a tap inside one hands that item to the layout listener.
 */
public class InteractionLayout extends FrameLayout {
    /** The items of the current interaction cue; InteractionLayoutHandler fills it. */
    public final List<InteractionCue> items = new ArrayList<>();
    /** The same list, as the key handling of the video screen reads it. */
    public final List<InteractionCue> cues = items;
    public s<OnCueActionListener> layoutListener = (s<OnCueActionListener>) s.b;
    /** Gets the item chosen with the left and right keys. */
    public s<Object> cueListener = (s<Object>) s.b;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InteractionLayout(Context context) {
        this(context, null);
    }

    public InteractionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
    }

    /** Recomputes the item areas for the current size and redraws. */
    public void refresh() {
        int width = getWidth();
        int height = getHeight();
        for (InteractionCue cue : items) {
            InteractionCue.Bounds bounds = cue.getRect();
            RectF rect = cue.getDrawRect();
            if (bounds == null) {
                rect.setEmpty();
            } else {
                rect.set(bounds.getLeft() * width, bounds.getTop() * height,
                        bounds.getRight() * width, bounds.getBottom() * height);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (InteractionCue cue : items) {
            canvas.drawRect(cue.getDrawRect(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return !items.isEmpty();
        }
        for (InteractionCue cue : items) {
            if (cue.getDrawRect().contains(event.getX(), event.getY())) {
                OnCueActionListener listener = layoutListener.a;
                if (listener != null) {
                    listener.onCueAction(cue);
                }
                return true;
            }
        }
        return false;
    }

    public interface OnCueActionListener {
        void onCueAction(InteractionCue cue);
    }
}
