package app.tv.detail;

import android.text.TextUtils;

import com.prinorix.app.App;

import app.content.model.ContentItem;
import h.a.i0.n_2;

/**
 * Passes an item unless it is the one being played now (same resolved id).
 */
public final class NotCurrentFilter implements n_2 {
    public final BaseRowsFragment fragment;

    public NotCurrentFilter(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(final Object value) {
        final ContentItem item = (ContentItem) value;
        final ContentItem current = (ContentItem) App.instance.services.getPlaybackHolder().currentItemSingle().a;
        return current == null || !TextUtils.equals(current.getResolvedId(), item.getResolvedId());
    }
}
