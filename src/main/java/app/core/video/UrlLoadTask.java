package app.core.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import timber.log.Timber;

/**
 * Loads the video's thumbnail off the main thread and hands the bitmap (null when it failed) to
 * the listener as the mini cover.
 */
public final class UrlLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final String url;
    public final Listener listener;

    public UrlLoadTask(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Timber.wtf(e, "mini cover %s", url);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.onMiniCoverLoaded(bitmap);
        }
    }

    public interface Listener {
        void onMiniCoverLoaded(Bitmap bitmap);
    }
}
