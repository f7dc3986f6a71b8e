/*
 * Supplies the portrait player pager's pages. The page at playbackPageIndex is a PlaybackFragment
 * for the content, and every other page is a PagePlayerFragment given its index in a bundle. The
 * page layout is fixed once per class load from FreeToPlayState: with a discount there is one page
 * with playback at 0; otherwise there are three pages with playback at 1. Fragments returned by e
 * are tracked by position in a SparseArray and dropped again in a.
 */
package app.playback.header;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import app.content.model.Video;
import app.playback2.PlaybackFragment;
import app.playback.FreeToPlayState;

public class PlayerPagerAdapter extends FragmentPagerAdapter {
	public final Video content;
	public SparseArray<Fragment> fragments;
	public static final boolean isWide;
	public static final int pageCount;
	public static final int playbackPageIndex;

	static {
		boolean z;
		// The discount flag is read once here. A later change in discount state does not alter
		// pageCount or playbackPageIndex for the rest of the process.
		if (FreeToPlayState.INSTANCE.hasDiscount()) {
			z = true;
		} else {
			z = false;
		}
		isWide = z;
		pageCount = z ? 1 : 3;
		playbackPageIndex = isWide ? 0 : 1;
	}

	public PlayerPagerAdapter(d.n.b.r supportFragmentManager, Video content) {
		super(supportFragmentManager, 1);
		this.fragments = new SparseArray<>();
		this.content = content;
	}

	@Override
	public void a(ViewGroup viewGroup, int i, Object obj) {
		// The entry is removed before delegating, so the array holds only pages passed to e and
		// not yet to a.
		this.fragments.remove(i);
		super.a(viewGroup, i, obj);
	}

	@Override
	public int c() {
		return pageCount;
	}

	@Override
	public Object e(ViewGroup viewGroup, int i) {
		Object e = super.e(viewGroup, i);
		this.fragments.put(i, (Fragment) e);
		return e;
	}

	@Override
	public Fragment i(int i) {
		// Example: without a discount, positions 0 and 2 become PagePlayerFragments whose bundles
		// hold 0 and 2, and position 1 becomes the PlaybackFragment.
		if (i == playbackPageIndex) {
			return PlaybackFragment.newInstance(this.content, 0);
		}
		PagePlayerFragment thumbnailFragment = new PagePlayerFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("position", i);
		thumbnailFragment.v1(bundle);
		return thumbnailFragment;
	}
}
