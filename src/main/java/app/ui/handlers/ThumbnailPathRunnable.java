/*
 * Looks up the thumbnail path for one image id through loader.getThumbnailPath. If the path is
 * empty, it asks the system for the thumbnail and looks again. The path is then posted to the
 * callback through loader.handler.
 */
package app.ui.handlers;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

public final class ThumbnailPathRunnable implements Runnable {
    public final MediaStoreLoader.PathCallback callback;
    public final Context context;
    public final long id;
    public final MediaStoreLoader loader;

    public ThumbnailPathRunnable(MediaStoreLoader loader, Context context, long id, MediaStoreLoader.PathCallback callback) {
        this.loader = loader;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaStoreLoader loader = this.loader;
        Context context = this.context;
        long id = this.id;
        MediaStoreLoader.PathCallback callback = this.callback;
        String path = loader.getThumbnailPath(context, id);
        if (TextUtils.isEmpty(path)) {
            // Requesting the thumbnail makes the system generate it, so look the path up again
            MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, 1, null);
            path = loader.getThumbnailPath(context, id);
        }
        // With a null callback both lookups still run, but no result is posted.
        if (callback != null) {
            // Path is reassigned above, so it is copied into a final local that the lambda can
            // capture.
            String loadedPath = path;
            loader.handler.post(() -> callback.onPathLoaded(loadedPath));
        }
    }
}
