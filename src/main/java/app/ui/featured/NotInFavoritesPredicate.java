/*
 * Predicate that keeps a ContentItem only when PermissionManager.enforceAccess, given q1() from
 * the pager fragment and the item, returns false.
 */
package app.ui.featured;

import app.content.model.ContentItem;
import app.permission.PermissionManager;

import h.a.i0.n_2;

public final class NotInFavoritesPredicate implements n_2 {
    public final FeaturedFragment pagerFragment;

    public NotInFavoritesPredicate(FeaturedFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final boolean a(Object o) {
        ContentItem item = (ContentItem) o;
        return !PermissionManager.enforceAccess(pagerFragment.q1(), item);
    }
}
