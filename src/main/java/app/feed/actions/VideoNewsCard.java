/*
 * News row holder that, like NewsCard, binds the first wrapped package with a type icon. It also
 * offers a play button when the news points at a video. A video is recognized either by a link
 * whose scheme VideoUriFilter accepts or by a video item among the packages. The info icon then
 * gets a PlayClickListener for the news item.
 */
package app.feed.actions;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.NewsItem;
import h.a.i0.g_2;

public class VideoNewsCard extends BaseHolder {
    public static final int defaultIndent = 0;
    public ImageView typeIcon;
    public boolean showTypeIcon;

    @Override
    public void bind(int position, ContentItem item, ColumnConfig config) {
        NewsItem newsItem = (NewsItem) item;
        if (!newsItem.getPackages().isEmpty()) {
            ContentItem packageItem = (ContentItem) newsItem.getPackages().get(0);
            // An ordinal outside 1, 2, 4, 5 and 11 returns at once, so neither super.bind nor the
            // video checks below run for that row.
            int ordinal = packageItem.getType().ordinal();
            if (ordinal == 1) {
                typeIcon.setImageResource(R.drawable.news_type_show);
            } else if (ordinal == 2) {
                typeIcon.setImageResource(R.drawable.news_type_episode);
            } else if (ordinal == 4) {
                typeIcon.setImageResource(R.drawable.news_type_game);
            } else if (ordinal == 5) {
                typeIcon.setImageResource(R.drawable.news_type_collection);
            } else if (ordinal == 11) {
                typeIcon.setImageResource(R.drawable.news_type_book);
            } else {
                return;
            }
            if (!TextUtils.isEmpty(newsItem.getThumbnailUrl()) && newsItem.getThumbnailUrl().length() > 1) {
                packageItem.setThumbnailUrl(newsItem.getThumbnailUrl());
            }
            // Here the icon is shown before super.bind. Image height is applied only when the
            // column config is present and sets one.
            if (showTypeIcon) {
                typeIcon.setVisibility(View.VISIBLE);
            }
            super.bind(position, packageItem, config);
            if (config != null && config.hasImageHeight()) {
                applyImageHeight(packageItem);
            }
        } else {
            super.bind(position, newsItem, config);
            typeIcon.setVisibility(View.GONE);
        }
        h.a.s uriFlow = h.a.s
                .g(item)
                .e(ItemCaster.INSTANCE)
                .e((h.a.i0.g_2<NewsItem, String>) NewsItem::getLink)
                .e((h.a.i0.g_2<String, Uri>) Uri::parse)
                .e(VideoUriFilter.INSTANCE);
        boolean isVideoLink = ((Boolean) uriFlow.i(Boolean.FALSE));

        h.a.s profileFlow = h.a.s.g(item)
                .e(ContentItem::getPackages)
                .e(e.p.a.a.i_2::F0);
        Object profileEmpty = e.p.a.a.i_2.C();
        Object profileCurrent = profileFlow.a;
        h.a.j0.o2 profileSource;
        // When the packages chain holds null, the alternate object is used, so the video test
        // below always has a source.
        if (profileCurrent != null) {
            profileSource = ((h.a.j0.o2) profileCurrent);
        } else {
            profileSource = ((h.a.j0.o2) profileEmpty);
        }

        h.a.s videoFlow = profileSource
                .c()
                .e((g_2<ContentItem, Boolean>) (contentItem -> ContentType.VIDEO.matchesContent(contentItem)));
        boolean isVideoPackage = ((Boolean) videoFlow.i(Boolean.FALSE));

        // The news item itself, not its package, is handed to PlayClickListener.
        if (isVideoLink || isVideoPackage) {
            infoIconView.setVisibility(View.VISIBLE);
            infoIconView.setOnClickListener(new PlayClickListener(this, item));
        }
    }

    public VideoNewsCard(BaseHolder.RowConfig config) {
        super(config);
        config.style = BaseHolder.RowStyle.NEWS;
        showTypeIcon = (Boolean) Values
                .e(ThemeConfig::isNewsTypeIconEnabled)
                .i(Boolean.FALSE);
        applyLayout();
        typeIcon = (ImageView) itemView.findViewById(R.id.type_icon);
    }
}
