/*
 * Dialog click handler that starts VideoTrimActivity for a result. It passes the source video
 * path, the thumbnail path, a new destination file in the recordings directory and an orientation
 * flag. The source path must be non-empty and must name an existing file. Otherwise onClick throws
 * IllegalArgumentException instead of starting the trim screen.
 */
package app.video.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.videorecording.trim.VideoTrimActivity;
import com.prinorix.videorecording.ui.RenditionActivity;

import storage.util.StoragePaths;

import java.io.File;
import java.util.Objects;

public final class TrimDialogClickListener implements DialogInterface.OnClickListener {
	public final RenditionActivity activity;
	public final String videoPath;
	/**
	 * Passed on without any check, so it may be null or empty.
	 */
	public final String thumbnailPath;

	public TrimDialogClickListener(RenditionActivity activity, String file, String thumb) {
		this.activity = activity;
		this.videoPath = file;
		this.thumbnailPath = thumb;
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {
		RenditionActivity activity = this.activity;
		String videoPath = this.videoPath;
		String thumbnailPath = this.thumbnailPath;
		Objects.requireNonNull(activity);
		// Named by the current epoch milliseconds, so each click gets a new file, such as
		// recordings-dir/1234567890.mp4.
		String destPath = StoragePaths.getRecordingsDir() + File.separator + System.currentTimeMillis() + ".mp4";
		// 1 on phones and 0 on tablets.
		int orientation = !App.instance.components.getDeviceInfo().isTablet() ? 1 : 0;
		// destPath always ends in ".mp4", so only videoPath can fail this check.
		if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(destPath)) {
			if (!new File(videoPath).exists()) {
				throw new IllegalArgumentException("Video file does not exits");
			} else {
				Intent intent = new Intent(activity, VideoTrimActivity.class);
				intent.putExtra("key_origin_video_file", videoPath);
				intent.putExtra("key_thumbnail_path", thumbnailPath);
				intent.putExtra("key_dest_video_file", destPath);
				intent.putExtra("key_orientation", orientation);
				// Request code 12 is what the activity's result handling has to match to receive
				// the trimmed video.
				activity.startActivityForResult(intent, 12);
			}
		} else {
			throw new IllegalArgumentException("Video path is empty or null");
		}
	}
}
