/*
 * Closes the trim screen when the bound view is clicked, by finishing the activity given at
 * construction.
 */
package app.trim.ui;

import android.view.View;

import com.prinorix.videorecording.trim.VideoTrimActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final VideoTrimActivity activity;

    public FinishClickListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
