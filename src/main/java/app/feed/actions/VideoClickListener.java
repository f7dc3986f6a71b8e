package app.feed.actions;

import android.view.View;

import app.content.model.Video;
import app.video.actions.VideoLauncher;

/**
 * Starts playback of the bound video from the clicked view's context.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final Video video;

    @Override
    public final void onClick(View view) {
        Video video = this.video;
        VideoLauncher.play(view.getContext(), video);
    }

    public VideoClickListener(Video video) {
        this.video = video;
    }
}
