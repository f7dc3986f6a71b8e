/*
 * Adapts content items for a pager of narrow pages. For three or more items, the constructor drops
 * the first and last items and wraps the rest, then sets centered and lastIndex to the first and
 * last kept items within the padded list. The list is changed in place, so the caller's list and
 * the base class's items both hold the padded result. Each page is a CenteredContentFragment.
 */
package e.e.z.ui.media;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.core.ui.pages.content.CenteredContentFragment;
import app.ui.handlers.LabelUtils;

import d.n.b.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that drops the first and the last item, wraps the
 * remaining items around and shows pages narrower than the screen.
 */
public class CenteredPagerAdapter extends ItemPagerAdapter {
    public static final int ITEM_WIDTH_DP = LabelUtils.dpToPx(120);

    /**
     * Index of the page to show first: -1 for an empty list, 0 for one item, otherwise 2.
     */
    public int centered;
    public int lastIndex;

    public CenteredPagerAdapter(r fm, List<ContentItem> items) {
        super(fm, items);
        if (items.size() == 0) {
            centered = -1;
            lastIndex = -1;
        } else if (items.size() == 1) {
            centered = lastIndex = 0;
        } else {
            items.remove(0);
            items.remove(items.size() - 1);

            // pad the list when fewer than one item is left
            if (1 > items.size()) {
                int nBorrow = 1 - items.size();
                List<ContentItem> tmp = new ArrayList<>();
                for (int i = items.size() - nBorrow - 1; i < items.size(); i++) {
                    if  (i > 0) {
                        tmp.add(items.get(i));
                    }
                }
                tmp.addAll(items);
                for (int i = 0; i < nBorrow; i++) {
                    if (items.size() > i) {
                        tmp.add(items.get(i));
                    }
                }
                items.clear();
                items.addAll(tmp);
            }

            // wrap around: copy items from the back to the front and from the front to the back
            List<ContentItem> tmp = new ArrayList<>();
            // Prepends the last two items (or the only one) and appends the first. For input A B C
            // D E, the kept B C D becomes C D B C D B, so index 2 is B and lastIndex 6 - 2 = 4 is
            // D.
            for (int i = items.size() - 1 - 1; i < items.size(); i++) {
                if (i >= 0) {
                    tmp.add(items.get(i));
                }
            }
            tmp.addAll(items);
            for (int i = 0; i < 1; i++) {
                if (items.size() > i) {
                    tmp.add(items.get(i));
                }
            }

            centered = 2;
            lastIndex = tmp.size() - 1 - 1;
            items.clear();
            items.addAll(tmp);
        }
    }

    @Override
    public float d(int position) {
        // Gives the page width as a fraction of the full screen width; a width of 360 px on a 1080
        // px screen gives 0.333, so about three pages fit.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int desiredWidth = (Integer) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getSliderWidthTablet).i(ITEM_WIDTH_DP);
        return (float) desiredWidth / (float) screenWidth;
    }

    @Override
    public Fragment i(int position) {
        ContentItem data = items.get(position);
        Fragment f = new CenteredContentFragment();

        Bundle extras = new Bundle();
        extras.putSerializable("param_object", data);
        f.v1(extras);
        return f;
    }

    @Override
    public int c() {
        return items.size();
    }
}
