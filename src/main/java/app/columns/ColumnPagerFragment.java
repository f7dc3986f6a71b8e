/*
 * Hosts a ViewPager with one ColumnPageFragment per column of a Section, plus a horizontal header
 * list of column titles kept in step with it. onCreate reads theme values, and the section and
 * start page from arguments that ColumnsHostFragment sets. onViewCreated finds the views, builds
 * the header adapter, then calls updateColumns, which needs them. Selecting a page scrolls to and
 * highlights its header entry, and tapping an entry moves the pager, so currentPage and
 * headerAdapter.selectedIndex follow the visible page. Side arrows appear only for sections with
 * more than four columns when the theme enables them.
 */
package app.columns;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.prinorix.ui.utils.CenteredLayoutManager;
import com.giant.babyeinstein.R;

import app.config2.Section;
import app.config2.ThemeConfig;
import app.feed.items.PagerTitleAdapter;
import app.tv.detail.BaseLoadingFragment;
import app.ui.handlers.LabelUtils;

import h.a.j0.o2;

import java.util.List;
import timber.log.Timber;

public class ColumnPagerFragment extends BaseLoadingFragment implements
        PagerTitleAdapter.PageSelectionListener, ViewPager.OnPageChangeListener {

    /**
     * Page used when no arguments are supplied.
     */
    public static final int INITIAL_PAGE = 0;

    public ViewPager pager;
    /**
     * Restored on every updateColumns call; onPageSelected keeps it current, so rebuilding the
     * adapter returns to the same page.
     */
    public int currentPage = INITIAL_PAGE;

    public Section columnSection;
    public PagerTitleAdapter headerAdapter;
    public RecyclerView headerList;
    public View headerDivider;
    public ImageView leftArrow;
    public ImageView rightArrow;

    public boolean showArrows;
    public int arrowTint;

    /**
     * Taken from the theme's edge margin and used only in the arrow height calculation.
     */
    public int headerHeight;
    public int headerBackground;
    public int dividerColor;
    public int dividerHeight;

    /**
     * Shows the left arrow once the header has scrolled away from its start, and the right arrow
     * while content remains past the right edge. For range 1000, extent 400 and offset 600 the
     * right arrow hides, because 600 + 400 is not below 1000. It is attached only when
     * updateColumns enables the arrows.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (headerList.computeHorizontalScrollOffset() > 0) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
            }
            if (headerList.computeHorizontalScrollOffset() + headerList.computeHorizontalScrollExtent() < headerList.computeHorizontalScrollRange()) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showArrows = (Boolean) themeConfig.e(ThemeConfig::isPagerHeaderArrowEnabled).i(Boolean.FALSE);

        headerHeight = (Integer) themeConfig.e(ThemeConfig::getEdgeMargin).i(0);
        arrowTint = (Integer) themeConfig.e(ThemeConfig::getTextColor).i(0);

        headerBackground = (Integer) themeConfig.e(ThemeConfig::getPagerHeaderColor).i(0);
        dividerColor = (Integer) themeConfig.e(ThemeConfig::getPagerHeaderDividerColor).i(0);
        dividerHeight = (Integer) themeConfig.e(ThemeConfig::getPagerHeaderDividerHeight).i(0);

        Bundle bundle = getArguments();
        if(bundle != null) {
            columnSection = (Section) bundle.getSerializable("param_pager_section");
            // This index is showColumnsContent's startGroupIndex; a missing key gives 0.
            currentPage = bundle.getInt("param_default_pager_index");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the layout root are dropped;
        // lint's warning about this is suppressed.
        return inflater.inflate(R.layout.fragment_pager, null);
    }

    @Override
    public void onDestroyView() {
        // Removes the listeners added in onViewCreated and updateColumns, so old views stop
        // calling back into this fragment.
        if(pager != null) {
            pager.removeOnPageChangeListener(this);
        }

        if (headerList != null) {
            headerList.removeOnScrollListener(scrollListener);
        }

        super.onDestroyView();
    }

    @Override
    public void onPageSelected(int position) {
        if(headerList != null && headerAdapter != null) {
            // A fresh RecyclerView.State is passed because none is kept here; the header's layout
            // manager scrolls the chosen title into view.
            headerList.getLayoutManager().smoothScrollToPosition(headerList, new RecyclerView.State(), position);

            headerAdapter.selectedIndex = position;
            // A full rebind, so both the old and the new selected titles redraw.
            headerAdapter.notifyDataSetChanged();

            currentPage = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onHeaderSelected(int index) {
        // Moving the pager triggers onPageSelected, which updates the header highlight, so the
        // highlight is not set here.
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateColumns(Section section) {
        this.columnSection = section;
        Timber.d("updateColumns");

        if (columnSection != null && columnSection.getColumns() != null) {
            if (pager != null) {
                // A new adapter is built on each call, so the pager reflects the section's current
                // column list.
                pager.setAdapter(new ColumnsPagerAdapter(getChildFragmentManager(), columnSection.getColumns()));

                pager.getAdapter().notifyDataSetChanged();
                // Setting the limit to the column count keeps every column page alive.
                pager.setOffscreenPageLimit(columnSection.getColumns().size());
                pager.setCurrentItem(currentPage);

                // collect the title and icon of each column
                o2 columnStream = e.p.a.a.i_2.F0(columnSection.getColumns());
                o2 titleStream = ((h.a.j0.c2) columnStream).D(ColumnPairFunction.INSTANCE);
                h.a.j0.i_2 collector = h.a.j0.d0.c();
                List titles = (List) ((h.a.j0.c2) titleStream).f(collector);

                // A single column hides the header; two or more columns show it.
                headerList.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);

                headerAdapter.titles.clear();
                headerAdapter.titles.addAll(titles);
                headerAdapter.notifyDataSetChanged();
            }
        }

        // Arrows need more than four columns and the theme flag; five columns with arrows enabled
        // qualify, four do not.
        if (columnSection != null && columnSection.getColumns() != null && columnSection.getColumns().size() > 4 && showArrows) {
            int adHeight = LabelUtils.scaleForDevice((int) App.instance.services.getTextStyles().getTitleStyle().size);
            // Arrow height averages the scaled title size and twice the edge margin. A 40 px title
            // and a 12 px margin give (40 + 24) / 2 = 32 px, and the integer division rounds down.
            int height = (adHeight + (headerHeight * 2)) / 2;

            leftArrow.getLayoutParams().height = height;
            rightArrow.getLayoutParams().height = height;

            // MULTIPLY tints the arrow images with the theme's text color.
            leftArrow.setColorFilter(arrowTint, PorterDuff.Mode.MULTIPLY);
            rightArrow.setColorFilter(arrowTint, PorterDuff.Mode.MULTIPLY);

            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);

            headerList.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = view.findViewById(R.id.columnsPager);
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }

        headerList = view.findViewById(R.id.pageHeader);
        headerList.setHasFixedSize(true);
        headerList.setLayoutManager(new CenteredLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        headerAdapter = new PagerTitleAdapter(this);
        headerList.setAdapter(headerAdapter);

        Object theme = themeConfig.a;
        if (theme != null) {
            String background = ((ThemeConfig) theme).getAppBackground(view.getContext());
            if (background != null) {
                LabelUtils.setBackgroundImage(view.getContext(), view, background);
            }
        }

        // this is configurable
        headerList.setBackgroundColor(headerBackground);

        headerDivider = view.findViewById(R.id.headerDivider);

        if(dividerHeight > 0) {
            headerDivider.setVisibility(View.VISIBLE);
            headerDivider.getLayoutParams().height = dividerHeight;
            headerDivider.setBackgroundColor(dividerColor);

        } else {
            headerDivider.setVisibility(View.GONE);
        }

        leftArrow = view.findViewById(R.id.leftArrow);
        rightArrow = view.findViewById(R.id.rightArrow);

        // Runs last because updateColumns uses the pager, header list, adapter and arrows found
        // above.
        updateColumns(columnSection);
    }
}
