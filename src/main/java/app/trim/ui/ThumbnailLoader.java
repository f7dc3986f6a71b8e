/*
 * Builds a strip of video thumbnails in the background: it reads the video's size and duration,
 * scales frames to the strip height, works out how many fit across the view, and samples frames
 * evenly over the duration. The result is an ArrayList of bitmaps, or null when any step throws.
 */
package app.trim.ui;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class ThumbnailLoader extends AsyncTaskLoader {

    public static final int LOADER_ID = 0;
    public int viewWidth;
    public int frameHeight;
    public String videoPath;

    public ThumbnailLoader(Context context, int viewWidth, int height, String videoPath) {
        super(context);
        this.viewWidth = viewWidth;
        frameHeight = height;
        this.videoPath = videoPath;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        Timber.d("loader start loading in bg");
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        MediaMetadataRetriever mediaMetadataRetriever =
                new MediaMetadataRetriever();
        try {
            Bitmap thumbnail;
            mediaMetadataRetriever.setDataSource(videoPath);

            String videoWidth = mediaMetadataRetriever.extractMetadata
                    (MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = mediaMetadataRetriever.extractMetadata
                    (MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoLength = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            Timber.d("video resolution: " +
                    videoWidth + "x" + videoHeight);
            Timber.d("video duration: " + videoLength + " ms");

            // Missing metadata makes parseInt throw, and the catch block then returns null.
            Integer outWidth = Integer
                    .parseInt(videoWidth);
            Integer outHeight = Integer
                    .parseInt(videoHeight);
            Integer time = Integer
                    .parseInt(videoLength);
            // Frames keep their aspect at the strip height: a 1920x1080 video with frameHeight 100
            // gives diffY 0.0926 and reqWidth 177.
            double diffY = (double) frameHeight / (double) outHeight;
            Timber.d("diff Y: %s", diffY);
            int reqWidth = (int) (outWidth * diffY);
            Timber.d("req pic width: %s", reqWidth);
            // With viewWidth 1000, 1000/177 = 5, raised to 6; a reqWidth of 0 throws
            // ArithmeticException and ends in null.
            int fitCount = viewWidth /
                    reqWidth;
            fitCount++;
            // For a 60000 ms video and fitCount 6, frames are 10000 ms (10,000,000 µs) apart; the
            // inclusive loop bound takes 7 frames, from 0 to 60 s.
            int timeDelta = time / fitCount;
            long microSecTimeDelta = TimeUnit.MICROSECONDS.convert(timeDelta, TimeUnit.MILLISECONDS);
            Timber.d("Pic fit count: %s", fitCount);
            long microSeconds = 0;
            for (int i = 0; i <= fitCount; i++) {
                Timber.d("get frame at: %s", microSeconds);

                // From API 27 the retriever scales while extracting, using the nearest sync frame;
                // older versions fetch a full frame, scale it, then recycle the original.
                if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.O_MR1)
                    thumbnail = mediaMetadataRetriever.getScaledFrameAtTime(microSeconds,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC, reqWidth, frameHeight);
                else {
                    Bitmap bitmap = mediaMetadataRetriever
                                    .getFrameAtTime(microSeconds);
                    thumbnail = Bitmap.createScaledBitmap(bitmap,
                            reqWidth, frameHeight, false);
                    bitmap.recycle();
                }
                microSeconds += microSecTimeDelta;
                bitmapArrayList.add(thumbnail);
            }
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            Timber.e(e);
            try {
                // The retriever is released on the failure path as well as after success.
                mediaMetadataRetriever.release();
            } catch (Exception releaseError) {
                Timber.e(releaseError);
            }
            bitmapArrayList = null;
        }
        return bitmapArrayList;
    }
}
