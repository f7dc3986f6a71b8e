/*
 * Supplies a ViewPager with one ColumnPageFragment per ColumnConfig, passing each column under
 * "key_column". fragmentCache tracks the fragment currently instantiated at each position:
 * instantiateItem stores it and destroyItem removes it.
 */
package app.columns;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.config2.ColumnConfig;

import java.util.List;

public class ColumnsPagerAdapter extends FragmentPagerAdapter {

    public SparseArray<ColumnPageFragment> fragmentCache = new SparseArray<>();

    @NonNull
    public final List<ColumnConfig> columns;

    public ColumnsPagerAdapter(FragmentManager fm, @NonNull List<ColumnConfig> newColumns) {
        super(fm, 0);
        this.columns = newColumns;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);


        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment already held by the manager instead of calling
        // getItem; in both cases the cast expects a ColumnPageFragment.
        ColumnPageFragment createdFragment = (ColumnPageFragment) super.instantiateItem(container, position);
        // save the appropriate reference depending on position
        fragmentCache.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Reached only when the fragment manager holds no fragment for this position yet.
        ColumnConfig column = columns.get(position);

        Fragment fragment = new ColumnPageFragment();
        Bundle pageArgs = new Bundle();
        pageArgs.putSerializable("key_column", column);
        fragment.setArguments(pageArgs);

        return fragment;
    }
}
