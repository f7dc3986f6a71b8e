/*
 * Scans the device's external image collection, newest modification first, and turns each row into
 * a MediaAttachment. The resulting list is posted through loader.handler, wrapped with the
 * callback in a ListDispatchRunnable. The scan runs on whatever thread calls run, which the log
 * line records.
 */
package app.ui.handlers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Objects;

import app.content.model.media.MediaAttachment;

import timber.log.Timber;

public final class ImageScanRunnable implements Runnable {
    public final MediaStoreLoader.ListCallback callback;
    public final Context context;
    public final MediaStoreLoader loader;

    public ImageScanRunnable(MediaStoreLoader loader, Context context, MediaStoreLoader.ListCallback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaStoreLoader loader = this.loader;
        Context context = this.context;
        MediaStoreLoader.ListCallback callback = this.callback;
        // Throws NullPointerException before any query when loader is null, because loader.handler
        // is needed at the end.
        Objects.requireNonNull(loader);
        Timber.d("Thread: %s", Thread.currentThread().getName());
        ArrayList arrayList = new ArrayList();
        String[] strArr = {"_data", "_id", "width", "height", "orientation"};
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "date_modified DESC");
        // A null cursor skips the loop, so an empty list is still posted to the callback.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    do {
                        // Built with false, where VideoScanRunnable passes true.
                        MediaAttachment item = new MediaAttachment(false);
                        item.setPath(query.getString(query.getColumnIndexOrThrow("_data")));
                        item.setId(query.getLong(query.getColumnIndexOrThrow("_id")));
                        item.setWidth(query.getInt(query.getColumnIndexOrThrow("width")));
                        item.setHeight(query.getInt(query.getColumnIndexOrThrow("height")));
                        // Unlike the other columns, orientation is looked up with getColumnIndex,
                        // which returns -1 instead of throwing when the column is absent.
                        item.setOrientation(query.getInt(query.getColumnIndex("orientation")));
                        arrayList.add(item);
                    } while (query.moveToNext());
                }
            } finally {
                query.close();
            }
        }
        loader.handler.post(new ListDispatchRunnable(callback, arrayList));
    }
}
