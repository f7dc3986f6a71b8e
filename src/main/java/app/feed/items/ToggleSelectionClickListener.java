/*
 * Toggles one gallery cell in the owner's selectedPosts and enforces limits: a video is added only
 * while nothing is selected, an image only while fewer than four are. Over a limit, a warning
 * built from plural and format resources is shown and the selection stays as it was.
 */
package app.feed.items;

import android.view.View;

import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.media.MediaAttachment;

public final class ToggleSelectionClickListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;
    public final MediaAttachment post;

    public ToggleSelectionClickListener(GalleryAdapter owner, int position, MediaAttachment post) {
        this.owner = owner;
        this.position = position;
        this.post = post;
    }
    @Override
    public final void onClick(View view) {
        MediaAttachment clicked = owner.posts.get(position);
        // Deselecting is never limited and redraws the whole grid.
        if (owner.selectedPosts.contains(clicked)) {
            owner.selectedPosts.remove(clicked);
            owner.notifyDataSetChanged();
        } else if (post.isVideo() && owner.selectedPosts.size() >= 1) {
            String entity = view.getContext().getResources().getQuantityString(R.plurals.warning_limit_videos, 1);
            // The plural word is lowercased before being formatted into post_limited_to together
            // with the limit.
            String entities = entity.toLowerCase();
            String message = view.getContext().getString(R.string.post_limited_to, 1, entities);
            DialogUtils.showWarning(view.getContext(), message);
        } else if (!post.isVideo() && owner.selectedPosts.size() >= 4) {
            String entity = view.getContext().getResources().getQuantityString(R.plurals.warning_limit_images, 4);
            String entities = entity.toLowerCase();
            String message = view.getContext().getString(R.string.post_limited_to, 4, entities);
            DialogUtils.showWarning(view.getContext(), message);
        } else {
            owner.selectedPosts.add(clicked);
            // Adding redraws only this cell.
            owner.notifyItemRangeChanged(position, 1);
        }
    }
}
