/*
 * Handles a tap on a video row in three cases. A user without a token is asked to log in. A
 * logged-in user whose video is not yet in a playlist gets the add-to-playlist screen. Otherwise
 * the click goes to the holder's item click listener.
 */
package app.feed.actions;

import app.config2.DialogUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.feed.items.ItemAdapter;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.giant.babyeinstein.R;

import java.util.Objects;

public final class LoginGatedClickListener implements View.OnClickListener {
    public final VideoHolder viewHolder;
    public final Video item2;

    @Override
    public final void onClick(View view) {
        BaseHolder videoHolder2 = this.viewHolder;
        ContentItem baseItem = this.item2;

        Objects.requireNonNull(videoHolder2);

        // The condition reduces to "the user token is empty" and also catches a null token. The
        // login dialog then appears only if the holder has a click listener.
        if (!(TextUtils.isEmpty(App.instance.getUserToken()) ^ true) != false) {
            ItemAdapter.ItemClickListener itemClickListener = videoHolder2.actionListener;
            if (itemClickListener == null) {
                return;
            }
            DialogUtils.showConfirmDialog(view.getContext(), R.string.need_login_playlists, R.string.event_locked_alert, LoginDialogClickListener.INSTANCE);
        } else if (!baseItem.isAddedToPlaylist()) {
            Context context = view.getContext();
            // The add-to-playlist screen opens only when the view's context is the main activity
            // class; in any other context the tap does nothing.
            if (context instanceof CODESMainActivity) {
                ((CODESMainActivity) view.getContext()).openAddToPlaylist(baseItem);
            }
        } else {
            ItemAdapter.ItemClickListener itemClickListener = videoHolder2.actionListener;
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.onItemClick(view, baseItem);
        }
    }

    public LoginGatedClickListener(VideoHolder videoHolder, Video video) {
        this.viewHolder = videoHolder;
        this.item2 = video;
    }
}
