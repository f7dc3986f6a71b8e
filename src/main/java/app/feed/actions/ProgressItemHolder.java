/*
 * Compact video tile without a title that shows watch progress in a bar drawn with the theme's
 * secondary color. The constructor reads its theme and app flags once. Each bind sizes the rounded
 * container from the image type and the row aspect ratio, calls WatchProgress.sync, and then fills
 * the bar from the stored position. Selection changes decide whether the bar is visible.
 */
package app.feed.actions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.content.model.WatchState;
import app.progress.WatchProgress;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.Size;

import java.util.concurrent.TimeUnit;

public class ProgressItemHolder extends VideoItem {
    public ProgressBar progressBar;
    public final boolean hideProgress;
    public final int progressTheme;
    public final boolean premium;

    public ProgressItemHolder(RowConfig config) {
        super(config);
        hideProgress = settings.e(ThemeConfig::isContentDetailsDisableProgressBar).i(false);
        progressTheme = settings.e(ThemeConfig::getAppSecondaryColor).i(0);
        premium = configStream.e(AppConfig::isVideoDetailViewEnabled).i(false);
        progressBar = c.findViewById(R.id.progressBar);
        Drawable drawable;
        drawable = DialogUtils.createProgressDrawable(progressTheme, 0);
        progressBar.setProgressDrawable(drawable);
        LinearLayout.LayoutParams layoutParams;
        // The bar is a quarter of spacing tall with half of spacing above it, so spacing 16 gives
        // a 4 px bar with an 8 px gap.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.spacing / 4);
        layoutParams.setMargins(0, this.spacing / 2, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }
        ((RoundRectLayout) c).setSupportSelectedBorder(false);
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        // The bar shows only while c is selected and, in addition, either config.flag is set or
        // the video detail view is disabled.
        progressBar.setVisibility(c.isSelected() && (config.flag || !premium) ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean showsTitle() {
        return false;
    }

    @Override
    public boolean isCompact() {
        return true;
    }
    @Override
    public void bind(int dataPosition, ContentItem item, ColumnConfig config) {
        super.bind(dataPosition, item, config);
        RoundRectLayout container = c.findViewById(R.id.item_layout);
        Size size = imageType.getSize(this.config.aspectRatio, false);
        int width = size.width;
        int height = size.height;
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(width, height);
        container.setLayoutParams(params);
        // Dividing as double keeps the fraction: 320 by 180 gives about 1.78, where integer
        // division would give 1.
        container.setAspectRatio((double) width / height);
        if (roundCorners) {
            container.setCornerRadius(cornerRadius);
        }
        if (useCustomPadding) {
            container.setContentPadding(paddingX, paddingY);
        }
        container.setShadow(LabelUtils.withAlpha(shadowColor, shadowAlpha), shadowRadius);
        Video video = (Video) item;
        WatchProgress.sync(video);
        boolean completed = video.getWatchedObservable().e(WatchState::isCompleted).i(false);
        int duration = (int) video.getDuration();
        long b = WatchProgress.getPositionMillis(video);
        // The position in milliseconds is truncated to whole seconds, so 90500 ms gives a progress
        // of 90.
        int progress = (int) TimeUnit.MILLISECONDS.toSeconds(b);
        // A zero duration falls back to a max of 100 so the bar still has a range. A completed
        // video fills the bar whatever its stored position.
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(completed ? progressBar.getMax() : progress);
    }
}
