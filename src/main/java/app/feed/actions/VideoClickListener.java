/*
 * Click listener that starts playback of its video through Navigator.play, while the open
 * listeners use Navigator.open.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.Video;
import com.prinorix.config.navigation.Navigator;

public final class VideoClickListener implements View.OnClickListener {
    public final Video video;

    @Override
    public final void onClick(View view) {
        Video video = this.video;
        Navigator.play(video);
    }

    public VideoClickListener(Video video) {
        this.video = video;
    }
}
