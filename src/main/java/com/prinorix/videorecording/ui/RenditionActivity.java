/*
 * Saves a thumbnail for the finished recording, asks whether to trim it, and returns the final
 * video and thumbnail paths to VideoPreviewActivity. onCreate reads the path, builds the two-layer
 * layout, loads an optional background image and calls showThumbnail before opening the dialog, so
 * the trim listener receives a thumbnail path that is already set. Both answers to the dialog end
 * in finishWithVideo: No calls it directly, and a trim reaches it through onActivityResult.
 */
package com.prinorix.videorecording.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinorix.app.App;

import app.config.ConfigurationLoader;
import app.video.actions.ActivityMapper;
import app.video.actions.TrimDialogClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import timber.log.Timber;

/**
 * The finished recording (key_video_path) over the app background, with a thumbnail saved next to
 * it. The user is asked whether to trim it first; trimming opens VideoTrimActivity (request 12) and
 * a trimmed file replaces the recording. The result is RESULT_OK with the final file under
 * key_video_path and its thumbnail under key_thumbnail_path.
 */
public class RenditionActivity extends Activity {

    public static final String KEY_VIDEO_PATH = "key_video_path";
    public static final String KEY_THUMBNAIL_PATH = "key_thumbnail_path";
    /**
     * Request code for the trim activity started by TrimDialogClickListener; onActivityResult
     * ignores every other code.
     */
    public static final int REQUEST_TRIM = 12;

    public String videoPath;
    public String thumbnailPath;
    public ImageView backgroundView;
    public ImageView thumbnailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        backgroundView = new ImageView(this);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        thumbnailView = new ImageView(this);
        thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(thumbnailView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // The cast expects a String or null; a non-null value is loaded into backgroundView
        // through the app's image cache.
        String background = (String) ConfigurationLoader.observeDisplaySettings().e(new ActivityMapper(this)).i(null);
        if (background != null) {
            App.instance.services.getImageCache().load(background, backgroundView);
        }
        showThumbnail();

        // The dialog cannot be cancelled, so the activity moves on only through one of its two
        // buttons.
        new AlertDialog.Builder(this)
                .setMessage("Trim the video?")
                .setPositiveButton(android.R.string.yes, new TrimDialogClickListener(this, videoPath, thumbnailPath))
                .setNegativeButton(android.R.string.no, (dialog, which) -> finishWithVideo())
                .setCancelable(false)
                .show();
    }

    /** Saves the video's thumbnail beside it (same name, .jpg) and shows it. */
    public void showThumbnail() {
        // Returns null when no frame can be read; thumbnailPath is then null and the result
        // carries no thumbnail.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumbnail == null) {
            thumbnailPath = null;
            return;
        }
        thumbnailView.setImageBitmap(thumbnail);
        // The regex removes a final extension only when no dot or slash follows it. For example,
        // /r/123.mp4 becomes /r/123.jpg, while /a.b/clip becomes /a.b/clip.jpg.
        File file = new File(videoPath.replaceFirst("\\.[^./]*$", "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Set only after compress has written the JPEG at quality 90; a write failure leaves
            // it null.
            thumbnailPath = file.getAbsolutePath();
        } catch (IOException e) {
            Timber.e(e);
            thumbnailPath = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TRIM) return;
        // Only a successful trim that names its output under key_dest_video_file replaces the
        // video, and the thumbnail is made again from the new file.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("key_dest_video_file") != null) {
            videoPath = data.getStringExtra("key_dest_video_file");
            showThumbnail();
        }
        // Also reached for cancelled or failed trims, which return the original recording.
        finishWithVideo();
    }

    public void finishWithVideo() {
        // The result is always RESULT_OK, even when thumbnailPath is null.
        setResult(RESULT_OK, new Intent()
                .putExtra(KEY_VIDEO_PATH, videoPath)
                .putExtra(KEY_THUMBNAIL_PATH, thumbnailPath));
        finish();
    }
}
