/*
 * Handles the reply to a link-preview request: the first returned post becomes the fragment's link
 * preview and the preview is refreshed. On a DataRequestException the preview layout is hidden and
 * a toast reports the failure. The finally block re-enables the refresh control and link field and
 * restores the field to full opacity.
 */
package app.columns;

import android.view.View;

import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import social.feed.LinkPost;

import java.util.List;

public final class LinkPreviewCallback implements EventListener {
    public final CreatePostFragment fragment;

    public LinkPreviewCallback(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            List previews = ((PostResponse) response.getData()).getItems();
            // An empty result leaves any earlier preview in place.
            if (!previews.isEmpty()) {
                fragment.linkPreview = (LinkPost) previews.get(0);
                fragment.updatePreview();
            }
        } catch (DataRequestException e) {
            fragment.previewLayout.setVisibility(View.GONE);
            e.printStackTrace();
            DialogUtils.showToast(fragment.n0(), R.string.post_link_preview_failed);
        }
        finally {
            fragment.refreshLinkView.setEnabled(true);
            fragment.linkEdit.setEnabled(true);
            fragment.linkEdit.setAlpha(1);
        }
    }
}
