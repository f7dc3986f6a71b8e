package app.feed.actions;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.config.navigation.Navigator;

import app.content.model.ContentItem;
import app.content.model.NewsItem;

/**
 * The play button of a news card: a news item with a link opens the link (a video link plays),
 * otherwise its first package, a video, is played.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final VideoNewsCard holder;
    public final ContentItem item;

    public PlayClickListener(VideoNewsCard holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContentItem item = this.item;
        if (item instanceof NewsItem && !TextUtils.isEmpty(((NewsItem) item).getLink())) {
            Navigator.openLink(((NewsItem) item).getLink());
        } else if (!item.getPackages().isEmpty()) {
            Navigator.post(item.getPackages().get(0));
        }
    }
}
