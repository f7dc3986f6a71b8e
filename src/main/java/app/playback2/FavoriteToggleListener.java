/*
 * Handles the favorite switch for one video on the playback screen. With no user token, it puts
 * the switch back to unchecked and, if the fragment's k0() is non-null, shows a login prompt whose
 * button runs LoginDialogListener. With a token, it adds the video to or removes it from the local
 * favorites store, following the switch's new checked state. After an add, it shows an explanatory
 * message while AppPrefs still allows it, then turns that popup off.
 */
package app.playback2;

import android.text.TextUtils;
import android.widget.CompoundButton;

import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.ui.handlers.AppPrefs;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import java.util.Objects;

public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public FavoriteToggleListener(PlaybackFragment playbackFragment, Video video) {
        this.playback = playbackFragment;
        this.item = video;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ContentItem content = this.item;
        // For a signed-in user with a null localContentManager, no branch runs: the switch keeps
        // its new state but nothing is stored.
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            // Favorites need an account: undo the toggle and offer the login screen
            Objects.requireNonNull(App.instance.serviceLocator.getAnalyticsCallback());
            // The listener is detached before setChecked(false), so the reset does not call
            // onCheckedChanged again, and reattached right after.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
            if (playback.k0() != null) {
                DialogUtils.showLoginPrompt(playback.k0(), R.string.favorite_mark_description, R.string.event_favorite,
                        new LoginDialogListener(playback, R.string.event_favorite));
            }
        } else if (App.instance.serviceLocator.localContentManager != null) {
            // Reads the button's own checked state instead of the z argument; inside this callback
            // both hold the new value.
            if (compoundButton.isChecked()) {
                Objects.requireNonNull(App.instance.serviceLocator.getAnalyticsCallback());
                App.instance.serviceLocator.localContentManager.addFavorite(content);
                if (AppPrefs.shouldShowFavoritesPopup()) {
                    DialogUtils.showMessage(playback.k0(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                    AppPrefs.hideFavoritesPopup();
                }
            } else {
                Objects.requireNonNull(App.instance.serviceLocator.getAnalyticsCallback());
                // Removal goes by the item's id, while adding passes the whole item.
                App.instance.serviceLocator.localContentManager.deleteFavorite(content.getId());
            }
        }
    }

    public final PlaybackFragment playback;
    public final Video item;
}
