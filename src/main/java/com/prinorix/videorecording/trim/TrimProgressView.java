package com.prinorix.videorecording.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.trim.ui.TrimLayoutListener;

import java.util.List;

/**
 * The trim range selector: a strip of thumbnails (the track) with a min and a max handle the user
 * drags to choose the range, and a middle handle that follows playback. Values are milliseconds of
 * the video, handle positions are pixels along the track. The handles are built by
 * {@link TrimLayoutListener} on the first layout pass, when the track has its width.
 */
public class TrimProgressView extends FrameLayout {

    public enum HandleType { MIN, MIDDLE, MAX }

    public enum HandleVisibility { VISIBLE, HIDDEN }

    /** A handle at a pixel position of the track, drawn with the bitmap for its state. */
    public class Handle {
        public final HandleType type;
        public int position;
        public final Bitmap normal, pressed, disabled;
        public boolean isPressed;
        public HandleVisibility visibility = HandleVisibility.VISIBLE;

        public Handle(HandleType type, int position, int normalRes, int pressedRes, int disabledRes) {
            this.type = type;
            this.position = position;
            normal = BitmapFactory.decodeResource(getResources(), normalRes);
            pressed = BitmapFactory.decodeResource(getResources(), pressedRes);
            disabled = BitmapFactory.decodeResource(getResources(), disabledRes);
            invalidate();
        }

        public Bitmap bitmap() {
            if (playing && type != HandleType.MIDDLE) return disabled;
            return isPressed ? pressed : normal;
        }
    }

    /** The thumbnail strip. */
    public final LinearLayout trackView;
    public Handle minHandle, middleHandle, maxHandle;
    /** Length of the video, in ms. */
    public int duration;
    public boolean playing;
    public Handle dragged;
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint();

    public TrimProgressView(Context context) {
        this(context, null);
    }

    public TrimProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        trackView = new LinearLayout(context);
        trackView.setOrientation(LinearLayout.HORIZONTAL);
        addView(trackView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        getViewTreeObserver().addOnGlobalLayoutListener(new TrimLayoutListener(this));
    }

    /** Fills the track with the thumbnails, side by side, cropped at the track's right edge. */
    public void setThumbnails(List<Bitmap> thumbnails) {
        trackView.removeAllViews();
        for (Bitmap bitmap : thumbnails) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(bitmap);
            trackView.addView(image, new LinearLayout.LayoutParams(bitmap.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public int getMinValue() {
        return toValue(minHandle);
    }

    public int getMaxValue() {
        // Before layout there is no max handle; the whole video is selected.
        return maxHandle == null ? duration : toValue(maxHandle);
    }

    /** Moves the middle handle to the given time, in ms. */
    public void setMiddle(int value) {
        if (middleHandle == null) return;
        middleHandle.position = toPosition(value);
        invalidate();
    }

    /** While playing the middle handle shows and the range can't be changed. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (middleHandle != null) {
            middleHandle.visibility = playing ? HandleVisibility.VISIBLE : HandleVisibility.HIDDEN;
        }
        invalidate();
    }

    public int toValue(Handle handle) {
        int width = trackView.getWidth();
        if (handle == null || width == 0) return 0;
        return (int) ((long) handle.position * duration / width);
    }

    public int toPosition(int value) {
        if (duration == 0) return 0;
        return (int) ((long) value * trackView.getWidth() / duration);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (minHandle == null || maxHandle == null) return;
        int height = getHeight();
        // The parts outside the range are shaded, the range is framed.
        canvas.drawRect(0, 0, minHandle.position, height, shadePaint);
        canvas.drawRect(maxHandle.position, 0, getWidth(), height, shadePaint);
        canvas.drawRect(minHandle.position, 0, maxHandle.position, height, framePaint);
        drawHandle(canvas, minHandle);
        drawHandle(canvas, maxHandle);
        if (middleHandle != null && middleHandle.visibility == HandleVisibility.VISIBLE) {
            drawHandle(canvas, middleHandle);
        }
    }

    public void drawHandle(Canvas canvas, Handle handle) {
        Bitmap bitmap = handle.bitmap();
        if (bitmap == null) return;
        float left;
        if (handle.type == HandleType.MIN) left = handle.position - bitmap.getWidth();
        else if (handle.type == HandleType.MAX) left = handle.position;
        else left = handle.position - bitmap.getWidth() / 2f;
        left = Math.max(0, Math.min(getWidth() - bitmap.getWidth(), left));
        canvas.drawBitmap(bitmap, left, (getHeight() - bitmap.getHeight()) / 2f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playing || minHandle == null || maxHandle == null) return false;
        int x = (int) event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle is taken.
                dragged = Math.abs(x - minHandle.position) <= Math.abs(x - maxHandle.position) ? minHandle : maxHandle;
                dragged.isPressed = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (dragged == minHandle) {
                    minHandle.position = Math.max(0, Math.min(x, maxHandle.position - 1));
                } else if (dragged == maxHandle) {
                    maxHandle.position = Math.min(trackView.getWidth(), Math.max(x, minHandle.position + 1));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) dragged.isPressed = false;
                dragged = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
