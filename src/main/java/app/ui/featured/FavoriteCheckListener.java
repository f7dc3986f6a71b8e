/*
 * Reacts to the favorite checkbox on a detail screen. A signed-out user has the box forced back to
 * unchecked and is shown a login prompt. A signed-in user has the owner's video added to or
 * removed from favorites, matching the box's new state.
 */
package app.ui.featured;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.ui.handlers.AppPrefs;

import java.util.Objects;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final ObjectDetailFragment owner;

  @Override
  public final void onCheckedChanged(final CompoundButton view, final boolean isChecked) {
    final ObjectDetailFragment owner = this.owner;
    // A null or empty user token counts as signed out.
    boolean loggedIn = !TextUtils.isEmpty(App.instance.getUserToken());
    if (!loggedIn) {
      Objects.requireNonNull(App.instance.services.getAnalytics());
      // The listener is detached around setChecked(false) so the reset does not re-enter this
      // method and act on the unchecked state.
      view.setOnCheckedChangeListener(null);
      view.setChecked(false);
      view.setOnCheckedChangeListener(this);
      DialogUtils.showLoginPrompt(
          owner.k0(),
          R.string.favorite_mark_description,
          R.string.event_favorite,
          new LoginDialogListener(owner, R.string.event_favorite));
    } else if (view.isChecked()) {
      Objects.requireNonNull(App.instance.services.getAnalytics());
      App.instance.services.userData.addFavorite(owner.video);
      // The explanatory popup appears on an add while the preference allows it, then the
      // preference is switched off so it is not shown again.
      if (AppPrefs.shouldShowFavoritesPopup()) {
        DialogUtils.showMessage(
            owner.k0(), R.string.favorite_adding_title, R.string.favorite_adding_description);
        AppPrefs.hideFavoritesPopup();
      }
    } else {
      Objects.requireNonNull(App.instance.services.getAnalytics());
      // Removal goes by the video's resolved id rather than by the video object.
      App.instance.services.userData.deleteFavorite(owner.video.getResolvedId());
    }
  }

  public FavoriteCheckListener(final ObjectDetailFragment owner) {
    this.owner = owner;
  }
}
