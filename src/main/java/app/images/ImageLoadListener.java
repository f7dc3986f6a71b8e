package app.images;

import android.graphics.Bitmap;

/**
 * Told on the main thread when an image the ImageLoader was asked for has been shown, or could
 * not be loaded.
 */
public interface ImageLoadListener {
    void onImageLoaded(Bitmap bitmap);

    void onImageLoadFailed(Throwable throwable);
}
