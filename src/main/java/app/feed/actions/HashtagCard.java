/*
 * Row holder for hashtag posts. It loads the tag's thumbnail and shows a two-line body: a link to
 * the tag, then its post count. Taps on the link come back through onLinkClick and go to
 * Navigator.openLink.
 */
package app.feed.actions;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.json.JsonMap;
import com.prinorix.config.navigation.Navigator;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.ViewUtils;
import social.feed.HashtagPost;

public class HashtagCard extends BaseHolder implements LinkClickCallback {
    public ImageView thumbnailView;
    public TextView bodyView;

    @Override
    public void bind(int position, ContentItem item, ColumnConfig config) {
        super.bind(position, item, config);
        if (!(item instanceof HashtagPost)) {
            return;
        }
        HashtagPost tag = (HashtagPost) item;
        imageLoader.loadWithPlaceholder(tag.getThumbnailUrl(), this.thumbnailView, R.drawable.social_hashtag_placeholder);
        TextView textView = this.bodyView;
        JsonMap jsonObject = new JsonMap();
        jsonObject.put("text", tag.getName());
        jsonObject.put("link", "hashtag://" + tag.getId());
        textView.setText(DialogUtils.linkify(String.format("%1$s\n%2$s posts", new Object[]{jsonObject.toString(), tag.getChildren()}), this, maxWidth));
        // LinkMovementMethod lets taps on the link spans reach onLinkClick.
        this.bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onLinkClick(String str) {
        Navigator.openLink(str);
    }

    public HashtagCard(BaseHolder.RowConfig config) {
        super(config);
        // The style is set on the config after super(config) returns, so the base constructor does
        // not see HASHTAG.
        config.style = BaseHolder.RowStyle.HASHTAG;
        this.thumbnailView = (ImageView) this.itemView.findViewById(R.id.thumbnailImageView);
        TextView textView = (TextView) this.itemView.findViewById(R.id.bodyView);
        this.bodyView = textView;
        LabelUtils.applyTextStyle(textView, themeProvider.getBodyStyle());
        View view = this.itemView;
        int color = this.backgroundColor;
        if (view != null) {
            view.setBackgroundColor(color);
        }
        ViewUtils.setAllMargins(this.bodyView, this.spacing);
        if (this.heightRatio != 0.0f) {
            RoundRectLayout layout = (RoundRectLayout) this.itemView.findViewById(R.id.imageLayout);
            layout.setCornerRadius(this.heightRatio);
            ViewUtils.setMargins(layout, this.spacing, this.spacing, 0, this.spacing);
        }
    }
}
