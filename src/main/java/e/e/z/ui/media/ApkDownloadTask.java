/*
 * Downloads an APK on a background thread into a temporary file under the "videotemp" storage
 * directory and, once it is complete, moves it into the "video" directory. onPreExecute marks the
 * shared AppUpdateInfo as installing and arms the downloading flag that the copy loop checks.
 * doInBackground returns the final path, a status string or null, onProgressUpdate turns byte
 * counts into percentages, and onPostExecute maps the result to a status on the listener. The
 * callback must be an UpdateDownloadTracker, because the UI-thread methods cast it to one.
 */
package e.e.z.ui.media;

import android.os.AsyncTask;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.config2.DialogUtils;
import app.network.NetworkUtils;
import e.e.z.ui.update.UpdateDownloadTracker;

import com.prinorix.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ApkDownloadTask extends AsyncTask {
    public FileOutputStream outputStream;
    public InputStream inputStream;
    public DownloadCallback callback;
    public File tempFile;
    /**
     * Set to true in onPreExecute and to false in onPostExecute. The copy loop stops once it reads
     * false, and for downloads of unknown length the success test requires it.
     */
    public boolean downloading;
    /**
     * Stays -1 until the connection reports a length, and getContentLength itself gives -1 when
     * the length is unknown.
     */
    public int totalBytes = -1;
    public int bytesRead = 0;

    public interface DownloadCallback {}

    public ApkDownloadTask(@NonNull DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        if(!NetworkUtils.isNetworkAvailable()) {
            return null;
        }

        String result = null;
        String apkFileLocalUrl = null;
        boolean completed = false;
        try {
            // The task must be executed with a String[] holding the link and then the file name.
            // Anything else throws here, is caught below and ends in a null result.
            String downloadLink   = ((String[])objects)[0];
            apkFileLocalUrl = ((String[])objects)[1];
            // first, open connection and get content length (apk size)
            URL url = new URL(downloadLink);
            URLConnection connection = url.openConnection();
            connection.connect();
            // get content length (totalBytes) and see how much free space there is for the download
            totalBytes = connection.getContentLength();
            File blocks = DialogUtils.getStorageDir("videotemp");
            String path = blocks.getAbsolutePath();
            long availableBytes = 0;
            try {
                StatFs stat = new StatFs(path);
                // If StatFs fails, availableBytes stays 0, so any positive length returns
                // NOT_AVAIL_SPACE; an unknown length of -1 passes this check.
                availableBytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } catch (Exception ignore) {}
            if (totalBytes == 0) return "NOT_AVAIL_DOWNLOAD";
            if (totalBytes > availableBytes) return "NOT_AVAIL_SPACE";
            // signal that the download starts
            publishProgress(new Integer[0]);
            // always download from scratch
            tempFile = new File(blocks, apkFileLocalUrl);
            outputStream = new FileOutputStream(tempFile);
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            // write to the file long as there is something to write
            while (downloading && (read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
                bytesRead += read;
                publishProgress(new Integer[]{bytesRead, totalBytes});
            }
            outputStream.flush();
            completed = true;
        } catch (Exception e) {
            Log.e("ApkDownloadTask", "download failed", e);
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("error", e.getMessage() == null ? "Unknown" : e.getMessage());
            Objects.requireNonNull((AnalyticsTracker) App.instance.services.getAnalyticsTracker());
        }
        // close i/o streams
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ignore) {}
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignore) {}
        // download completed successfully
        if (bytesRead == totalBytes || (totalBytes < 0 && completed && downloading && bytesRead > 0)) {
            File f = new File(DialogUtils.getStorageDir("video"), apkFileLocalUrl);
            tempFile.renameTo(f);
            result = f.getAbsolutePath();
        } else if (tempFile != null && tempFile.exists()) {
            // drop the incomplete download
            tempFile.delete();
        }
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        downloading = false;
        UpdateDownloadTracker tracker = (UpdateDownloadTracker) callback;
        tracker.listener.onProgressChanged(100);
        String apkFile = (String) result;
        // Null (no network or an exception) reports -1, the same as NOT_AVAIL_DOWNLOAD; any string
        // other than the two codes is the APK path.
        if (TextUtils.isEmpty(apkFile) || "NOT_AVAIL_DOWNLOAD".equals(apkFile)) {
            tracker.listener.onStatusChanged(-1);
        } else if ("NOT_AVAIL_SPACE".equals(apkFile)) {
            tracker.listener.onStatusChanged(0);
        } else {
            tracker.info.apkFile = new File(apkFile);
            tracker.listener.onStatusChanged(1);
            // Only a successful download clears the flag that onPreExecute set and saved.
            tracker.info.errorUploadingInstall = false;
            tracker.info.saveToPrefs();
        }
        tracker.info.installing = false;
    }

    @Override
    public void onPreExecute() {
        UpdateDownloadTracker tracker = (UpdateDownloadTracker) callback;
        tracker.info.installing = true;
        // The flag is saved as true before copying starts, so the stored value stays true unless
        // onPostExecute reaches its success branch.
        tracker.info.errorUploadingInstall = true;
        tracker.info.saveToPrefs();
        downloading = true;
    }

    @Override
    public void onProgressUpdate(Object[] objects) {
        Integer[] data = (Integer[]) objects;
        if(data.length == 0) {
            // download is about to start, nothing to report yet
        } else {
            UpdateDownloadTracker tracker = (UpdateDownloadTracker) callback;
            tracker.downloaded = data[0];
            tracker.total = data[1];
            // The multiply is done in long so large files don't overflow int. For example,
            // 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50, and that
            // product is beyond int range. A total of -1 reports 0.
            int progress = tracker.total > 0 ? (int) ((tracker.downloaded * 100L) / tracker.total) : 0;
            tracker.listener.onProgressChanged(progress);
        }
    }
}
