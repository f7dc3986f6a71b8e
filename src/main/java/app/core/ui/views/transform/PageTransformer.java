package app.core.ui.views.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the featured pages by their distance from the current one: full size in place, down to
 * MIN_SCALE one page width away or more.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
