/*
 * Listener for a video row's favourite checkbox. With a session token present, checking the box
 * adds the held video to the app's favourites and unchecking it deletes the favourite by resolved
 * id. The first add can show a one-time dialog, tracked in AppPrefs.
 */
package app.feed.actions;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.Video;
import app.ui.handlers.AppPrefs;

public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoHolder holder;
    public final Video video;

    public FavoriteToggleListener(VideoHolder holder, Video video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        VideoHolder videoCard = this.holder;
        Video video = this.video;

        // Without a session token the box is unchecked again, without coming back here, and
        // nothing is stored.
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            button.setOnCheckedChangeListener(null);
            button.setChecked(false);
            button.setOnCheckedChangeListener(this);
            // The login prompt appears only when the holder has an actionListener;
            // LoginDialogClickListener receives the dialog's clicks.
            if (videoCard.actionListener != null) {
                DialogUtils.showConfirmDialog(videoCard.itemView.getContext(), R.string.favorite_mark_description, R.string.event_favorite, LoginDialogClickListener.INSTANCE);
            }
            return;
        }
        if (button.isChecked()) {
            App.instance.services.favorites.addFavorite(video);
            // The flag is cleared right after the dialog is shown, so later adds skip it.
            if (AppPrefs.shouldShowFavoritesPopup()) {
                DialogUtils.showDialog(videoCard.itemView.getContext(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                AppPrefs.hideFavoritesPopup();
            }
        } else {
            App.instance.services.favorites.deleteFavorite(video.getResolvedId());
        }
    }
}
