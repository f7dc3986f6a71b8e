package app.ui.sections;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import d.n.b.r;
import androidx.fragment.app.FragmentPagerAdapter;

import app.config2.Section;

import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {
    public final List<Section> sections;
    /**
     * Holds only live pages: entries are added when a page is instantiated and removed when it is
     * destroyed.
     */
    public SparseArray<SectionRowsFragment> fragments = new SparseArray();

    public SectionPagerAdapter(r fm, List<Section> sections) {
        super(fm, 0);
        this.sections = sections;
    }

    // Forgets the cached fragment of a page that is being destroyed.
    @Override
    public void a(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.a(container, position, object);
    }

    // Number of pages.
    @Override
    public int c() {
        return this.sections.size();
    }

    // Caches the fragment created for a page.
    @Override
    public Object e(ViewGroup container, int position) {
        SectionRowsFragment result = (SectionRowsFragment) super.e(container, position);
        this.fragments.put(position, result);
        return result;
    }

    // Creates the fragment showing the section of a page.
    @Override
    public Fragment i(int position) {
        // The section goes in as a Serializable argument under "section", the key
        // SectionRowsFragment reads in P0.
        Section c = (Section) this.sections.get(position);
        Fragment f = new SectionRowsFragment();
        Bundle args = new Bundle();
        args.putSerializable("section", c);
        f.v1(args);
        return f;
    }
}
