/*
 * Observer that loads a user's profile image into a toolbar item's image view, with a placeholder
 * drawable taken from the button's icon.
 */
package app.tv.detail;

import android.text.TextUtils;

import com.giant.babyeinstein.R;

import app.config2.MediaButton;
import app.content.model.UserProfile;
import app.ui.handlers.LabelUtils;
import app.widgets.toolbar.SectionItemView;

public final class ProfileImageObserver implements d.q.p {

    public final SectionFragment fragment;
    public final SectionItemView itemView;
    public final MediaButton button;

    public ProfileImageObserver(SectionFragment fragment, SectionItemView itemView, MediaButton button) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.button = button;
    }

    @Override
    public void a(final Object value) {
        final UserProfile profile = (UserProfile) value;
        // A null profile or an empty image url leaves the image view unchanged, so any image
        // already shown stays.
        if (profile != null && !TextUtils.isEmpty(profile.getImageUrl())) {
            final String url = profile.getImageUrl();
            final int placeholder = LabelUtils.getDrawableId(this.fragment.n0(), this.button.getIcon());
            // getDrawableId returning 0 is taken as no drawable for the icon name, so the
            // placeholder falls back to R.drawable.profile_placeholder.
            if (placeholder != 0) {
                this.itemView.loadImage(this.itemView.imageView, url, placeholder);
            } else {
                this.itemView.loadImage(this.itemView.imageView, url, R.drawable.profile_placeholder);
            }
        }
    }
}
