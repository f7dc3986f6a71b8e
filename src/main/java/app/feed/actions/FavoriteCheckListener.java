/*
 * Handles the favorite toggle of a post row. A signed-out user gets the switch reverted and a
 * login prompt. Checking adds the post to favorites and may show a one-time explanation dialog,
 * and unchecking removes it by resolved id.
 */
package app.feed.actions;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.ContentItem;
import social.feed.Post;
import app.ui.handlers.AppPrefs;

import java.util.Objects;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PostViewHolder $holder;
    public final Post $item;

    public FavoriteCheckListener(PostViewHolder postViewHolder, Post post) {
        this.$holder = postViewHolder;
        this.$item = post;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PostViewHolder postViewHolder = this.$holder;
        ContentItem post = this.$item;
        // A null or empty token counts as signed out.
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            Objects.requireNonNull(App.instance.services.getAnalytics());
            // The listener is detached around setChecked(false), so the revert does not call
            // onCheckedChanged again and run the signed-out branch a second time.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(false);
            compoundButton.setOnCheckedChangeListener(this);
            DialogUtils.showConfirmDialog(postViewHolder.itemView.getContext(), (int) R.string.favorite_mark_description, (int) R.string.event_favorite, LoginDialogClickListener.INSTANCE);
        } else if (z) {
            Objects.requireNonNull(App.instance.services.getAnalytics());
            App.instance.services.favorites.addFavorite(post);
            // The info dialog appears once: after it is shown the preference is cleared, so later
            // favorites skip it.
            if (AppPrefs.shouldShowFavoritesPopup()) {
                DialogUtils.showInfoDialog(postViewHolder.itemView.getContext(), (int) R.string.favorite_adding_title, (int) R.string.favorite_adding_description);
                AppPrefs.hideFavoritesPopup();
            }
        } else {
            Objects.requireNonNull(App.instance.services.getAnalytics());
            App.instance.services.favorites.deleteFavorite(post.getResolvedId());
        }
    }
}
