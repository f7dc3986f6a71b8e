/*
 * Abstract fragment base that copies theme settings into fields and uses them to style a shared
 * playback layout. P0 reads every setting from themeConfig. j1, bindTitle, tintBackground and
 * applyDividerVisibility read those fields back, so P0 must run first or they see 0, false or
 * null. j1 also wires the cast button and sends clicks on the assets view, the close button and
 * the root view to publishCurrent. V0 resumes the linear player on the main activity only when all
 * four checks on k0() pass.
 */
package app.playback3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cast.CastFragment;
import app.cast.DialogCloseClickListener;
import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.giant.babyeinstein.R;

import h.a.j0.c2;
import h.a.j0.o2;
import h.a.s;
import timber.log.Timber;

public abstract class BasePlaybackFragment extends CastFragment {
    public static final int PLACEHOLDER_INDEX = 0;
    public boolean autoPlay = false;
    public boolean hideDividers;
    public int horizontalPadding;
    public TextStyles.TextStyle titleStyle;
    /**
     * Stays null until bindTitle runs, because j1 does not set it.
     */
    public AutoResizeTextView titleView;
    public int topMargin;
    public TextStyles.TextStyle totalStyle;
    /**
     * Set by j1 from tvTotalResult, as descriptionView is set from tvDescription.
     */
    public TextView totalResultView;
    /**
     * P0 stores an Integer setting here, so a setting of 3 becomes 3.0.
     */
    public float titleSizeFactor;
    public boolean showsHeader;
    public int bottomMargin = 0;
    public boolean showsDescription = false;
    public TextStyles.TextStyle descriptionStyle;
    public TextView descriptionView;
    public boolean whiteBackground;
    public int titleHeight;
    public int dividerHeight;
    public int textMaxSize;
    public int dividerColor;
    public int sectionSpacing;
    public int titleBackgroundColor;

    /**
     * A null view is skipped, which covers layouts without that divider id. Hidden dividers are
     * set GONE and left unsized. Otherwise the view is made VISIBLE again, undoing an earlier
     * GONE, then sized to dividerHeight and painted dividerColor.
     */
    public void applyDividerVisibility(View view) {
        if (view == null) {
            return;
        }
        if (this.hideDividers) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.getLayoutParams().height = this.dividerHeight;
        view.setBackgroundColor(this.dividerColor);
    }

    /**
     * The view must contain the title id. The maximum sp comes from the app-wide title style, and
     * the field style is then applied with textMaxSize as its cap. The height adds
     * horizontalPadding to titleHeight, so 48 and 16 give a title 64 pixels tall.
     */
    public void bindTitle(View view, String str) {
        this.titleView = (AutoResizeTextView) view.findViewById(com.connectsdk.R.id.title);
        this.titleView.setMaxSpValue(App.instance.services.textStyles().titleStyle().textSize);
        LabelUtils.applyStyleWithMaxSize(this.titleView, this.titleStyle, this.textMaxSize);
        ConfigurationLoader.bindDisplayValue(this.titleView);
        this.titleView.getLayoutParams().height = this.titleHeight + this.horizontalPadding;
        this.titleView.setText((CharSequence) str);
        this.titleView.setBackgroundColor(this.titleBackgroundColor);
    }

    /**
     * Picks one of two shadow colors from whiteBackground; a null view is skipped, so callers need
     * not check.
     */
    public void tintBackground(View view) {
        if (view == null) {
            return;
        }
        if (this.whiteBackground) {
            view.setBackgroundColor(w0().getColor(R.color.white_non_blur_shadow));
        } else {
            view.setBackgroundColor(w0().getColor(R.color.black_non_blur_shadow));
        }
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    public abstract void bindViews(View view);

    @Override
    public void P0(Bundle bundle) {
        super.P0(bundle);
        this.titleStyle = App.instance.services.textStyles().titleStyle();
        this.totalStyle = App.instance.services.textStyles().totalStyle();
        this.descriptionStyle = App.instance.services.textStyles().descriptionStyle();
        this.hideDividers = ((Boolean) this.themeConfig.e(ThemeConfig::hidesDividers).i(false)).booleanValue();
        this.whiteBackground = ((Boolean) this.themeConfig.e(ThemeConfig::usesWhiteBackground).i(false)).booleanValue();
        this.horizontalPadding = ((Integer) this.themeConfig.e(ThemeConfig::getHorizontalPadding).i(0)).intValue();
        this.titleHeight = ((Integer) this.themeConfig.e(ThemeConfig::getTitleHeight).i(0)).intValue();
        this.dividerHeight = ((Integer) this.themeConfig.e(ThemeConfig::getDividerHeight).i(0)).intValue();
        this.textMaxSize = ((Integer) this.themeConfig.e(ThemeConfig::getTextMaxSize).i(0)).intValue();
        this.dividerColor = ((Integer) this.themeConfig.e(ThemeConfig::getDividerColor).i(0)).intValue();
        this.sectionSpacing = ((Integer) this.themeConfig.e(ThemeConfig::getSectionSpacing).i(0)).intValue();
        this.titleBackgroundColor = ((Integer) this.themeConfig.e(ThemeConfig::getTitleBackgroundColor).i(0)).intValue();
        this.topMargin = ((Integer) this.themeConfig.e(ThemeConfig::getTopMargin).i(0)).intValue();
        this.bottomMargin = ((Integer) this.themeConfig.e(ThemeConfig::getBottomMargin).i(0)).intValue();
        this.showsHeader = ((Boolean) this.themeConfig.e(ThemeConfig::showsHeader).i(false)).booleanValue();
        this.showsDescription = ((Boolean) this.themeConfig.e(ThemeConfig::showsDescription).i(false)).booleanValue();
        this.titleSizeFactor = ((Integer) this.themeConfig.e(ThemeConfig::getTitleSizeFactor).i(0)).intValue();
        this.autoPlay = ((Boolean) this.themeConfig.e(ThemeConfig::isAutoPlay).i(false)).booleanValue();
    }

    @Override
    public void V0() {
        super.V0();
        Timber.d("restartLinearPlayer ");
        // k0() is checked in order: it must be a CODESMainActivity, x().K() must be 0,
        // x().H("PlaybackFragment") must be null, and no cast device may be connected; only then
        // is it cast to CODESMainActivity.
        s mainActivity = s.g(k0()).a(IsMainActivityPredicate.INSTANCE).a(EmptyBackStackPredicate.INSTANCE).a(NoPlaybackFragmentPredicate.INSTANCE).a(NotReadyPredicate.INSTANCE).e(MainActivityCast.INSTANCE);
        // Restart the linear player only when the activity passed every check above
        Object activity = mainActivity.a;
        if (activity != null) {
            // Calls resumeLinearPlayer on that activity.
            MainActivityRefresher.INSTANCE.accept(activity);
        }
    }

    @Override
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);
        tintBackground(view);
        // The button is hidden only when casting is disabled, yet it still gets its listener and
        // ripple, so showing it later needs no rewiring.
        ImageView castButton = this.castIcon = (ImageView) view.findViewById(R.id.chromeCastButton);
        if (!this.castingEnabled) {
            castButton.setVisibility(View.GONE);
        }
        this.castIcon.setOnClickListener(new DialogCloseClickListener(this));
        ViewUtils.setRippleForeground(this.castIcon);
        // This view is optional in the layout; when it is present it gets a fixed background
        // color.
        View findViewById = view.findViewById(R.id.showFrameLayout);
        if (findViewById != null) {
            findViewById.setBackgroundColor(-2013265920);
        }
        applyDividerVisibility(view.findViewById(R.id.topAssetsDivider));
        applyDividerVisibility(view.findViewById(R.id.bottomAssetsDivider));
        // The layout must hold tvTotalResult and tvDescription. The total label gets
        // horizontalPadding on the left, top and right but none below; the description gets it
        // only on the left and right.
        this.totalResultView = (TextView) view.findViewById(R.id.tvTotalResult);
        LabelUtils.applyStyle(this.totalResultView, this.totalStyle);
        this.totalResultView.setPadding(this.horizontalPadding, this.horizontalPadding, this.horizontalPadding, 0);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescription);
        LabelUtils.applyStyleWithMaxSize(this.descriptionView, this.descriptionStyle, this.textMaxSize);
        this.descriptionView.setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
        View findViewById2 = view.findViewById(R.id.close_button);
        ViewUtils.setRippleForeground(findViewById2);
        // The assets view, the close button and the root view each get a ClickForwarder through
        // ViewClickBinder, so a click on any of them calls publishCurrent on this fragment.
        o2 clickTargets = e.p.a.a.i_2.p0(new View[]{view.findViewById(R.id.assetsView), findViewById2, view});
        ((c2.e_2) clickTargets).b(new ViewClickBinder(this));
    }
}
