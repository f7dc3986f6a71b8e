/*
 * TV screen for one Section: a rows container that receives one fragment per row, framed by an
 * optional banner, toolbar and footer whose visibility and sizes come from themeConfig. P0, logged
 * as onCreate, reads those theme values and the section into fields. j1, logged as onViewCreated,
 * uses those fields to lay out the views, so they must be set before it runs. f1 feeds each row
 * config to AddRowConsumer, then calls k on n.c.a.c_2.b() with this fragment, and b1 calls m on
 * it. The ThreadMode.MAIN handlers delay footer updates and pass focus updates to the rows layout.
 */
package app.tv.detail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.tv.TVBanner;
import com.prinorix.ui.view.custom.tv.TVFooter;
import com.prinorix.ui.view.custom.tv.TVSectionLinearLayout;
import com.prinorix.ui.view.custom.tv.TVToolBar;
import com.giant.babyeinstein.R;

import app.config2.Section;
import app.config2.ThemeConfig;
import app.content.model.ActionLink;
import app.content.model.ContentItem;
import app.content.model.InlineText;
import app.events.ui.FooterUpdateEvent;
import app.events.ui.RowsLayoutEvent;
import app.startup.AppUtils;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

import h.a.j0.o2;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class TvSectionFragment extends BaseLoadingFragment implements TVSectionLinearLayout.NavigationListener, ToolBarListener {

    public static final int DEFAULT_INDEX = 0;

    public TVToolBar toolBar;
    public TVFooter footerView;
    public LinearLayout bannerFooterGradient;
    public TVBanner bannerView;

    public Space videoHeaderSpace;
    public TVSectionLinearLayout rowsLayout;
    /**
     * Built with no looper argument, so it is tied to the thread that constructs the fragment;
     * onFooterUpdate clears its queue before each post.
     */
    public final Handler handler = new Handler();

    /**
     * hasBanner, hideFooter, rowsTopMargin, headerHeight and headerPadding are filled from
     * themeConfig in P0 and read in j1.
     */
    public boolean hasBanner;
    public boolean hideFooter;
    public float rowsTopMargin;

    /**
     * Stays null when h_4 is null; toString prints ? in that case.
     */
    public Section section;
    public float headerHeight;
    public int headerPadding;

    @Override
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Timber.d("onCreateView");

        // Inflated with no parent, so the layout root's layout attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_tv_section, null);
    }

    @Override
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);
        Timber.d("onViewCreated");

        this.toolBar = view.findViewById(R.id.tvToolBar);
        this.footerView = view.findViewById(R.id.footerView);
        this.bannerFooterGradient = view.findViewById(R.id.bannerFooterGradient);
        this.bannerView = view.findViewById(R.id.bannerView);
        this.videoHeaderSpace = view.findViewById(R.id.space_video_header);

        // The footer shows only when neither hideFooter nor hasBanner is set, because a banner
        // hides it as well.
        if (this.hideFooter)
            this.footerView.setVisibility(View.GONE);
        if (this.hasBanner) {
            this.bannerView.setVisibility(View.VISIBLE);
            // hideToolBarSpace uses toolBar and r1(), so it must come after the findViewById calls
            // above.
            this.hideToolBarSpace();
            this.footerView.setVisibility(View.GONE);
            this.bannerFooterGradient.setVisibility(View.VISIBLE);
            this.bannerFooterGradient.setAlpha(0.7f);

            // ContentLookup yields a color string from the theme; only a value containing # is
            // used for the gradient.
            String color = (String) this.themeConfig
                    .e(new ContentLookup(this))
                    .i(null);

            if (color != null && color.contains("#")) {
                // Anything past seven characters is cut off before the suffixes are added, e.g.
                // #11223344 becomes #112233, which gives stops #112233ff and #11223300.
                if (color.length() > 7)
                    color = color.substring(0, 7);

                final int[] colors = {LabelUtils.parseColor(color + "ff"), LabelUtils.parseColor(color + "00")};
                // BOTTOM_TOP puts the first color at the bottom, so the ff-suffixed stop sits at
                // the bottom edge and the 00-suffixed one at the top.
                final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                gd.setCornerRadius(0f);

                this.bannerFooterGradient.setBackground(gd);
            }
        } else {
            this.bannerView.setVisibility(View.GONE);
        }

        this.rowsLayout = view.findViewById(R.id.rows);
        // This container is the one AddRowConsumer fills via R.id.rows; onNavigationEnd, the
        // listener callback here, does nothing.
        this.rowsLayout.setNavigationListener(this);

        // Three cases: if adjustHeight returns true the toolbar space is removed; otherwise a
        // banner sets the header item height to 0 and moves the rows down by rowsTopMargin through
        // dpToPx; otherwise the header item height is dpToPx(headerHeight) plus headerPadding.
        if (ViewUtils.adjustHeight(this.section, this.videoHeaderSpace, this.themeConfig))
            this.hideToolBarSpace();
        else if (this.hasBanner) {
            this.rowsLayout.setHeaderItemHeight(0);
            // The cast requires rowsLayout's parent to be a FrameLayout; any other parent type
            // throws ClassCastException.
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.rowsLayout.getLayoutParams();
            params.topMargin = LabelUtils.dpToPx(this.rowsTopMargin);
            this.rowsLayout.setLayoutParams(params);
        } else {
            this.rowsLayout.setHeaderItemHeight(LabelUtils.dpToPx(this.headerHeight) + this.headerPadding);
        }

        // Selection starts at position 1, set on the field and through setSelectedItem.
        this.rowsLayout.selectedPosition = 1;
        this.rowsLayout.setSelectedItem(1);
        // Until this runs 1000 ms later, rowsLayout keeps the scrollDuration it already had.
        this.rowsLayout.postDelayed(new ScrollDelayRunnable(this), 1000);
    }

    @Override
    public void refreshToolBar() {
        // toolBar is null until j1 assigns it, hence the check.
        if (this.toolBar != null)
            this.toolBar.refresh();
    }

    public final void hideToolBarSpace() {
        this.toolBar.setVisibility(View.GONE);
        final View header = this.r1().findViewById(R.id.toolBarMarginSpace);
        final ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = 0;
    }

    @Override
    public void P0(Bundle bundle) {
        super.P0(bundle);
        Timber.d("onCreate");

        // Each theme read supplies its own fallback of false, 0f or 0 for when the chain yields
        // nothing.
        this.hasBanner = (Boolean) this.themeConfig
                .e(SessionCloser.INSTANCE)
                .i(Boolean.FALSE);

        this.hideFooter = (Boolean) this.themeConfig
                .e(ThemeConfig::shouldShowGeneralDetails)
                .i(Boolean.FALSE);

        this.rowsTopMargin = (Float) this.themeConfig
                .e(ThemeConfig::getBannerHeight)
                .i(0f);

        this.headerHeight = (Float) this.themeConfig
                .e(ThemeConfig::getTvHeaderHeight)
                .i(0f);

        this.headerPadding = (Integer) this.themeConfig
                .e(ThemeConfig::getTvHeaderTopMargin)
                .i(0);

        if (this.h_4 != null)
            this.section = (Section) this.h_4.getSerializable("section");
    }

    @Override
    public void h1() {
        super.h1();
        Timber.d("onStart");
    }

    @Override
    public void f1() {
        super.f1();
        Timber.d("onResume");
        Timber.d("updateRows");

        // A fresh counter on every resume restarts row indexes at 0, while rows already tagged in
        // the manager are skipped by AddRowConsumer and take no index.
        final AtomicInteger counter = new AtomicInteger();
        // Rows come from the section through F0; when that chain yields null, e.p.a.a.i_2.C() is
        // used instead, and d is applied with AppUtils.getAdjustedCount(false, true) before each
        // row goes to AddRowConsumer.
        final Object rows = h.a.s.g(this.section)
                .e(Section::getRows)
                .e(e.p.a.a.i_2::F0)
                .a;
        ((o2) (rows == null ? e.p.a.a.i_2.C() : rows))
                .d(AppUtils.getAdjustedCount(false, true))
                .b(new AddRowConsumer(this, counter));

        // Called after the rows are added; b1 calls m on the same object with this fragment.
        n.c.a.c_2.b().k(this);
    }

    @Override
    public void b1() {
        super.b1();
        Timber.d("onPause");

        n.c.a.c_2.b().m(this);
    }

    @Override
    public void i1() {
        super.i1();
        Timber.d("onStop");
    }

    @Override
    public void onNavigationEnd() {}

    @n.c.a.l_2(threadMode = ThreadMode.MAIN)
    public void onFooterUpdate(final FooterUpdateEvent event) {
        // Debounce: events at 0 ms and 50 ms leave only the second DetailUpdater, which runs at
        // about 150 ms.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new DetailUpdater(this, event), 100);
    }

    @n.c.a.l_2(threadMode = ThreadMode.MAIN)
    public void onUpdateRowsLayout(RowsLayoutEvent event) {
        Timber.d("Updated focus in Section Fragment : %s", this.rowsLayout.hasFocus());
        if (this.rowsLayout != null)
            this.rowsLayout.updateFocus();
    }

    public final String getFooterLabel(final ContentItem item, final String id) {
        // The label is chosen in order: first an inline action text that passes CompleteItemFilter
        // and FooterLabelMapper, then the playing label when id matches the current playback
        // item's resolved id, then the generic footer label.
        final String footerLabel = (String) item.getInlineTextObservable()
                .e(InlineText::getAction)
                .a(CompleteItemFilter.INSTANCE)
                .e(ActionLink::getText)
                .e(new FooterLabelMapper(this))
                .i(null);

        // With no current item, or one whose resolved id differs, matches is false.
        final boolean matches = (Boolean) App.instance.services.getPlaybackHolder().currentItemSingle()
                .e(ContentItem::getResolvedId)
                .e(new EqualityMapper(id))
                .i(Boolean.FALSE);

        if (footerLabel != null)
            return footerLabel;
        else if (matches)
            return this.B0(R.string.tv_footer_label_playing);
        else
            return this.B0(R.string.tv_footer_label);
    }

    @Override
    public String toString() {
        // A section titled Home gives "Home @" followed by the hash code; without a section it
        // gives "? @" and the hash code.
        return ((this.section != null) ? this.section.getTitle() : "?") + " @" + this.hashCode();
    }
}
