/*
 * Keeps the latest address for each view in the view's tag. Both request and loadBackground check
 * that tag on the main thread before showing a result. request serves cached bitmaps at once.
 * Otherwise it shows the placeholder, fetches and decodes the image on the pool, caches it, then
 * posts it back. Every submitted task is recorded in pending so that stop can cancel them
 * together. display, loadResource and loadBlurred show their image directly and clear the tag, so
 * an older request that is still running no longer replaces it.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import timber.log.Timber;

/**
 * Loads images from URLs (http, https), files (a path or file: URI) and content: URIs on
 * background threads, decodes them with BitmapFactory and shows them in views on the main
 * thread. Decoded bitmaps are kept in a small memory cache keyed by their address. A view
 * remembers the address it was last asked to show, so a late answer for an older address is
 * dropped.
 */
public class ImageLoader {
    /**
     * Used as both the connect and the read timeout, 15 seconds each.
     */
    public static final int CONNECT_TIMEOUT_MS = 15000;

    /**
     * Static, so every ImageLoader instance shares these four threads; further requests wait in
     * the pool's queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The budget is counted in bitmap bytes: a 1000x1000 ARGB_8888 bitmap takes 4,000,000 bytes,
     * so two fit in the 8,388,608 and a third evicts the least recently used.
     */
    public static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Guarded by synchronizing on the list itself. Finished futures stay in it until stop clears
     * it.
     */
    public final List<Future<?>> pending = new ArrayList<>();

    public ImageLoader() {
    }

    public void load(String url, ImageView imageView) {
        loadImage(url, imageView, 0, null);
    }

    public void load(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, null);
    }

    public void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, null);
    }

    /**
     * Shows a drawable resource.
     */
    public void load(int resource, ImageView imageView) {
        loadResource(resource, imageView);
    }

    public void loadResource(int resource, ImageView imageView) {
        if (imageView != null) {
            // Clearing the tag makes any load still running for this view fail its tag check, so
            // it cannot overwrite the resource.
            imageView.setTag(null);
            imageView.setImageResource(resource);
        }
    }

    public void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, null);
    }

    /**
     * The size is the width in pixels the image is decoded down to (0 keeps its own size).
     */
    public void loadImage(String url, int size, ImageView imageView) {
        request(url, imageView, 0, size, false, null);
    }

    public void loadImage(String url, ImageView imageView, int placeholder, ImageLoadListener listener) {
        request(url, imageView, placeholder, 0, false, listener);
    }

    /**
     * The image cropped to a circle.
     */
    public void loadCircular(String url, ImageView imageView) {
        request(url, imageView, 0, 0, true, null);
    }

    /**
     * Shows an already decoded bitmap.
     */
    public void display(Bitmap bitmap, ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows a blurred copy of the bitmap, made by scaling it down to an eighth and back up.
     */
    public void loadBlurred(Bitmap bitmap, ImageView imageView) {
        if (bitmap == null || imageView == null) {
            return;
        }
        Future<?> future = executor.submit(() -> {
            // Each side shrinks to an eighth and is scaled back up with filtering: 800x600 becomes
            // 100x75, then 800x600 again, losing detail. Math.max keeps each side at least 1 pixel
            // for tiny bitmaps.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8),
                    Math.max(1, bitmap.getHeight() / 8), true);
            Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
            // display also clears the tag, so an older request for this view is no longer shown
            // after the blur.
            handler.post(() -> display(blurred, imageView));
        });
        synchronized (this.pending) {
            this.pending.add(future);
        }
    }

    /**
     * The image as the view's background.
     */
    public void loadBackground(String url, View view) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only the address most recently set on this view is applied when a result arrives.
        view.setTag(url);
        Context context = view.getContext().getApplicationContext();
        Future<?> future = executor.submit(() -> {
            try {
                Bitmap bitmap = fetch(context, url, 0);
                handler.post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                    }
                });
            } catch (IOException | RuntimeException ex) {
                // Failures are only logged; the background stays as it was.
                Timber.d("Image %s not loaded: %s", url, ex);
            }
        });
        synchronized (this.pending) {
            this.pending.add(future);
        }
    }

    /**
     * Cancels the loads not yet finished.
     */
    public void stop() {
        synchronized (this.pending) {
            for (Future<?> future : this.pending) {
                // cancel(true) also interrupts tasks that have already started; tasks that have
                // completed are unaffected.
                future.cancel(true);
            }
            this.pending.clear();
        }
    }

    public void request(String url, ImageView imageView, int placeholder, int width, boolean circular, ImageLoadListener listener) {
        if (imageView == null) {
            return;
        }
        // For a null or empty address the tag is cleared, so an earlier load cannot replace the
        // placeholder. The listener hears of the failure at once, on the caller's thread.
        if (TextUtils.isEmpty(url)) {
            imageView.setTag(null);
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            if (listener != null) {
                listener.onImageLoadFailed(new FileNotFoundException("No image address"));
            }
            return;
        }
        // The key tells apart decodings of the same address: "a.png" requested circular at width
        // 200 is cached as "a.png#circle#200".
        String key = url + (circular ? "#circle" : "") + (width > 0 ? "#" + width : "");
        // The tag holds the address, not the key, so the check after loading compares addresses
        // only.
        imageView.setTag(url);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            // On a cache hit the image and the listener call happen synchronously, on the caller's
            // thread.
            imageView.setImageBitmap(cached);
            if (listener != null) {
                listener.onImageLoaded(cached);
            }
            return;
        }
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        Context context = imageView.getContext().getApplicationContext();
        Future<?> future = executor.submit(() -> {
            try {
                Bitmap bitmap = fetch(context, url, width);
                if (circular) {
                    bitmap = toCircle(bitmap);
                }
                // Cached from the worker thread; android.util.LruCache synchronizes its own
                // access.
                cache.put(key, bitmap);
                Bitmap result = bitmap;
                handler.post(() -> {
                    // The view is updated only if it still wants this address, but the listener is
                    // told in either case.
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(result);
                    }
                    if (listener != null) {
                        listener.onImageLoaded(result);
                    }
                });
            } catch (IOException | RuntimeException ex) {
                Timber.d("Image %s not loaded: %s", url, ex);
                if (listener != null) {
                    // The view keeps its placeholder; only the listener hears of the failure, on
                    // the main thread.
                    handler.post(() -> listener.onImageLoadFailed(ex));
                }
            }
        });
        synchronized (this.pending) {
            this.pending.add(future);
        }
    }

    /**
     * Reads and decodes the image; a width above 0 decodes it down by powers of two to at least
     * that width.
     */
    public static Bitmap fetch(Context context, String url, int width) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0) {
            // The first pass reads only the dimensions. decode opens a new connection for each
            // call, so an http image is downloaded twice.
            options.inJustDecodeBounds = true;
            decode(context, url, options);
            int sample = 1;
            // For an image 1600 wide and a width of 300, the sample grows 1, 2, 4 and stops
            // because 1600/8 = 200 < 300, giving a 400-pixel-wide decode.
            while (options.outWidth / (sample * 2) >= width) {
                sample *= 2;
            }
            // Fresh options, so the second pass decodes pixels instead of only the bounds.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = decode(context, url, options);
        // BitmapFactory returns null for data it cannot decode; turning that into IOException
        // sends it down the callers' failure path.
        if (bitmap == null) {
            throw new IOException("Not an image: " + url);
        }
        return bitmap;
    }

    public static Bitmap decode(Context context, String url, BitmapFactory.Options options) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(CONNECT_TIMEOUT_MS);
            // The stream is closed and the connection disconnected even when decoding throws.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                connection.disconnect();
            }
        }
        if (url.startsWith("content:") || url.startsWith("android.resource:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        // Anything else is read from the file system, either as a plain path or as the path of a
        // file: URI.
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap toCircle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Centres the square crop: for 400x300 the size is 300, and the shader shifts left by 50
        // and not at all vertically.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only the circle is painted; the corners of the new ARGB_8888 bitmap stay transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
