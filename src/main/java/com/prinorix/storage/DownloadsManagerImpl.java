/*
 * Tracks offline episodes in the downloads table while the system DownloadManager fetches their
 * files. A start writes a loading row with the system download id and the serialized episode, then
 * enqueues the file. The completion broadcast finds that row by download id and checks the
 * system's status. On success the row is marked done and a DownloadCompletedEvent is posted. On
 * failure the row, the system entry and the file are removed. Every change ends with
 * notifyListeners, and query rebuilds each StoredContent, pointing finished ones at their local
 * file.
 */
package com.prinorix.storage;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.prinorix.app.App;

import app.content.model.Video;
import app.storage.DeleteDownloadsTask;
import app.storage.DownloadRemover;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import timber.log.Timber;

/**
 * Fetches episode files through the system DownloadManager into the app's downloads folder, and
 * records each episode in the downloads table. Listeners hear of every change.
 */
public class DownloadsManagerImpl implements DownloadsManager {
    public final App app;
    public final DatabaseHelper helper;
    public final DownloadManager downloadManager;
    /**
     * A copy-on-write list, so a listener may unregister itself inside onDownloadsUpdated while
     * notifyListeners is looping.
     */
    public final List<DownloadsListener> listeners = new CopyOnWriteArrayList<>();

    public final BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast comes for any finished system download, including other apps', so
            // onDownloadFinished returns early for an id it has no row for.
            onDownloadFinished(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
        }
    };

    public DownloadsManagerImpl(App app, DatabaseHelper helper) {
        this.app = app;
        this.helper = helper;
        this.downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The flag overload exists from Android 13. The receiver is exported because the system's
        // download provider sends ACTION_DOWNLOAD_COMPLETE, not this app.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(completionReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(completionReceiver, filter);
        }
    }

    /**
     * The app's own folder on the external storage: the system DownloadManager cannot write into
     * internal storage, and this folder needs no permission. Internal storage only when there is
     * no external storage.
     */
    public File getDownloadsDir() {
        File base = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File dir = new File(base != null ? base : app.getFilesDir(), "downloads");
        dir.mkdirs();
        return dir;
    }

    @Override
    public void startEpisodeDownload(Video episode) {
        String id = episode.getResolvedId();
        // An id already in the table is never enqueued twice, whether its download is loading or
        // done.
        if (id == null || episode.getPlaybackUrl() == null || isEpisodeDownloadedOrLoading(id)) {
            return;
        }
        // The file is named after the resolved id: id ep42 gives downloads/ep42.mp4, one file per
        // episode.
        File file = new File(getDownloadsDir(), id + ".mp4");
        // Stays -1 when there is no system DownloadManager; the row is then still written, with
        // download id -1 and nothing fetched.
        long downloadId = -1L;
        if (downloadManager != null) {
            // a path without a host ("/media/v1.m3u8") is the server's own
            String url = episode.getPlaybackUrl();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.startsWith("/") ? app.services.contentLoader.baseUrl + url : url));
            request.setTitle(episode.getTitle());
            request.setDestinationUri(Uri.fromFile(file));
            downloadId = downloadManager.enqueue(request);
        }
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("download_id", downloadId);
            values.put("status", StoredContent.STATUS_LOADING);
            values.put("path", file.getAbsolutePath());
            values.put("data", ObjectStorage.toBytes(episode));
            // CONFLICT_REPLACE overwrites any row with this id.
            helper.getWritableDatabase().insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException | SQLiteException e) {
            // A failed insert leaves the system download running, and the listeners are still
            // told.
            Timber.e(e);
        }
        notifyListeners();
    }

    @Override
    public void removeDownload(Video episode, DownloadsListener listener) {
        // Matches stored rows to the episode by resolved id, reading every row rather than
        // querying by id.
        List<StoredContent> removed = new ArrayList<>();
        for (StoredContent item : getDownloadedEpisodes()) {
            if (item.getEpisode().getResolvedId().equals(episode.getResolvedId())) {
                removed.add(item);
            }
        }
        try {
            // call() runs the task here, on the calling thread; the listeners and the caller's
            // listener are told even when it throws.
            new DeleteDownloadsTask(this, removed).call();
        } catch (SQLException e) {
            Timber.e(e);
        }
        notifyListeners();
        if (listener != null) {
            listener.onDownloadsUpdated();
        }
    }

    /**
     * Removes the rows, cancels their system downloads and deletes their files.
     */
    public void deleteDownloads(List items) throws SQLException {
        // Without a system DownloadManager only the rows and the files are removed.
        DownloadRemover remover = downloadManager != null ? new DownloadRemover(downloadManager) : null;
        for (Object object : items) {
            StoredContent item = (StoredContent) object;
            try {
                // Each row goes before its download and file; a database error ends the loop,
                // leaving the later items as they were.
                helper.getWritableDatabase().delete("downloads", "id = ?", new String[]{item.getEpisode().getResolvedId()});
            } catch (SQLiteException e) {
                throw new SQLException(e);
            }
            // A row written with download id -1 has no system download to cancel.
            if (remover != null && item.downloadId >= 0) {
                remover.accept(item.downloadId);
            }
            if (item.path != null) {
                new File(item.path).delete();
            }
        }
    }

    @Override
    public boolean isEpisodeDownloadedOrLoading(String episodeId) {
        try (Cursor cursor = helper.getReadableDatabase().query("downloads", new String[]{"id"}, "id = ?", new String[]{episodeId}, null, null, null)) {
            // True for a row in any status; a database error reads as not present.
            return cursor.moveToFirst();
        } catch (SQLiteException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public List<StoredContent> getDownloadedEpisodes() {
        return query(null, null);
    }

    public List<StoredContent> query(String selection, String[] args) {
        List<StoredContent> result = new ArrayList<>();
        // The projection's order (download_id, path, status, data) is what the indexes 0 to 3
        // below rely on.
        try (Cursor cursor = helper.getReadableDatabase().query("downloads", new String[]{"download_id", "path", "status", "data"}, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                // A blob that no longer deserializes gives null and is skipped: the row stays in
                // the table but is never listed.
                Object episode = ObjectStorage.fromBytes(cursor.getBlob(3));
                if (episode instanceof Video) {
                    // A finished download plays from its file: offline, the player takes videoUrl.
                    if (cursor.getInt(2) == StoredContent.STATUS_DONE && cursor.getString(1) != null) {
                        ((Video) episode).setVideoUrl(Uri.fromFile(new File(cursor.getString(1))).toString());
                    }
                    result.add(new StoredContent((Video) episode, cursor.getLong(0), cursor.getString(1), cursor.getInt(2)));
                }
            }
        } catch (SQLiteException e) {
            Timber.e(e);
        }
        return result;
    }

    public void onDownloadFinished(long downloadId) {
        // Rows are found by the system download id, not by episode id.
        List<StoredContent> items = query("download_id = ?", new String[]{String.valueOf(downloadId)});
        if (items.isEmpty()) {
            return;
        }
        if (downloadManager != null) {
            boolean successful = false;
            // The broadcast also comes for failed or cancelled downloads, so the system's own
            // status decides; an entry the system no longer has counts as failed.
            try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                successful = cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            }
            if (!successful) {
                try {
                    // A failed download is dropped entirely, so the same episode can be started
                    // again later.
                    deleteDownloads(items);
                } catch (SQLException e) {
                    Timber.e(e);
                }
                notifyListeners();
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("status", StoredContent.STATUS_DONE);
        // Marks every row with this download id done, while the event carries only the first.
        helper.getWritableDatabase().update("downloads", values, "download_id = ?", new String[]{String.valueOf(downloadId)});
        StoredContent item = items.get(0);
        item.status = StoredContent.STATUS_DONE;
        n.c.a.c_2.b().g(new DownloadCompletedEvent(item));
        notifyListeners();
    }

    @Override
    public void registerStatusListener(DownloadsListener listener) {
        // A second registration is ignored, so each listener hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterStatusListener(DownloadsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the thread that made the change; for a completed download that is the main thread,
     * where the receiver is called.
     */
    public void notifyListeners() {
        for (DownloadsListener listener : listeners) {
            listener.onDownloadsUpdated();
        }
    }
}
