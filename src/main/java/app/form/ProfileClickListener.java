/*
 * Handles a tap on an avatar in the profile picker by recording that avatar's id as the selection
 * on the hosting fragment and showing its image in the preview view, with a placeholder until the
 * image loads.
 */
package app.form;

import android.view.View;

import com.giant.babyeinstein.R;

import app.content.model.Avatar;

public final class ProfileClickListener implements View.OnClickListener {
    public final AvatarAdapter.StyledAvatarViewHolder holder;
    public final Avatar episode;

    public ProfileClickListener(AvatarAdapter.StyledAvatarViewHolder holder, Avatar episode) {
        this.holder = holder;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        AvatarAdapter.StyledAvatarViewHolder holder = this.holder;
        Avatar avatar = this.episode;
        AvatarAdapter.AvatarSelectListener listener = holder.selectListener;
        // With no select listener on the holder the tap is ignored; otherwise the listener must be
        // an AvatarProfileFragment, because the cast fails for any other type.
        if (listener != null) {
            // The select listener is the hosting profile fragment.
            AvatarProfileFragment profileFragment = (AvatarProfileFragment) listener;
            profileFragment.selectedAvatar = avatar.getId();
            profileFragment.imageLoader.load(avatar.getImageUrl(), profileFragment.currentAvatarView, R.drawable.profile_placeholder);
        }
    }
}
