/*
 * Row holder for news items. When a news item wraps packages, it binds the first package instead
 * and marks it with a type icon. The news item's own thumbnail replaces the package's if it is
 * longer than one character. Without packages the news item is bound directly and the icon is
 * hidden.
 */
package app.feed.actions;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.NewsItem;

public class NewsCard extends DetailItem {
    public boolean showTypeIcon;
    public ImageView typeIcon;

    @Override
    public void bind(int position, ContentItem item, ColumnConfig config) {
        // Any item that is not a NewsItem fails here with ClassCastException.
        ContentItem item2 = (NewsItem) item;
        styleLayout((RoundRectLayout) this.itemView.findViewById(R.id.item_layout));
        if (!item2.getPackages().isEmpty()) {
            ContentItem first = (ContentItem) item2.getPackages().get(0);
            int ordinal = first.getType().ordinal();
            // The package type's ordinal picks the icon. An ordinal outside 1, 2, 4, 5 and 11
            // returns before super.bind, so the row is not bound.
            if (ordinal == 1) {
                this.typeIcon.setImageResource(R.drawable.news_type_show);
            } else if (ordinal == 2) {
                this.typeIcon.setImageResource(R.drawable.news_type_episode);
            } else if (ordinal != 4) {
                if (ordinal == 5) {
                    this.typeIcon.setImageResource(R.drawable.news_type_collection);
                } else if (ordinal == 11) {
                    this.typeIcon.setImageResource(R.drawable.news_type_book);
                } else {
                    return;
                }
            } else {
                this.typeIcon.setImageResource(R.drawable.news_type_game);
            }
            // A thumbnail of one character, such as x, is ignored and the package keeps its own.
            if (!TextUtils.isEmpty(item2.getThumbnailUrl()) && item2.getThumbnailUrl().length() > 1) {
                first.setThumbnailUrl(item2.getThumbnailUrl());
            }
            super.bind(position, first, config);
            if (this.showTypeIcon) {
                this.typeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            super.bind(position, item2, config);
            this.typeIcon.setVisibility(View.GONE);
        }
    }

    public NewsCard(BaseHolder.RowConfig config) {
        super(config);
        config.style = BaseHolder.RowStyle.NEWS;
        this.typeIcon = (ImageView) this.itemView.findViewById(R.id.type_icon);
        this.showTypeIcon = ((Boolean) Values.e(ThemeConfig::isNewsTypeIconEnabled).i(Boolean.FALSE)).booleanValue();
    }
}
