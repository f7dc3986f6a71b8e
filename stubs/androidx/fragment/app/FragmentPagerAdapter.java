// Stands in for androidx.fragment.app.FragmentPagerAdapter (fragment, an AAR): a PagerAdapter whose
// pages are fragments of the given manager, added into the ViewPager (by its id) under the tag
// "android:switcher:<pager id>:<position>", detached when the pager lets a page go and attached
// again when it comes back. The work sits under PagerAdapter's obfuscated names (e instantiateItem,
// a destroyItem), which its plain names hand on to; getItem hands on to i, the name its subclasses
// override. Transactions are committed in finishUpdate.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private FragmentTransaction current;

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        this.manager = fm;
    }

    public Fragment getItem(int position) {
        return i(position);
    }

    // getItem under its obfuscated name
    public Fragment i(int position) {
        throw new UnsupportedOperationException("getItem was not overridden");
    }

    // instantiateItem
    @Override
    public Object e(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
        if (current == null) current = manager.beginTransaction();
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.H(name);
        if (fragment != null) {
            current.c(new FragmentTransaction.Op(FragmentTransaction.OP_ATTACH, fragment));
        } else {
            fragment = getItem(position);
            current.h(container.getId(), fragment, name, FragmentTransaction.OP_ADD);
        }
        return fragment;
    }

    // destroyItem
    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (current == null) current = manager.beginTransaction();
        current.c(new FragmentTransaction.Op(FragmentTransaction.OP_DETACH, (Fragment) object));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (current != null) {
            FragmentTransaction transaction = current;
            current = null;
            transaction.g();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
