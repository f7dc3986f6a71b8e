/*
 * Mapping function that takes an ItemPagerAdapter and returns the item at the pager's current
 * position.
 */
package app.ui.featured;

import app.content.model.Content;
import e.e.z.ui.media.ItemPagerAdapter;

import h.a.i0.g_2;

public final class CurrentItemMapper implements g_2 {
    public final FeaturedFragment pagerFragment;

    public CurrentItemMapper(FeaturedFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final Object apply(Object o) {
        ItemPagerAdapter adapter = (ItemPagerAdapter) o;
        // The position is read from the fragment's pager at call time, so the result follows the
        // page shown when apply runs.
        int currentItem = pagerFragment.pager.getCurrentItem();
        return (Content) adapter.items.get(currentItem);
    }
}
