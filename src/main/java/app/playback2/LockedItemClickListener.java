/*
 * Handles a click on a video item on the playback screen. A user with no token gets a login
 * prompt, shown only when the fragment's k0() is non-null, whose button runs LoginDialogListener.
 * A signed-in user gets the add-to-playlist screen for the video, but only when the video is not
 * protected and k0() is a CODESMainActivity; otherwise the click does nothing.
 */
package app.playback2;

import android.text.TextUtils;
import android.view.View;

import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.content.model.Video;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

public final class LockedItemClickListener implements View.OnClickListener {
    public LockedItemClickListener(PlaybackFragment playbackFragment, Video video) {
        this.playback = playbackFragment;
        this.item = video;
    }

    @Override
    public final void onClick(View view) {
        ContentItem content = this.item;
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            // Not signed in: offer the login screen instead
            if (playback.k0() != null) {
                DialogUtils.showLoginPrompt(playback.k0(), R.string.need_login_playlists, R.string.event_locked_alert,
                        new LoginDialogListener(playback, R.string.event_locked_alert));
            }
        } else if (!content.isProtected() && playback.k0() instanceof CODESMainActivity) {
            ((CODESMainActivity) playback.k0()).openAddToPlaylist(content);
        }
    }

    public final PlaybackFragment playback;
    public final Video item;
}
