// Stand-in for androidx.viewpager.widget.PagerAdapter (AAR, not on the class path), with the usual
// API and the obfuscated names the project's adapters override or call: a = destroyItem,
// c = getCount, d = getPageWidth, e = instantiateItem, f = notifyDataSetChanged. The usual methods
// hand on to the obfuscated ones, so a subclass may override either; the stand-in ViewPager only
// calls the usual ones.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    ViewPager observer;

    public int getCount() {
        return c();
    }

    /** getCount under its obfuscated name. */
    public int c() {
        return 0;
    }

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return e(container, position);
    }

    /** instantiateItem under its obfuscated name. */
    public Object e(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    /** destroyItem under its obfuscated name. */
    public void a(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public float getPageWidth(int position) {
        return d(position);
    }

    /** getPageWidth under its obfuscated name. */
    public float d(int position) {
        return 1.0f;
    }

    public void notifyDataSetChanged() {
        ViewPager pager = observer;
        if (pager != null) {
            pager.dataSetChanged();
        }
    }

    /** notifyDataSetChanged under its obfuscated name. */
    public void f() {
        notifyDataSetChanged();
    }
}
