package app.ui.featured;

import android.view.View;

/**
 * When the pager's width changes, puts it back on its current page without animation, so the
 * narrow pages are laid out again for the new width. The page events of that jump are suppressed.
 */
public final class PagerLayoutListener implements View.OnLayoutChangeListener {

  public final LoopingFeaturedFragment fragment;

  public PagerLayoutListener(LoopingFeaturedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (right - left == oldRight - oldLeft || fragment.pager == null) return;
    fragment.pager.post(() -> {
      if (fragment.pager == null) return;
      fragment.suppressPageEvents = true;
      fragment.pager.setCurrentItem(fragment.pager.getCurrentItem(), false);
      fragment.suppressPageEvents = false;
    });
  }
}
