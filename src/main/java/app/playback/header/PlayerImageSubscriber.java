/*
 * On each session group update, SourceSelector picks a snapshot item for this page. That item's
 * image URL is kept only if NonEmptyPredicate accepts it, and UrlImageConsumer then loads it into
 * the page's image.
 */
package app.playback.header;

import app.content.model.ContentItem;
import app.playback.ActiveSessionHolder;

import h.a.s;

public final class PlayerImageSubscriber implements d.q.p {
    public final PagePlayerFragment fragment;

    public PlayerImageSubscriber(PagePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        PagePlayerFragment fragment = this.fragment;
        ActiveSessionHolder.SessionGroup group = (ActiveSessionHolder.SessionGroup) obj;
        // SourceSelector reads the fragment's position on every update, so the chosen snapshot
        // follows the restored position.
        s optional = s.g(group).e(new SourceSelector(fragment)).e((h.a.i0.g_2<ContentItem, String>) ContentItem::getImageUrl).a(NonEmptyPredicate.INSTANCE);
        UrlImageConsumer consumer = new UrlImageConsumer(fragment);
        Object url = optional.a;
        // When there is no URL, nothing is loaded and the image keeps what it last showed.
        if (url != null) {
            consumer.accept(url);
        }
    }
}
