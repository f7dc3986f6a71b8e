/*
 * Wraps a SurfaceView that registers itself as its own holder callback in the constructor, keeps
 * the holder's Surface from surfaceCreated until surfaceDestroyed, and reports each surface event
 * to the SurfaceCallbacks listener with a portrait flag that is true only when height exceeds
 * width. Touches go to the touch listener when one is set. The orientation, acceleration and reset
 * calls do nothing, so the flat picture never pans.
 */
package app.player.surface;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * The surface for flat video. Orientation readings do not apply to it.
 */
public class SurfaceVideoSurface extends SurfaceView implements VideoSurface, SurfaceHolder.Callback {
    public SurfaceCallbacks surfaceListener;
    public TouchableSurface touchListener;
    public Surface surface;

    public SurfaceVideoSurface(Context context) {
        super(context);
        // Surface events can arrive before setSurfaceListener; an event seen while surfaceListener
        // is null is not replayed later, though getSurface() still returns the cached surface.
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void setSurfaceListener(SurfaceCallbacks callbacks) {
        this.surfaceListener = callbacks;
    }

    @Override
    public void setSingleTouchListener(TouchableSurface listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // With a touch listener set, its return value alone decides whether the event is
            // consumed, and the SurfaceView's default handling is skipped.
            return touchListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
        if (surfaceListener != null) {
            // Uses the view's own size at creation, e.g. 1080 wide by 1920 high gives true; a
            // square or still unmeasured 0 by 0 view gives false.
            surfaceListener.onSurfaceCreated(surface, getHeight() > getWidth());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceListener != null) {
            // Here the flag comes from the new size the holder reports, not from the view's
            // getWidth and getHeight.
            surfaceListener.onSurfaceChanged(width, height, height > width);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The listener is told first, so during its teardown getSurface() still returns the old
        // surface.
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
        // The surface is only dropped, not released; getSurface() returns null until the next
        // surfaceCreated.
        surface = null;
    }

    @Override
    public void onOrientationChanged(float xAxis, float yAxis, float zAxis) {
    }

    @Override
    public void onAccelerationChanged(float xAxis, float yAxis, float zAxis) {
    }

    @Override
    public void onOrientationReset() {
    }

    @Override
    public void reset() {
    }
}
