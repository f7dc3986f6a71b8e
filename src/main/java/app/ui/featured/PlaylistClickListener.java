/*
 * Handles the add-to-playlist button. Signed-out users get a login prompt. Signed-in users either
 * remove the video from the playlist held in parentId, or, when the host activity is a
 * CODESMainActivity, get the add-to-playlist screen.
 */
package app.ui.featured;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

import app.network.ApiClient;
import app.config2.DialogUtils;
import timber.log.Timber;

public final class PlaylistClickListener implements View.OnClickListener {
    public final ObjectDetailFragment owner;
    @Override
    public final void onClick(final View view) {
        final ObjectDetailFragment owner = this.owner;
        if (TextUtils.isEmpty(App.instance.getUserToken())) DialogUtils.showLoginPrompt(
                owner.k0(),
                R.string.need_login_playlists,
                R.string.event_locked_alert,
                new LoginDialogListener(owner, R.string.event_locked_alert));
        else {
            // Removal needs both the video's playlist flag and a known parentId; with parentId
            // null, even an added video leads to the add screen instead.
            if ((owner.video.isAddedToPlaylist()) && owner.parentId != null) {
                String link = "Remove %s from playList";
                Object[] arrayOfObject = new Object[1];
                arrayOfObject[0] = owner.video.getName();
                Timber.d(link, arrayOfObject);
                ApiClient apiClient = (ApiClient) App.instance.services.apiClient;
                String parentId = owner.parentId;
                String parent_type = owner.video.getParentType();
                String videoId = owner.video.getResolvedId();
                // The server reply goes to PlaylistDeleteCallback, which updates local data.
                apiClient.removeFromPlaylist(parentId, videoId, parent_type, new PlaylistDeleteCallback(owner));
            } else if (owner.k0() instanceof CODESMainActivity) {
                ((CODESMainActivity) owner.k0()).openAddToPlaylist(owner.video);
            }
        }
    }

    public PlaylistClickListener(final ObjectDetailFragment owner) {
        this.owner = owner;
    }
}
