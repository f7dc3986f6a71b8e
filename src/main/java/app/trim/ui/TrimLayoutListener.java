/*
 * Creates the trim view's three handles once the view has been laid out, because the max handle
 * starts at the track width, which is only known after layout.
 */
package app.trim.ui;

import android.view.ViewTreeObserver;

import com.prinorix.videorecording.trim.TrimProgressView;
import com.giant.babyeinstein.R;

public class TrimLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TrimProgressView progressView;

    public TrimLayoutListener(TrimProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not rebuild the handles and reset their
        // positions.
        progressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        progressView
                .minHandle = progressView.new Handle(
                TrimProgressView.HandleType.MIN,
                0,
                R.drawable.trim_min_normal,
                R.drawable.trim_min_pressed,
                R.drawable.trim_min_normal);
        // The middle handle uses one drawable for every state.
        progressView
                .middleHandle = progressView.new Handle(
                TrimProgressView.HandleType.MIDDLE,
                0,
                R.drawable.play_trim,
                R.drawable.play_trim,
                R.drawable.play_trim);
        progressView
                .maxHandle = progressView.new Handle(TrimProgressView.HandleType.MAX,
                progressView.trackView.getWidth(),
                R.drawable.trim_max_normal,
                R.drawable.trim_max_pressed,
                R.drawable.trim_max_normal);
        // Hidden right after creation, so only the min and max handles show at first.
        progressView
                .middleHandle.visibility = TrimProgressView.HandleVisibility.HIDDEN;
    }
}
