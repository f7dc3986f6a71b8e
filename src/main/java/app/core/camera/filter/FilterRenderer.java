package app.core.camera.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import j.a.a.a.a.c_2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws the camera preview frames through the camera filters on its own thread: every filter
 * cell's surface with that cell's filter, and the main preview surface with the selected filter.
 * Surfaces and filters are keyed by the cell's SurfaceHolder hash; the tasks that change them
 * (AddSurfaceTask, SetFilterTask, ReleaseSurfaceTask, SelectFilterTask) are posted to
 * {@link #handler}, so all state is touched on the render thread only.
 */
public class FilterRenderer implements Camera.PreviewCallback {

    public final HandlerThread thread;
    public final Handler handler;
    public final Map<Integer, Surface> surfaces = new HashMap<>();
    public final Map<Integer, c_2> filters = new HashMap<>();
    public c_2 selectedFilter = new c_2();
    public Surface previewSurface;
    /** Clockwise degrees the camera frames are turned by before drawing. */
    public volatile int rotation;
    /** Set while a frame waits to be drawn; frames arriving meanwhile are dropped. */
    public volatile boolean frameQueued;

    public FilterRenderer() {
        thread = new HandlerThread("FilterRenderer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void addSurface(int key, Surface surface) {
        surfaces.put(key, surface);
    }

    public void setFilter(int key, c_2 filter) {
        filters.put(key, filter);
    }

    public void releaseSurface(int key) {
        surfaces.remove(key);
        filters.remove(key);
    }

    public void selectFilter(c_2 filter) {
        selectedFilter = filter;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || frameQueued) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        frameQueued = true;
        handler.post(() -> {
            try {
                drawFrame(data, width, height);
            } finally {
                frameQueued = false;
            }
        });
    }

    /** Decodes an NV21 preview frame and draws it on every surface through its filter. */
    public void drawFrame(byte[] nv21, int width, int height) {
        Bitmap frame = decode(nv21, width, height);
        if (frame == null) {
            return;
        }
        if (previewSurface != null) {
            draw(previewSurface, selectedFilter.a(frame));
        }
        if (!surfaces.isEmpty()) {
            // The cells are small, so they get a quarter-size frame.
            Bitmap small = Bitmap.createScaledBitmap(frame, Math.max(1, frame.getWidth() / 4),
                    Math.max(1, frame.getHeight() / 4), true);
            for (Map.Entry<Integer, Surface> entry : surfaces.entrySet()) {
                c_2 filter = filters.get(entry.getKey());
                draw(entry.getValue(), filter != null ? filter.a(small) : small);
            }
        }
    }

    public Bitmap decode(byte[] nv21, int width, int height) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 80, jpeg)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        byte[] bytes = jpeg.toByteArray();
        Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (frame != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        return frame;
    }

    /** Draws the bitmap over the whole surface, centre-cropped. */
    public void draw(Surface surface, Bitmap bitmap) {
        if (surface == null || !surface.isValid()) {
            return;
        }
        Canvas canvas;
        try {
            canvas = surface.lockCanvas(null);
        } catch (RuntimeException e) {
            return;
        }
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK);
            float scale = Math.max((float) canvas.getWidth() / bitmap.getWidth(),
                    (float) canvas.getHeight() / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2f,
                    (canvas.getHeight() - bitmap.getHeight() * scale) / 2f);
            canvas.drawBitmap(bitmap, matrix, null);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    /** Forgets all surfaces and stops the render thread once the queued tasks have run. */
    public void release() {
        handler.post(() -> {
            surfaces.clear();
            filters.clear();
            previewSurface = null;
        });
        thread.quitSafely();
    }
}
