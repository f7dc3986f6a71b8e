// Stands in for androidx's FragmentPagerAdapter under the obfuscated name d.n.b.y: its subclasses
// override a (destroyItem), c (getCount), e (instantiateItem), i (getItem), d (getPageWidth). The
// work is done in androidx.fragment.app.FragmentPagerAdapter.
package d.n.b;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class y extends FragmentPagerAdapter {
    public y(r fm, int behavior) {
        super(fm, behavior);
    }
}
