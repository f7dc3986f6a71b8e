/*
 * A variant of the featured pager built on CenteredPagerAdapter, with a narrower page width,
 * vertical padding, a page transformer and its own looping. When a page selection reaches the
 * adapter's lastIndex, or the page two before centered, the pager is moved back inside the range.
 * Those moves are not handled as new selections.
 */
package app.ui.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.giant.babyeinstein.R;

import app.content.model.ContentItem;
import app.core.ui.views.transform.PageTransformer;
import e.e.z.ui.media.CenteredPagerAdapter;
import e.e.z.ui.media.ItemPagerAdapter;

import java.util.List;

public class LoopingFeaturedFragment extends FeaturedFragment {

  public static final int START_PAGE = 0;

  public PageTransformer transformer;
  /**
   * True while this class moves the pager itself, so O skips its repositioning for the selections
   * those moves cause.
   */
  public boolean suppressPageEvents;

  @Override
  public void J(int state) {
    super.J(state);
  }

  @Override
  public int screenWidth() {
    // The page width comes from the theme through ScreenSizeMapper, with
    // CenteredPagerAdapter.ITEM_WIDTH_DP as the value given to i.
    return (Integer) themeConfig
        .e(ScreenSizeMapper.INSTANCE)
        .i(CenteredPagerAdapter.ITEM_WIDTH_DP);
  }

  @Override
  public ItemPagerAdapter createAdapter(final List<ContentItem> items) {
    return new CenteredPagerAdapter(m0(), items);
  }

  @Override
  public void setScrollDuration(int duration) {
    // The 100 ms drag duration becomes 250 ms here; other durations pass through unchanged.
    if (duration == 100) duration = 250;
    super.setScrollDuration(duration);
  }

  @Override
  public void O(int index) {
    // With one item or none there is nothing to loop, and the timer is not restarted either.
    if (adapter.getCount() <= 1) return;
    if (!suppressPageEvents) {
      final CenteredPagerAdapter freeAdapter = (CenteredPagerAdapter) this.adapter;

      if (index == freeAdapter.lastIndex) {
        suppressPageEvents = true;
        // Reaching the end jumps silently two pages before centered, then animates one page
        // forward. With centered 5 the pager jumps to 3 and slides to 4; both targets are clamped
        // at 0.
        int target = freeAdapter.centered - 1;
        if (target < 0) {
          target = 0;
        }
        target--;
        if (target < 0) target = 0;
        pager.setCurrentItem(target, false);

        target = freeAdapter.centered - 1;
        if (target < 0) target = 0;
        pager.setCurrentItem(target, true);
        suppressPageEvents = false;
      }
      int loopStart = freeAdapter.centered - 2;
      if (loopStart < 0) {
        loopStart = 0;
      }
      // Reaching centered - 2 jumps silently to lastIndex, then slides back one page, clamped to
      // the last valid index.
      if (index == loopStart) {

        suppressPageEvents = true;
        pager.setCurrentItem(freeAdapter.lastIndex, false);

        int target = freeAdapter.lastIndex - 1;
        if (target >= adapter.getCount()) target = adapter.getCount() - 1;
        pager.setCurrentItem(target, true);

        suppressPageEvents = false;
      }
    }
    restartAutoScroll();
  }

  @Override
  public void loadItems(final List<ContentItem> items) {
    super.loadItems(items);
    if (F0()) {
      suppressPageEvents = true;
      // F0() is checked again because the parent may have returned before creating the adapter;
      // the pager then slides to the centered page.
      pager.setCurrentItem(((CenteredPagerAdapter) adapter).centered, true);
      suppressPageEvents = false;
    }
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      @androidx.annotation.Nullable final ViewGroup container,
      @androidx.annotation.Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_featured, container, false);
  }

  @Override
  public void onViewCreated(
      @NonNull final View view, @androidx.annotation.Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    float density = k0().getResources().getDisplayMetrics().density;
    int padding = (int) k0().getResources().getDimension(R.dimen.pager_padding);

    pager.setPadding(0, padding, 0, padding);
    pager.setBackgroundColor(w0().getColor(android.R.color.transparent));
    transformer = new PageTransformer();
    pager.setPageTransformer(false, transformer);
    pager.addOnLayoutChangeListener(new PagerLayoutListener(this));
  }
}
