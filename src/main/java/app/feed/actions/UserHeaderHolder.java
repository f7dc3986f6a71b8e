/*
 * Full-width profile header showing a banner, a level name, a progress bar and optional progress
 * details, all filled from the user's gamification stream. The constructor reads two header
 * settings, sizes the banner and progress area, and sets a default bar drawable in appColor. bind
 * loads the level badge image, shows or hides the level name, sets the percent and badge colour,
 * and writes the points text. Items that are not a UserProfile get only the base binding.
 */
package app.feed.actions;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.UserProfile;
import social.progress.BadgeInfo;
import social.progress.UserProgress;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import h.a.i0.g_2;

public class UserHeaderHolder extends BaseHolder {
    public static final int VARIANT = 0;
    public ImageView bannerView;
    /**
     * Chooses the progress area height and whether the detail texts are shown.
     */
    public boolean hasProgressDetails;
    public boolean levelHidden;
    public TextView levelNameView;
    public ProgressBar progressBar;
    public View progressDetailsLayout;
    public TextView progressDetailsTitleView;
    public TextView progressDetailsValueView;

    public UserHeaderHolder(RowConfig config) {
        super(config);
        config.style = RowStyle.USER_HEADER;
        this.levelHidden = ((Boolean) this.settings.e(ThemeConfig::isStatsHeaderLevelNameDisabled).i(false)).booleanValue();
        this.hasProgressDetails = ((Boolean) this.settings.e(ThemeConfig::shouldShowStatsHeaderProgressDetails).i(false)).booleanValue();
        TextStyles.TextStyle labelStyle = this.themeProvider.getSecondaryStyle();
        // -1 is MATCH_PARENT, so the header spans the full list width.
        this.itemView.getLayoutParams().width = -1;
        this.itemLayout.getLayoutParams().width = -1;
        this.bannerView = (ImageView) this.itemView.findViewById(R.id.bannerView);
        this.levelNameView = (TextView) this.itemView.findViewById(R.id.levelNameView);
        this.progressBar = (ProgressBar) this.itemView.findViewById(R.id.progressBar);
        this.progressDetailsLayout = this.itemView.findViewById(R.id.progressDetailsLayout);
        this.progressDetailsTitleView = (TextView) this.itemView.findViewById(R.id.progressDetailsTitleView);
        this.progressDetailsValueView = (TextView) this.itemView.findViewById(R.id.progressDetailsValueView);
        View itemLayout = this.itemView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            itemLayout.setBackgroundColor(this.backgroundColor);
        }
        // 16:9 banner across the full screen width
        this.bannerView.getLayoutParams().height = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.5625f);
        LabelUtils.applyFont(this.levelNameView, this.themeProvider.getTypeface(), labelStyle.color);
        int defSpacing = (int) (((float) this.edgeMargin) * 1.0f);
        ViewUtils.setMargins(this.levelNameView, defSpacing, 0, defSpacing, this.edgeMargin);
        int levelValueY = 0;
        if (this.hasProgressDetails) {
            // This holds a dimen resource id rather than pixels; getDimensionPixelSize resolves it
            // below.
            levelValueY = R.dimen.profile_stats_progress_with_details_height;
            ViewUtils.setHorizontalMargins(this.progressDetailsTitleView, this.edgeMargin);
            ViewUtils.setHorizontalMargins(this.progressDetailsValueView, this.edgeMargin);
            LabelUtils.applyFont(this.progressDetailsTitleView, this.themeProvider.getTypeface(), labelStyle.color);
            LabelUtils.applyFont(this.progressDetailsValueView, this.themeProvider.getTypeface(), labelStyle.color);
        } else {
            levelValueY = R.dimen.profile_stats_progress_height;
        }
        this.progressDetailsLayout.getLayoutParams().height = this.itemView.getResources().getDimensionPixelSize(levelValueY);
        // Default bar: appColor over black at 30% alpha; bind replaces it with the badge colour.
        this.progressBar.setProgressDrawable(DialogUtils.createProgressDrawable(this.appColor, LabelUtils.withAlpha(-16777216, 0.3f)));
    }

    @Override
    public boolean showsTitle() {
        return false;
    }

    @Override
    public void bind(int rowNum, ContentItem item, ColumnConfig config) {
        super.bind(rowNum, item, config);
        if (item instanceof UserProfile) {
            UserProfile user = (UserProfile) item;
            h.a.s<UserProgress> gamificationObs = user.getGamificationObservable();
            g_2<UserProgress, BadgeInfo> info = UserProgress::getLevel;
            String imageUrl = (String) gamificationObs.e(info).e(BadgeInfo::getThumbnailUrl).i(null);
            // When there is no badge thumbnail URL, the banner is left untouched.
            if (!TextUtils.isEmpty(imageUrl)) {
                this.itemLoader.loadWithPlaceholder(imageUrl, this.bannerView, R.drawable.profile_placeholder);
            }
            if (this.levelHidden) {
                this.levelNameView.setVisibility(View.GONE);
            } else {
                String badge = (String) user.getGamificationObservable().e(info).e(BadgeInfo::getName).a;
                // If there is no badge name, the view is hidden.
                if (badge != null) {
                    this.levelNameView.setText(badge);
                    this.levelNameView.setVisibility(View.VISIBLE);
                } else {
                    this.levelNameView.setVisibility(View.GONE);
                }
            }
            h.a.s<UserProgress> progress = user.getGamificationObservable();
            // The max is 100, so the value is treated as a percentage.
            int completionPercent = LabelUtils.getProgressPercent(progress);
            this.progressBar.setMax(100);
            this.progressBar.setProgress(completionPercent);
            this.progressBar.setVisibility(View.VISIBLE);
            // The level's colour goes through TextFormatter for this holder, and appColor is used
            // when no colour comes through.
            int badgeColor = ((Integer) progress.e(info).e(BadgeInfo::getColor).e(new TextFormatter(this)).i(Integer.valueOf(this.appColor))).intValue();
            this.progressBar.setProgressDrawable(DialogUtils.createProgressDrawable(badgeColor, LabelUtils.withAlpha(-16777216, 0.3f)));
            h.a.s<UserProgress> stats = user.getGamificationObservable();
            if (this.hasProgressDetails) {
                // The level value, or "0", is put into the stats_progress_details_title string.
                String currentBadge = (String) stats.e(info).e(BadgeInfo::getValue).i("0");
                this.progressDetailsTitleView.setText(this.itemView.getContext().getString(R.string.stats_progress_details_title, currentBadge));
                this.progressDetailsTitleView.setVisibility(View.VISIBLE);
                // Points are parsed to a long, passed through PositiveLongFilter and turned back
                // into text, with "0" when nothing passes.
                String points = (String) stats.e((g_2<UserProgress, String>) UserProgress::getPoints).e(PostStringToLongFunction.INSTANCE).a(PositiveLongFilter.INSTANCE).e(String::valueOf).i("0");
                // When the level's pointsTop passes its filter, PathFormatter combines it with
                // points; otherwise the text is just points, such as "1200".
                String valueText = (String) stats.e(info).e(BadgeInfo::getPointsTop).e(PollStringToLongFunction.INSTANCE).a(PositiveLongFilter2.INSTANCE).e(new PathFormatter(points)).i(points);
                this.progressDetailsValueView.setText(valueText);
                this.progressDetailsValueView.setVisibility(View.VISIBLE);
            } else {
                this.progressDetailsTitleView.setVisibility(View.GONE);
                this.progressDetailsValueView.setVisibility(View.GONE);
            }
            // Tapping the header opens this user's screen.
            this.itemView.setOnClickListener(new UserClickListener(user));
        }
    }
}
