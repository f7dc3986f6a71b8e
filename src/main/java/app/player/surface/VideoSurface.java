package app.player.surface;

import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import app.core.vr.orientation.OrientationController;
import app.player.OrientationSensors;

/**
 * The view the player draws into: a SurfaceView for flat video, a TextureView for 360 video. It
 * tells its SurfaceCallbacks when the surface comes and goes, passes single taps to its
 * TouchableSurface, and turns with the orientation readings.
 */
public interface VideoSurface extends OrientationSensors.OrientationController, OrientationController {
    View getView();

    /** The current surface, or null while there is none. */
    Surface getSurface();

    void setSurfaceListener(SurfaceCallbacks callbacks);

    void setSingleTouchListener(TouchableSurface listener);

    interface SurfaceCallbacks {
        void onSurfaceChanged(int width, int height, boolean isPortrait);

        void onSurfaceCreated(Surface surface, boolean isPortrait);

        void onSurfaceDestroyed();
    }

    /** Gets the taps on the surface (the PlayerView, which toggles its controls). */
    interface TouchableSurface {
        boolean onTouchEvent(MotionEvent ev);
    }
}
