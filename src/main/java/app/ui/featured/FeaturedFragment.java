/*
 * Shows a row of content as a full-width horizontal pager that can advance on its own. Once the
 * view exists, the row's items are requested from the content loader with a FeedListCallback, and
 * loadItems builds the adapter, starts on page 1 and arms the advance timer. Each page selection
 * restarts the timer, and when scrolling settles on an edge page the pager jumps without animation
 * to the matching inner page. The row, handler and timer task are created in P0, which must run
 * before any timer restart.
 */
package app.ui.featured;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.data.ContentLoader;
import app.content.model.ContentItem;
import app.config2.AppConfig;
import app.config2.ColumnConfig;
import com.prinorix.config.navigation.Navigator;
import app.tv.detail.BaseLoadingFragment;
import app.ui.sections.SectionRowsFragment;
import app.core.ui.views.scroll.FixedSpeedScroller;
import e.e.z.ui.media.ItemPagerAdapter;

import h.a.s;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class FeaturedFragment extends BaseLoadingFragment
    implements ViewPager.OnPageChangeListener, View.OnClickListener {

  public static final int START_PAGE = 0;

  public ItemPagerAdapter adapter;
  public ColumnConfig row;
  public ViewPager pager;
  public Runnable autoScrollTask;
  public Handler handler;

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {}

  @Override
  public void J(int state) {
    // On settling, the duration goes back to 1000 ms and edge pages wrap: with 7 pages lastPost is
    // 5, so page 0 jumps to 5 and page 6 jumps to 1.
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      setScrollDuration(1000);
      int pos = pager.getCurrentItem();
      int lastPost = pager.getAdapter().getCount() - 2;
      if (pos == 0) pager.setCurrentItem(lastPost, false);
      else if (pos > lastPost) pager.setCurrentItem(1, false);
    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      // A drag uses the shorter 100 ms scroll duration.
      setScrollDuration(100);
    }
  }

  @Override
  public void f1() {
    super.f1();
    // The timer is only restarted once items have produced an adapter.
    if (adapter != null) restartAutoScroll();
  }

  @Override
  public void b1() {
    super.b1();
    if (handler != null && autoScrollTask != null) handler.removeCallbacks(autoScrollTask);
  }

  @Override
  public void U0() {
    super.U0();
    if (pager != null) pager.setAdapter(null);
  }

  public final void setControlsHidden(boolean isHidden) {
    if (G != null) G.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    if (w_2 instanceof SectionRowsFragment)
      ((SectionRowsFragment) w_2).onRowReady(isHidden ? false : true);
  }

  public int screenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  @Override
  public void onViewCreated(
      @NonNull final View view, @androidx.annotation.Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    pager = view.findViewById(R.id.horizontal_pager);
    if (pager != null) {
      final int width = screenWidth();
      // Integer division runs first, so a 1080 px width gives 1080 / 16 = 67, times 9 = 603 px.
      final int height = width / 16 * 9;
      final FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
      pager.setLayoutParams(params);
    }
    setScrollDuration(1000);
    showProgress();
    final ContentLoader contentLoader = App.instance.services.contentLoader;
    if (contentLoader != null && row != null) {
      final ContentLoader.LoadRequest options = new ContentLoader.LoadRequest();
      options.setOffset(0);
      contentLoader.load(row, options, new FeedListCallback(this));
    }
  }

  public ItemPagerAdapter createAdapter(final List<ContentItem> items) {
    return new ItemPagerAdapter(m0(), items);
  }

  public void loadItems(final List<ContentItem> items) {
    Timber.d("swap " + k0() + " " + F0() + " " + this);
    // Items that arrive while F0() is false are dropped without building an adapter.
    if (!F0()) return;
    adapter = createAdapter(items);
    if (pager != null && adapter != null) {
      try {
        pager.setAdapter(adapter);
        // Starting at page 1 keeps clear of page 0, which J treats as an edge to wrap from.
        pager.setCurrentItem(1, false);
        pager.setOnPageChangeListener(this);
        restartAutoScroll();
      } catch (IllegalStateException | NullPointerException e) {
        // ignored
      }
    }
  }

  @Override
  public void O(int position) {
    // Any page change, manual or automatic, restarts the countdown from the beginning.
    restartAutoScroll();
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      @androidx.annotation.Nullable final ViewGroup container,
      @androidx.annotation.Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_featured, container, false);
  }

  public final void restartAutoScroll() {
    // The delay starts from the config's slider interval, passed through NonZeroPredicate and a
    // seconds-based MillisConverter. It is used as a postDelayed delay, so it is in milliseconds,
    // and the 5000L given to i is in the same units.
    long delay =
        (Long) updateStream
            .e(AppConfig::getSliderAutoAdvanceInterval)
            .a(NonZeroPredicate.INSTANCE)
            .e(new MillisConverter(TimeUnit.SECONDS))
            .i(5000L);
    // Removing first keeps at most one advance pending; for a row without auto-scroll, any earlier
    // advance is still cancelled.
    handler.removeCallbacks(autoScrollTask);
    if (row != null && row.isAutoScroll()) handler.postDelayed(autoScrollTask, delay);
  }

  @Override
  public void P0(final Bundle args) {
    super.P0(args);
    if (h_4 != null) row = (ColumnConfig) h_4.getSerializable("param_row");
    // Posted tasks run on the main looper, where view changes are allowed.
    handler = new Handler(Looper.getMainLooper());
    autoScrollTask = new PagerAutoAdvance(this);
  }

  public void setScrollDuration(int duration) {
    try {
      // the pager's scroller field is looked up by its name
      Field mScroller = ViewPager.class.getDeclaredField("l");
      mScroller.setAccessible(true);
      AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
      FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), sInterpolator);
      scroller.duration = duration;
      mScroller.set(pager, scroller);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(final View v) {
    Timber.d("onClick");
    ContentItem item =
        (ContentItem) s.g(adapter)
            .e(new CurrentItemMapper(this))
            .e(EpisodeToItemMapper.INSTANCE)
            .a(new NotInFavoritesPredicate(this))
            .a;
    // Only a non-null result from the chain is opened.
    if (item != null) {
      openObject(item);
    }
  }

  void openObject(final ContentItem item) {
    Timber.d("openObject");
    Navigator.open(item);
  }
}
