/*
 * Starts a trim of the selected range: it stops any preview playback, checks the span between the
 * trim handles with ConfigurationLoader.isExpired, then either shows a too-long dialog or enqueues
 * the trim job for VideoTrimService with the paths, range and result receiver as intent extras.
 */
package app.trim.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.app.JobIntentService;

import com.prinorix.videorecording.trim.VideoTrimActivity;
import com.prinorix.videorecording.trim.VideoTrimService;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.DialogUtils;

import java.io.File;
import java.util.Objects;

public final class TrimClickListener implements View.OnClickListener {

    public final VideoTrimActivity activity;

    public TrimClickListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoTrimActivity tmp = activity;
        Objects.requireNonNull(tmp);
        // File objects are built only to send absolute paths in the intent.
        File src = new File(tmp.sourceVideoPath);
        File dst = new File(tmp.destVideoPath);
        if (activity.isPlaying)
            activity.playbackTracker.stop();
        // The receiver's listener is pointed at the activity before the job is enqueued, so it is
        // already set when the service gets the receiver.
        activity.trimReceiver.listener = activity;
        // The span passed is max minus min of the trim view, e.g. handles at 2000 and 9000 pass
        // 7000.
        boolean tooLong = ConfigurationLoader.isExpired(
                activity.trimProgressView.getMaxValue()
                        - activity.trimProgressView.getMinValue());
        if (tooLong) {
            DialogUtils
                    .showDialog(activity,
                            R.string.video_trim_too_long_title,
                            R.string.video_trim_too_long_message);
        }
        // Work is enqueued only when the check is false; 1012 is the JobIntentService job id used
        // for this service.
        if (!tooLong) {
            VideoTrimService.TrimReceiver receiver = activity.trimReceiver;
            int minValue = activity.trimProgressView.getMinValue();
            int maxValue = activity.trimProgressView.getMaxValue();
            JobIntentService.enqueueWork(
                    activity,
                    VideoTrimService.class,
                    1012,
                    new Intent("key_start_command", null, activity.getApplicationContext(), VideoTrimService.class)
                            .putExtra("key_source_video_path", src.getAbsolutePath())
                            .putExtra("key_dest_video_path", dst.getAbsolutePath())
                            .putExtra("key_start_time", minValue)
                            .putExtra("key_end_time", maxValue)
                            .putExtra("key_receiver", receiver));
        }
    }
}
