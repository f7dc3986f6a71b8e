/*
 * Whenever the playback holder's item changes, updates the metadata view's title, thumbnail alpha,
 * aspect ratio and thumbnail image; VideoHeaderFragment registers it. Under a discount, the title
 * reads now_playing and the thumbnail is hidden unless premium access holds. Otherwise the item's
 * own title shows at full opacity.
 */
package app.playback.header;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ContentMetadataView;
import com.giant.babyeinstein.R;

import app.content.model.ContentItem;
import app.playback.ActiveSessionHolder;
import app.playback.FreeToPlayState;

public final class PlayerInfoBinder implements d.q.p {
    public final VideoHeaderFragment view;

    public PlayerInfoBinder(VideoHeaderFragment view) {
        this.view = view;
    }

    @Override
    public final void a(Object obj) {
        VideoHeaderFragment fragment = this.view;
        ContentItem contentItem = (ContentItem) obj;
        ContentMetadataView metadataView = fragment.metadataView;
        ContentItem activeItem = ActiveSessionHolder.INSTANCE.getActiveSession();
        // A null item leaves the view unchanged.
        if (contentItem != null) {
            if (FreeToPlayState.INSTANCE.hasDiscount()) {
                metadataView.titleText.setText(metadataView.getResources().getString(R.string.now_playing));
                // Alpha 0 hides the thumbnail but keeps its place in the layout, so the aspect
                // ratio set below still applies.
                if (!FreeToPlayState.INSTANCE.hasPremiumAccess()) {
                    metadataView.thumbnailImage.setAlpha(0.0F);
                } else {
                    metadataView.thumbnailImage.setAlpha(1.0F);
                }
            } else {
                metadataView.titleText.setText(contentItem.getTitle());
                metadataView.thumbnailImage.setAlpha(1.0F);
            }
            // The ratio comes from the reported item even when the image loaded below is the
            // session item's.
            metadataView.aspectRatio = contentItem.getParsedThumbnailFormat().getAspectRatio();
            // With premium access and an active session, the session item's image wins over the
            // reported item's; without either, the reported item's image is used.
            if (FreeToPlayState.INSTANCE.hasPremiumAccess() && activeItem != null) {
                App.instance.services.imageLoader().load(activeItem.getImageUrl(), metadataView.thumbnailImage);
            } else {
                App.instance.services.imageLoader().load(contentItem.getImageUrl(), metadataView.thumbnailImage);
            }
        }
    }
}
