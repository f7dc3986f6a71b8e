/*
 * Hosts a ViewPager of section pages together with a horizontal title header, and keeps the two in
 * step. P0 reads the sections, the start index and theme values. j1 builds the views and then
 * calls updateColumns, which installs a SectionPagerAdapter, fills the header titles through
 * SectionTitleMapper and may show scroll arrows. A header pick (onPageSelected) moves the pager,
 * and a pager page change (O) moves the header selection and records the index in
 * defaultPagerIndex. U0 detaches both listeners. P0 has to run before j1 because updateColumns
 * reads the fields that P0 fills.
 */
package app.ui.sections;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.prinorix.ui.utils.CenteredLayoutManager;
import com.giant.babyeinstein.R;

import app.ui.handlers.LabelUtils;
import app.config2.DialogUtils;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.feed.items.PagerTitleAdapter;
import app.tv.detail.SectionFragment;

import h.a.j0.c2;
import h.a.j0.d0;

import e.p.a.a.i_2;

import java.util.List;
import timber.log.Timber;

public class SectionPagerFragment extends SectionFragment implements PagerTitleAdapter.PageSelectionListener, ViewPager.i_2 {
    public boolean uppercaseTitles;
    public PagerTitleAdapter headerAdapter;
    public View headerShadowView;
    public ViewPager columnsPager;
    public int headerBackgroundColor;
    public int headerColor;
    public RecyclerView pageHeader;
    public List<Section> sections;
    public boolean showArrows;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public int defaultPagerIndex = 0;
    public int headerPadding;
    /**
     * Toggles the arrows from the header's scroll state. The left arrow shows once the offset is
     * past zero. The right arrow shows while offset plus extent is below range, meaning content
     * lies beyond the visible end. For example, with range 1000, extent 400 and offset 600, the
     * sum 1000 is not below 1000, so the right arrow is hidden.
     */
    public RecyclerView.q scrollListener = new RecyclerView.q() {
        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            if (SectionPagerFragment.this.pageHeader.computeHorizontalScrollOffset() > 0) {
                SectionPagerFragment.this.leftArrow.setVisibility(View.VISIBLE);
            } else {
                SectionPagerFragment.this.leftArrow.setVisibility(View.GONE);
            }
            if (SectionPagerFragment.this.pageHeader.computeHorizontalScrollOffset() + SectionPagerFragment.this.pageHeader.computeHorizontalScrollExtent() < SectionPagerFragment.this.pageHeader.computeHorizontalScrollRange()) {
                SectionPagerFragment.this.rightArrow.setVisibility(View.VISIBLE);
            } else {
                SectionPagerFragment.this.rightArrow.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void P0(Bundle savedInstanceState) {
        // The first section is copied into the inherited section field before super.P0 runs. A
        // missing start index reads as 0 from the Bundle.
        Bundle arguments = this.h_4;
        if (arguments != null) {
            this.sections = (List) arguments.getSerializable("param_pager_section");
            this.defaultPagerIndex = arguments.getInt("param_default_pager_index");
            if (!(this.sections == null || this.sections.isEmpty())) {
                this.section = (Section) this.sections.get(0);
            }
        }
        super.P0(savedInstanceState);
        this.headerBackgroundColor = ((Integer) this.themeConfig.e(ThemeConfig::getPagerHeaderColor).i(Integer.valueOf(0))).intValue();
        this.headerPadding = ((Integer) this.themeConfig.e(ThemeConfig::getPagerTitlePadding).i(Integer.valueOf(0))).intValue();
        this.showArrows = ((Boolean) this.themeConfig.e(ThemeConfig::isPagerHeaderArrowEnabled).i(Boolean.valueOf(false))).booleanValue();
        this.uppercaseTitles = ((Boolean) this.themeConfig.e(ThemeConfig::isPagerForceUppercaseTitles).i(Boolean.valueOf(false))).booleanValue();
        // The shadow color passes through ColumnIndexMapper, so it becomes -1 whenever dividerSize
        // counts as dark.
        this.headerColor = ((Integer) this.themeConfig.e(ThemeConfig::getPagerHeaderShadowColor).e(new ColumnIndexMapper(this)).i(Integer.valueOf(0))).intValue();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate call has a null root, so the layout's own root params are not resolved
        // against the container; the lint suppression covers that warning.
        return inflater.inflate(R.layout.fragment_pager_sections, null);
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        // The app background is applied only when the theme config is present and yields a
        // non-empty string.
        if (this.themeConfig.a != null) {
            String background = ((ThemeConfig) this.themeConfig.a).getAppBackground(n0());
            if (!TextUtils.isEmpty(background)) {
                LabelUtils.applyBackground(n0(), view, background);
            }
        }
        this.columnsPager = (ViewPager) view.findViewById(R.id.columnsPager);
        // Registering as the pager's page change listener is what makes O run on swipes.
        this.columnsPager.b(this);
        this.pageHeader = (RecyclerView) view.findViewById(R.id.pageHeader);
        this.pageHeader.setHasFixedSize(true);
        this.pageHeader.setLayoutManager(new CenteredLayoutManager(n0(), 0, false));
        this.headerAdapter = new PagerTitleAdapter(this);
        this.pageHeader.setAdapter(this.headerAdapter);
        this.pageHeader.setBackgroundColor(this.headerBackgroundColor);
        this.headerShadowView = view.findViewById(R.id.headerShadowView);
        // The shadow fades from headerColor at full alpha through 60%, 30% and 10% down to 0,
        // which is fully transparent.
        this.headerShadowView.setBackground(DialogUtils.createGradient(new int[]{LabelUtils.withAlpha(this.headerColor, 1.0f), LabelUtils.withAlpha(this.headerColor, 0.6f), LabelUtils.withAlpha(this.headerColor, 0.3f), LabelUtils.withAlpha(this.headerColor, 0.1f), 0}, false));
        this.leftArrow = (ImageView) view.findViewById(R.id.leftArrow);
        this.rightArrow = (ImageView) view.findViewById(R.id.rightArrow);
        // This runs last because updateColumns touches the pager, the header and both arrows found
        // above.
        updateColumns(this.sections);
    }

    private void updateColumns(List<Section> sections) {
        Timber.d("updateColumns");
        this.sections = sections;
        if (sections != null) {
            // Each call builds a fresh adapter over the given list; with a null list the pager and
            // header keep their old state.
            this.columnsPager.setAdapter(new SectionPagerAdapter(m0(), sections));
            this.columnsPager.getAdapter().f();
            // The offscreen limit equals the section count, so the pager keeps every page around
            // rather than recreating pages while swiping.
            this.columnsPager.setOffscreenPageLimit(sections.size());
            // defaultPagerIndex comes from the arguments or from the last page seen in O, so a
            // recreated view returns to the same page.
            this.columnsPager.setCurrentItem(this.defaultPagerIndex);
            List titles = (List) ((c2) ((c2) i_2.F0(sections)).D(new SectionTitleMapper(this))).f(d0.c());
            // The header is hidden when there are zero titles or one title.
            boolean bool = titles.size() > 1;
            this.pageHeader.setVisibility(bool ? View.VISIBLE : View.GONE);
            // The header's title list is replaced in place and the adapter is then notified.
            this.headerAdapter.titles.clear();
            this.headerAdapter.titles.addAll(titles);
            this.headerAdapter.c.b();
        }
        // Arrows are set up only for more than four sections with the theme flag on. Otherwise
        // they keep their layout visibility and the scroll listener is not added.
        if (this.sections != null && this.sections.size() > 4 && this.showArrows) {
            // Arrow height is half the header text height: twice the padding plus the font size
            // converted by LabelUtils.toPixels. For example, padding 8 and 24 px give (16 + 24) /
            // 2 = 20.
            int height = (this.headerPadding * 2 + LabelUtils.toPixels(App.instance.config.getTextStyles().getFont().size)) / 2;
            this.leftArrow.getLayoutParams().height = height;
            this.rightArrow.getLayoutParams().height = height;
            // Both arrows are tinted by multiplying with the dividerSize color.
            this.leftArrow.setColorFilter(this.dividerSize, PorterDuff.Mode.MULTIPLY);
            this.rightArrow.setColorFilter(this.dividerSize, PorterDuff.Mode.MULTIPLY);
            this.leftArrow.setVisibility(View.VISIBLE);
            this.rightArrow.setVisibility(View.VISIBLE);
            this.pageHeader.h(this.scrollListener);
        }
    }

    @Override
    public void U0() {
        // The null checks cover a fragment whose view was never built. The fragment removes itself
        // straight from the pager's listener list.
        if (this.columnsPager != null) {
            List<ViewPager.i_2> list = this.columnsPager.T;
            if (list != null) {
                list.remove(this);
            }
        }
        if (this.pageHeader != null) {
            this.pageHeader.f0(this.scrollListener);
        }
        // mark the lifecycle callback as handled
        this.E = true;
    }

    @Override
    public void b(int position, float positionOffset, int positionOffsetPixels) {
    }

    // A header title was picked: show its page.
    @Override
    public void onPageSelected(int position) {
        // Moving the pager here causes O to run, which then updates the header selection.
        this.columnsPager.setCurrentItem(position);
    }

    @Override
    public void J(int state) {
    }

    // The pager changed page: move the header selection along.
    @Override
    public void O(int index) {
        // Mirrors the pager position into the header: the new selectedIndex is set, the adapter
        // notified, and the index stored so updateColumns restores it.
        if (!(this.pageHeader == null || this.headerAdapter == null)) {
            this.pageHeader.getLayoutManager().W0(this.pageHeader, new RecyclerView.x(), index);
            this.headerAdapter.selectedIndex = index;
            this.headerAdapter.c.b();
            this.defaultPagerIndex = index;
        }
    }
}
