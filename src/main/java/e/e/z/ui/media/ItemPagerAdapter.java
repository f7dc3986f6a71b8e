/*
 * Makes one ContentFragment per content item, passing the item in a Bundle under "param_object".
 * The caller's list is kept by reference, so later changes to it, such as the padding in
 * CenteredPagerAdapter, change the pages and their count.
 */
package e.e.z.ui.media;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.content.model.ContentItem;
import app.core.ui.pages.content.ContentFragment;

import d.n.b.r;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ItemPagerAdapter extends FragmentPagerAdapter {
    public List<ContentItem> items;

    public ItemPagerAdapter(r fm, List<ContentItem> items) {
        super(fm, 0);
        this.items = items;
    }

    @Override
    public Fragment i(int position) {
        ContentItem data = items.get(position);
        Fragment f = new ContentFragment();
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
