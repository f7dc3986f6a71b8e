/*
 * Reads the device's external video collection, newest modification first, and converts each row
 * into a MediaAttachment built with true. The list is posted through loader.handler in a
 * ListPostRunnable.
 */
package app.ui.handlers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Objects;

import app.content.model.media.MediaAttachment;

import timber.log.Timber;

public final class VideoScanRunnable implements Runnable {
    public final MediaStoreLoader.ListCallback callback;
    public final Context context;
    public final MediaStoreLoader loader;

    public VideoScanRunnable(MediaStoreLoader loader, Context context, MediaStoreLoader.ListCallback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaStoreLoader loader = this.loader;
        Context context = this.context;
        MediaStoreLoader.ListCallback callback = this.callback;
        // Fails with NullPointerException before querying if loader is null, because its handler
        // is needed for delivery.
        Objects.requireNonNull(loader);
        Timber.d("Thread: %s", Thread.currentThread().getName());
        ArrayList arrayList = new ArrayList();
        // Unlike the image scan, no orientation column is requested.
        String[] strArr = {"_data", "_id", "width", "height"};
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "date_modified DESC");
        // If the resolver returns no cursor, the loop is skipped and an empty list is still
        // delivered.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    do {
                        MediaAttachment item = new MediaAttachment(true);
                        // GetColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // missing; the finally block still closes the cursor.
                        item.setId(query.getLong(query.getColumnIndexOrThrow("_id")));
                        item.setPath(query.getString(query.getColumnIndexOrThrow("_data")));
                        item.setWidth(query.getInt(query.getColumnIndexOrThrow("width")));
                        item.setHeight(query.getInt(query.getColumnIndexOrThrow("height")));
                        arrayList.add(item);
                    } while (query.moveToNext());
                }
            } finally {
                query.close();
            }
        }
        loader.handler.post(new ListPostRunnable(callback, arrayList));
    }
}
