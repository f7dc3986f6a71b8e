/*
 * Shows the rows of one Section as child fragments, with an empty-state layout. P0 reads the
 * section from the "section" argument set by SectionPagerAdapter, and j1 styles the empty-state
 * text. f1 adds one fragment per row up to a count cap, tagged by row id, and counts the fragments
 * expected to report back. onRowReady tallies those reports and reveals the empty state once all
 * expected rows have reported and none had content.
 */
package app.ui.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import d.n.b.a;

import app.startup.AppUtils;
import app.config2.ColumnConfig;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.ui.featured.DetailRowFragment;
import app.ui.featured.FeaturedFragment;
import app.ui.featured.ListRowFragment;
import app.ui.featured.LoopingFeaturedFragment;
import app.tv.detail.BaseLoadingFragment;
import app.ui.handlers.TextStyles;
import timber.log.Timber;

public class SectionRowsFragment extends BaseLoadingFragment {
    public Section section;
    public boolean enableTitle;
    /**
     * successCount is the number of reports with content, loadedCount is all reports, and
     * totalRows is the number of reports expected.
     */
    public int successCount = 0;
    public int loadedCount = 0;
    public int totalRows = 0;
    public View noContentLayout;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // The isRoundCorners theme value is what later feeds AppUtils.getAdjustedCount.
        this.enableTitle = ((Boolean) this.themeConfig.e(ThemeConfig::isRoundCorners).i(Boolean.valueOf(false))).booleanValue();
        Bundle arguments = this.h_4;
        if (arguments != null) {
            this.section = (Section) arguments.getSerializable("section");
        }
    }

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params.
        return inflater.inflate(R.layout.fragment_page_section, container, false);
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        this.noContentLayout = view.findViewById(R.id.no_content_layout);
        TextView noContentText = (TextView) view.findViewById(R.id.no_content_text);
        TextStyles textstyles = App.instance.config.getTextStyles();
        noContentText.setTypeface(textstyles.getFont().typeface);
        // The empty-state text uses 80% of the configured font size.
        noContentText.setTextSize(textstyles.getFont().size * 0.8f);
        noContentText.setTextColor(textstyles.getColors().textColor);
    }

    // Adds a fragment for each row of the section that isn't shown yet.
    @Override
    public void f1() {
        // mark the lifecycle callback as handled
        this.E = true;
        Timber.d("updateRows");
        // Nothing happens when the section or its row list is missing.
        if (this.G != null && this.section != null && this.section.getRows() != null) {
            // The counters restart at zero on every pass.
            this.totalRows = 0;
            this.successCount = 0;
            this.loadedCount = 0;
            this.noContentLayout.setVisibility(View.GONE);
            // Rows are capped both by getAdjustedCount and by the list size.
            int count = AppUtils.getAdjustedCount(this.enableTitle, true);
            for (int i = 0; i < count && i < this.section.getRows().size(); i++) {
                ColumnConfig row = (ColumnConfig) this.section.getRows().get(i);
                // Each row is stamped with the section title before it is handed to its fragment.
                row.setSectionTitle(this.section.getTitle());
                // A new fragment is added only when the lookup by the row id string returns null;
                // the same string is used as the tag below.
                if (m0().H(row.getId().toString()) == null) {
                    a d = new a(m0());
                    Fragment f;
                    Bundle b;
                    // An empty type gets a plain Fragment, "grid" a ListRowFragment, "table" a
                    // DetailRowFragment, and any other type a featured fragment chosen by the
                    // looping feature flag. A null type throws NullPointerException in the string
                    // switch.
                    switch (row.getType()) {
                        case "":
                            f = new Fragment();
                            break;
                        case "grid":
                            boolean isEnableTitle = this.section.isTitleEnabled();
                            f = new ListRowFragment();
                            b = new Bundle();
                            b.putSerializable("param_row", row);
                            b.putBoolean("param_isEnableTitle", isEnableTitle);
                            f.v1(b);
                            break;
                        case "table":
                            f = DetailRowFragment.newInstance(row, this.section.isTitleEnabled(), i);
                            break;
                        default:
                            if (App.instance.config.getFeatures().isLooping()) {
                                f = new LoopingFeaturedFragment();
                                b = new Bundle();
                                b.putSerializable("param_row", row);
                                f.v1(b);
                            } else {
                                f = new FeaturedFragment();
                                b = new Bundle();
                                b.putSerializable("param_row", row);
                                f.v1(b);
                            }
                            break;
                    }
                    d.h(R.id.rows, f, row.getId().toString(), 1);
                    d.e();
                    // A row without a type gets a plain fragment, which never reports back.
                    if (f.getClass() != Fragment.class) {
                        // totalRows counts only the fragments expected to call onRowReady.
                        this.totalRows++;
                    }
                }
            }
        }
    }

    // Called once per row when it has loaded; shows the empty state when no row had content.
    public void onRowReady(boolean hasContent) {
        // Example: with totalRows 3 and reports true, false, false, the third call reaches
        // loadedCount 3 with successCount 1, so the layout is hidden. Three false reports show it.
        // Because the test is equality, any call beyond totalRows never matches again.
        this.loadedCount++;
        if (hasContent) {
            this.successCount++;
        }
        if (this.totalRows == this.loadedCount) {
            this.noContentLayout.setVisibility(this.successCount != 0 ? View.GONE : View.VISIBLE);
        }
    }
}
