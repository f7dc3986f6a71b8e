package app.player.surface;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * The surface for 360 video: the picture is drawn larger than the view and panned with the
 * device orientation; reset puts the view back to the middle.
 */
public class TextureVideoSurface extends TextureView implements VideoSurface, TextureView.SurfaceTextureListener {
    /** How far the picture reaches past the view on each side, as a share of the view. */
    public static final float PAN_RANGE = 0.5f;

    public SurfaceCallbacks surfaceListener;
    public TouchableSurface touchListener;
    public Surface surface;
    /** The pan, -1 to 1 on each axis; 0 is the middle. */
    public float panX;
    public float panY;

    public TextureVideoSurface(Context context) {
        super(context);
        setSurfaceTextureListener(this);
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
            return touchListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        applyPan();
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated(surface, height > width);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyPan();
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(width, height, height > width);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** The rotation rates turn the view: about the y axis pans sideways, about the x axis up and down. */
    @Override
    public void onOrientationChanged(float xAxis, float yAxis, float zAxis) {
        panX = Math.max(-1f, Math.min(1f, panX + yAxis / 10f));
        panY = Math.max(-1f, Math.min(1f, panY + xAxis / 10f));
        applyPan();
    }

    @Override
    public void onAccelerationChanged(float xAxis, float yAxis, float zAxis) {
    }

    @Override
    public void onOrientationReset() {
        reset();
    }

    @Override
    public void reset() {
        panX = 0f;
        panY = 0f;
        applyPan();
    }

    public void applyPan() {
        int width = getWidth();
        int height = getHeight();
        Matrix matrix = new Matrix();
        float scale = 1f + 2f * PAN_RANGE;
        matrix.setScale(scale, scale, width / 2f, height / 2f);
        matrix.postTranslate(-panX * PAN_RANGE * width, -panY * PAN_RANGE * height);
        setTransform(matrix);
    }
}
