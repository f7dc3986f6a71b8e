/*
 * Shows one image page of the portrait player pager. It inflates the page layout, finds
 * image_player and registers a PlayerImageSubscriber on ActiveSessionHolder. The subscriber loads
 * the snapshot image chosen by this page's position. The position is written to a bundle under the
 * key position and read back from one, with 0 as the fallback.
 */
package app.playback.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.giant.babyeinstein.R;

import app.playback.ActiveSessionHolder;
import app.tv.detail.BaseLoadingFragment;

import h.a.s;

public class PagePlayerFragment extends BaseLoadingFragment {
    public static final int DEFAULT_POSITION = 0;
    public ImageView playerImage;
    public int position;

    public PagePlayerFragment() {
        this.position = 0;
    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_video_header, container, false);
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        this.playerImage = (ImageView) view.findViewById(R.id.image_player);
        // The subscriber is registered only when k0() is non-null; otherwise the image is never
        // loaded.
        if (k0() != null) {
            ActiveSessionHolder.INSTANCE.e(D0(), new PlayerImageSubscriber(this));
        }
    }

    @Override
    public void g1(Bundle bundle) {
        bundle.putSerializable("position", Integer.valueOf(this.position));
    }

    @Override
    public void P0(Bundle bundle) {
        super.P0(bundle);
        s bundleGroup = s.g(bundle);
        // When the passed bundle gives nothing, h_4 is read instead; PlayerPagerAdapter puts the
        // page index into a bundle given to v1.
        if (!bundleGroup.d()) {
            bundleGroup = s.g(h_4);
        }
        // PositionExtractor reads the int stored under position; Integer 0 is the fallback value.
        this.position = ((Integer) bundleGroup.e(PositionExtractor.INSTANCE).i(Integer.valueOf(0))).intValue();
    }
}
