/*
 * Portrait header that shows playback in a ViewPager backed by PlayerPagerAdapter. startPlayback
 * builds a fresh adapter and posts refreshPages before running the base removal and setting
 * PLAYING. stopPlayback clears the adapter and refreshes at once, which hides the pager and shows
 * the header button. The fragment adds itself to its own pager in j1 and removes itself again in
 * U0. Updates from ActiveSessionHolder move the pager back through PagerResetConsumer.
 */
package app.playback.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.playback.ActiveSessionHolder;

import java.util.List;

public class PortraitVideoHeaderFragment extends PlaybackHeaderFragment implements ViewPager.i_2 {
    public ViewPager pager;
    public PlayerPagerAdapter adapter;

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portrait_video_header, container, false);
    }

    @Override
    public void O(int i) {
        // Example: in the three-page layout, index 0 or 2 starts a fade to alpha 0 over 1000 with
        // a previous or next event, and index 1 does nothing. In the one-page layout no other
        // index exists.
        if (i != PlayerPagerAdapter.playbackPageIndex) {
            DialogUtils.fadeView(this.pager, 0.0F, 1000L, new SwipeAnalyticsRunnable(i));
        }
    }

    @Override
    public void J(int i) {
    }

    @Override
    public void U0() {
        ViewPager pager = this.pager;
        if (pager != null) {
            // The pager may be null if j1 never ran, and its listener list may be null; either
            // case skips the removal.
            List<ViewPager.i_2> listeners = pager.T;
            if (listeners != null) {
                listeners.remove(this);
            }
        }
        E = true;
    }

    public final void refreshPages() {
        this.pager.setAdapter(this.adapter);
        // With the static values, pageCount always exceeds playbackPageIndex (1 > 0, 3 > 1), so in
        // practice a null adapter alone selects the hidden-pager branch.
        if (this.adapter == null || PlayerPagerAdapter.pageCount <= PlayerPagerAdapter.playbackPageIndex) {
            this.pager.setVisibility(View.GONE);
            this.headerButton.setVisibility(View.VISIBLE);
        } else {
            this.pager.setVisibility(View.VISIBLE);
            this.pager.setCurrentItem(PlayerPagerAdapter.playbackPageIndex);
            this.headerButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderVisible(boolean z) {
        // Only fades back in when asked to show and the alpha is not already 1; a false argument
        // does nothing.
        if (z && this.pager.getAlpha() != 1.0F) {
            DialogUtils.fadeView(this.pager, 1.0F, 0L, null);
        }
    }

    @Override
    public void startPlayback() {
        this.adapter = new PlayerPagerAdapter(m0(), this.content);
        // refreshPages is posted here so it runs later on the pager's thread, whereas stopPlayback
        // calls it directly.
        this.pager.post(this::refreshPages);
        super.startPlayback();
    }

    @Override
    public void stopPlayback() {
        this.playbackState = PlaybackState.STOPPED;
        this.adapter = null;
        refreshPages();
    }

    @Override
    public void b(int i, float f, int i2) {
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        this.pager = (ViewPager) view.findViewById(R.id.pager_video);
        this.pager.b(this);
        // The pager starts hidden until startPlayback supplies an adapter.
        this.pager.setVisibility(View.GONE);
        if (this.k0() != null) {
            // The consumer is registered only when k0() is non-null.
            ActiveSessionHolder.INSTANCE.e(this.D0(), new PagerResetConsumer(this));
        }
    }
}
