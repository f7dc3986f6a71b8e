package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;

import app.content.model.Video;

/**
 * Plays the video of a simple row when its rendition icon is tapped.
 */
public final class RenditionClickListener implements View.OnClickListener {
    public final Video video;

    public RenditionClickListener(Video video) {
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        Navigator.post(this.video);
    }
}
