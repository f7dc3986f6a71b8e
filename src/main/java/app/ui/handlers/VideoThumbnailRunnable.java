/*
 * Produces a thumbnail for one video id, checking the cache first. An existing cache file is
 * reused as is. Otherwise the video path comes from MediaStoreLoader.getVideoPath, a mini
 * thumbnail is tried, then a frame from MediaMetadataRetriever, and any bitmap is written at JPEG
 * quality 90. The resulting path, or null when no bitmap was made or written, is posted through
 * the loader's handler.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Makes a thumbnail for a device video and hands its file path to the callback on the loader's
 * handler thread. The frame is written as a JPEG into the app cache, named after the video id.
 */
public final class VideoThumbnailRunnable implements Runnable {
    public final MediaStoreLoader.PathCallback callback;
    public final Context context;
    public final long id;
    public final MediaStoreLoader loader;

    public VideoThumbnailRunnable(MediaStoreLoader loader, Context context, long id, MediaStoreLoader.PathCallback callback) {
        this.loader = loader;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        File file = new File(this.context.getCacheDir(), "video_thumb_" + this.id + ".jpg");
        // Any existing file counts as done; it is not checked or made again.
        String path = file.exists() ? file.getAbsolutePath() : null;
        if (path == null) {
            String videoPath = this.loader.getVideoPath(this.context, this.id);
            Bitmap bitmap = null;
            // A null or empty path skips both attempts, so bitmap and path stay null.
            if (!TextUtils.isEmpty(videoPath)) {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap == null) {
                    // Some files give no thumbnail: take the first frame instead
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        bitmap = retriever.getFrameAtTime();
                    } catch (RuntimeException ex) {
                        Timber.d("No frame for %s", videoPath);
                    } finally {
                        try {
                            // Release has its own try, so a failure there cannot stop a bitmap
                            // already read from being written.
                            retriever.release();
                        } catch (IOException | RuntimeException ignored) {
                        }
                    }
                }
            }
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    path = file.getAbsolutePath();
                } catch (IOException ex) {
                    Timber.d("Can't write thumbnail %s", file);
                }
            }
        }
        if (this.callback != null) {
            String loadedPath = path;
            MediaStoreLoader.PathCallback pathCallback = this.callback;
            // Posted even when path is null, so a callback that is set hears back once per run.
            this.loader.handler.post(() -> pathCallback.onPathLoaded(loadedPath));
        }
    }
}
