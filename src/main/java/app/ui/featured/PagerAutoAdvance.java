/*
 * Runnable that moves the featured pager forward one page by calling w with the next index and
 * true.
 */
package app.ui.featured;

public final class PagerAutoAdvance implements Runnable {
    public final FeaturedFragment pagerFragment;

    public PagerAutoAdvance(FeaturedFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void run() {
        // While the pager is null the run does nothing.
        if (pagerFragment.pager != null) {
            int i = pagerFragment.pager.getCurrentItem() + 1;
            pagerFragment.pager.w(i, true);
        }
    }
}
