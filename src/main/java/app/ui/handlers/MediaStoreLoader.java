package app.ui.handlers;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the device media store off the main thread: scans run on the executor and their results
 * are posted back through the main-thread handler.
 */
public class MediaStoreLoader {

    /**
     * Receives the media found by a scan.
     */
    public interface ListCallback {
        void onItemsLoaded(List items);
    }

    /**
     * Receives a thumbnail path; it may be empty when none could be found or made.
     */
    public interface PathCallback {
        void onPathLoaded(String path);
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The stored path of the image's mini thumbnail, or null when the media store has none.
     */
    public String getThumbnailPath(Context context, long id) {
        String path = null;
        Cursor query = MediaStore.Images.Thumbnails.queryMiniThumbnail(context.getContentResolver(), id,
                MediaStore.Images.Thumbnails.MINI_KIND, new String[]{"_data"});
        if (query != null) {
            if (query.moveToFirst()) {
                path = query.getString(query.getColumnIndexOrThrow("_data"));
            }
            query.close();
        }
        return path;
    }

    /**
     * The stored file path of the video with this id, or null.
     */
    public String getVideoPath(Context context, long id) {
        String path = null;
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_id = ?", new String[]{String.valueOf(id)}, null);
        if (query != null) {
            if (query.moveToFirst()) {
                path = query.getString(query.getColumnIndexOrThrow("_data"));
            }
            query.close();
        }
        return path;
    }
}
