/*
 * Square post row that shows its image when the item has a thumbnail and a placeholder text view
 * when it does not.
 */
package app.feed.actions;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.content.model.ContentItem;
import app.ui.handlers.LabelUtils;

public class NoImageCard extends BaseHolder {
    public TextView noImageView;

    @Override
    public void loadImage(ContentItem item, boolean z) {
        // An item with packages first takes both thumbnails from its first package, overwriting
        // its own, so the check below sees the package's thumbnail.
        if (!item.getPackages().isEmpty()) {
            ContentItem first = (ContentItem) item.getPackages().get(0);
            item.setThumbnailUrl(first.getThumbnailUrl());
            item.setWidescreenThumbnailUrl(first.getWidescreenThumbnailUrl());
        }
        String thumb = item.getThumbnailUrl();
        if (TextUtils.isEmpty(thumb)) {
            this.imageView.setVisibility(View.GONE);
            this.noImageView.setVisibility(View.VISIBLE);
            return;
        }
        this.imageView.setVisibility(View.VISIBLE);
        this.noImageView.setVisibility(View.GONE);
        // CENTER_CROP is set after the base load, so it holds whatever scale type that load
        // applied.
        super.loadImage(item, z);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public NoImageCard(BaseHolder.RowConfig config) {
        // withSquareStyle runs before the BaseHolder constructor, because the argument to super is
        // evaluated first, so the base already sees POST_SQUARE.
        super(withSquareStyle(config));
        TextView textView = (TextView) this.itemView.findViewById(R.id.noImageView);
        this.noImageView = textView;
        LabelUtils.applyColoredStyle(textView, themeProvider.getTitleStyle(), this.highlightColor);
        applyLayout();
    }

    private static BaseHolder.RowConfig withSquareStyle(BaseHolder.RowConfig config) {
        config.style = BaseHolder.RowStyle.POST_SQUARE;
        return config;
    }
}
