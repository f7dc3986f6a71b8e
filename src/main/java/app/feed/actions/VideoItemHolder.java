/*
 * Row holder for video items that draws an availability tag, an optional title overlay with a
 * level badge, a watch progress bar and a gamification banner. Three flags read once in the
 * constructor decide which overlays can appear. The constructor styles all overlay views up front,
 * so bind only sets text, visibility and progress. Each bind picks the availability tag from the
 * item's start and end times against the device clock. Only when titles are shown does it also
 * fill the badge, the progress bar and the banner.
 */
package app.feed.actions;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.prinorix.ui.view.custom.LevelBadge;
import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Video;
import app.content.model.WatchState;
import social.progress.BadgeInfo;
import social.progress.UserProgress;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import app.validation.ItemValidator;

import h.a.i0.g_2;

import java.util.concurrent.TimeUnit;

public class VideoItemHolder extends BaseHolder {

    public final boolean showTitle;
    public final boolean showBackground;
    public final boolean showGamification;


    public View gradientView;
    public TextView titleOverlay;
    public TextView availabilityView;
    public LevelBadge levelBadge;
    public ImageView stateOverlayImage;
    public ProgressBar progressBar;


    public VideoItemHolder(RowConfig config) {
        super(withStyle(config, RowStyle.VIDEO));
        showTitle = settings.e(ThemeConfig::isCollectionCellDetailsEnabled).i(false);
        /* Gamification */
        showBackground = configStream.e(AppConfig::isGamificationEnabled).i(false);
        showGamification = settings.e(ThemeConfig::isGamificationStateOverlayEnabled).i(false);
        // applyLayout is called here, after the flags are set; the override below makes the item
        // layout wrap its content.
        applyLayout();

        gradientView = itemView.findViewById(R.id.gradientView);
        titleOverlay = itemView.findViewById(R.id.titleOverlay);
        availabilityView = itemView.findViewById(R.id.availabilityView);
        levelBadge = itemView.findViewById(R.id.levelBadge);
        stateOverlayImage = itemView.findViewById(R.id.stateOverlayImage);
        progressBar = itemView.findViewById(R.id.progressBar);

        // The gradient stays in its layout default state unless the title or the gamification
        // background needs it.
        if (showTitle || showBackground) {
            gradientView.setBackground(DialogUtils.createBackgroundDrawable(showBackground, showTitle));
            gradientView.setVisibility(View.VISIBLE);
        }
        LabelUtils.applyTextStyle(this.titleOverlay, textStyles.getBodyStyle(), highlightColor);
        ViewUtils.setAllMargins(titleOverlay, spacing);

        this.availabilityView.setTypeface(textStyles.getFontStyle().typeface);
        d.i.a.F(availabilityView, 8, (int) textStyles.getCaptionStyle().size, 2, 2);

        ViewUtils.setAllMargins(availabilityView, spacing);
        availabilityView.setTextColor(highlightColor);
        // The availability tag gets a translucent black fill with a 2 dp stroke in the theme text
        // color.
        @ColorInt int bgColor = itemView.getResources().getColor(R.color.translucent_black);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setStroke(LabelUtils.dpToPx(2.0F), themeTextColor);
        availabilityView.setBackground(drawable);
        ViewUtils.setAllMargins(levelBadge, spacing);

        Drawable progressDrawable = DialogUtils.createProgressDrawable(themeTextColor, 0);
        progressBar.setProgressDrawable(progressDrawable);
    }

    // The style has to be set before the base constructor runs.
    private static RowConfig withStyle(RowConfig config, RowStyle style) {
        config.style = style;
        return config;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(int position, ContentItem item, ColumnConfig column) {
        super.bind(position, item, column);
        ItemValidator.validate(item);

        long startMillis = item.getAvailabilityStartMillis();
        long endMillis = item.getAvailabilityEndMillis();
        // This is the device clock from System.currentTimeMillis, so a wrong device time shifts
        // every tag.
        long serverTimeMillis = System.currentTimeMillis();

        // A value of -1 marks an unset bound. The checks run in order, so a not-yet-started item
        // reads upcoming and an expired one never reads new. An item started 3 days ago with no
        // end falls within the 7-day window of 604,800,000 ms and shows new; one started 8 days
        // ago shows no tag.
        if (startMillis != -1 && serverTimeMillis < startMillis) {
            availabilityView.setText(R.string.upcoming);
            availabilityView.setVisibility(View.VISIBLE);
        } else if (endMillis != -1 && endMillis < serverTimeMillis) {
            availabilityView.setText(R.string.expired);
            availabilityView.setVisibility(View.VISIBLE);
        } else if (startMillis != -1 && serverTimeMillis - startMillis < TimeUnit.DAYS.toMillis(7L)) {
            availabilityView.setText(R.string.new_text);
            availabilityView.setVisibility(View.VISIBLE);
        } else {
            availabilityView.setVisibility(View.GONE);
        }

        // The badge, progress bar and banner are updated only when titles are shown; otherwise
        // they keep their layout or previous state.
        if (showTitle) {
            titleOverlay.setText(item.getName());
            titleOverlay.setVisibility(View.VISIBLE);
            Object level = configStream.a(AppConfig::isGamificationEnabled)
                    .b(new ContentSourceMapper(item))
                    .e((g_2<UserProgress, BadgeInfo>) UserProgress::getLevel).a;
            // Without a level, the badge is hidden.
            levelBadge.setLevel((BadgeInfo) level);
            h.a.s progress = configStream.a(AppConfig::isContentCompletedProgressLockEnabled)
                    .b(new PlaybackSourceMapper(item));
            g_2<UserProgress, String> stateMapper = UserProgress::getState;
            Boolean completed = (Boolean) progress.e(stateMapper).e(NotNewMapper.INSTANCE).i(Boolean.FALSE);
            // The bar is hidden first, so items that are neither completed nor videos show none.
            progressBar.setVisibility(View.GONE);
            // A completed item shows a full bar, with max and progress both 1, and skips the video
            // lookup below.
            if (completed) {
                progressBar.setMax(1);
                progressBar.setProgress(1);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                Object videoObj = h.a.s.g(item)
                        .a(input -> ContentType.VIDEO.matchesContent((ContentItem) input))
                        .e(new VideoCaster(item)).a;
                if (videoObj != null) {
                    Video video = (Video) videoObj;
                    int duration = (int) video.getDuration();
                    // A zero duration becomes 100 so the bar never has a zero maximum; with
                    // duration 0 and 40 watched, the bar reads 40 of 100.
                    if (duration == 0) {
                        duration = 100;
                    }
                    Boolean watchCompleted = (Boolean) video.getWatchedObservable().e(WatchState::isCompleted).i(Boolean.FALSE);
                    // A completed watch fills the bar to the full duration, whatever the last
                    // watched position.
                    int progressValue = watchCompleted ? duration : (int) video.getLastWatched();

                    progressBar.setMax(duration);
                    progressBar.setProgress(progressValue);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            if (showGamification) {
                Object nameOpt = item.getProgress()
                        .a(FinishedStatusFilter.INSTANCE)
                        .e(stateMapper).a;
                // The text color and banner are reset before the state check because the holder is
                // reused across items.
                titleOverlay.setTextColor(highlightColor);
                stateOverlayImage.setVisibility(View.GONE);
                if (nameOpt != null) {
                    String resourceName = (String) nameOpt;
                    // A finished state dims the title to a half-alpha highlight color and loads
                    // the drawable named gamification_banner_ plus the state. If no such drawable
                    // exists, the title stays dimmed but no banner is shown.
                    @ColorInt int color = LabelUtils.withAlpha(highlightColor, 0.5f);
                    titleOverlay.setTextColor(color);
                    Drawable drawable = LabelUtils.getDrawableByName(itemView.getContext(), "gamification_banner_" + resourceName);
                    if (drawable != null) {
                        stateOverlayImage.setImageDrawable(drawable);
                        stateOverlayImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void applyLayout() {
        super.applyLayout();
        // After the base applyLayout runs, both dimensions are set to wrap content.
        itemLayout.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
        itemLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
    }


}
