/*
 * Detail-item holder for video rows. It has optional add-to-playlist, download and favorite
 * buttons, a watch-progress bar and a play button. The constructor reads the feature flags from
 * app and theme config once, binds title and details, and hides the controls that are turned off.
 * Each bind then restyles the rounded container, calls WatchProgress.sync, rewires the enabled
 * buttons to the new video and fills the progress bar.
 */
package app.feed.actions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;
import com.prinorix.app.App;

import app.config.VastCueManager;
import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.content.model.WatchState;
import app.progress.WatchProgress;
import app.ui.handlers.ViewUtils;
import app.widgets.DownloadCheckBinder;

public class VideoHolder extends DetailItem {
    public final DownloadCheckBinder imageLoader2 = new DownloadCheckBinder();
    public ImageView addToPlaylistButton;
    public CheckBox downloadButton;
    public CheckBox favoriteButton;
    public ProgressBar progressBar;
    public ImageView playButton;

    public final boolean showAddToPlaylist;
    public final boolean showDownload;
    public final boolean showFavorite;
    public final boolean hideProgress;
    public final int progressTheme;
    /**
     * Set from the theme's minimal-details switch; it hides the download and favorite buttons
     * whatever their feature flags say.
     */
    public final boolean locked;
    public final boolean premium;

    public VideoHolder(RowConfig config) {
        super(withStyle(config));
        showAddToPlaylist = configStream.e(AppConfig::isPlayListsEnabled).i(false);
        showDownload = configStream.e(AppConfig::isDownloadsEnabled).i(false);
        showFavorite = configStream.e(AppConfig::isFavoritesEnabled).i(false);
        hideProgress = settings.e(ThemeConfig::isContentDetailsDisableProgressBar).i(false);
        progressTheme = settings.e(ThemeConfig::getAppSecondaryColor).i(0);
        locked = settings.e(ThemeConfig::shouldShowMinimalDetails).i(false);
        premium = configStream.e(AppConfig::isVideoDetailViewEnabled).i(false);
        bindTitle();
        bindDetails();
        addToPlaylistButton = c.findViewById(R.id.addToPlayListBtn);
        ViewUtils.setRippleForeground(addToPlaylistButton);
        if (addToPlaylistButton != null) {
            addToPlaylistButton.setVisibility(showAddToPlaylist ? View.VISIBLE : View.GONE);
        }
        downloadButton = c.findViewById(R.id.downloadBtn);
        ViewUtils.setRippleForeground(downloadButton);
        // Download shows only when downloads are enabled and minimal details is off.
        int visibility = showDownload && !locked ? View.VISIBLE : View.GONE;
        if (downloadButton != null) {
            downloadButton.setVisibility(visibility);
        }
        favoriteButton = c.findViewById(R.id.checkFaveBtn);
        ViewUtils.setRippleForeground(favoriteButton);
        visibility = showFavorite && !locked ? View.VISIBLE : View.GONE;
        if (favoriteButton != null) {
            favoriteButton.setVisibility(visibility);
        }
        progressBar = c.findViewById(R.id.progressBar);
        Drawable drawable;
        drawable = DialogUtils.createProgressDrawable(progressTheme, 0);
        progressBar.setProgressDrawable(drawable);
        LinearLayout.LayoutParams layoutParams;
        // This is the same bar geometry as ProgressItemHolder: a quarter of spacing tall with half
        // of spacing above, for example 4 px and 8 px when spacing is 16.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.spacing / 4);
        layoutParams.setMargins(0, this.spacing / 2, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        playButton = c.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // Applies the row style before the base constructor runs.
    private static RowConfig withStyle(RowConfig config) {
        config.style = RowStyle.VIDEO;
        return config;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (title != null) {
            TextView detailsView = details;
        }
        if (locked && premium) {
            boolean alwaysShow = config.flag;
        }
        // The bar is hidden only when the video detail view is enabled and config.flag is unset;
        // the selected argument does not change the result.
        progressBar.setVisibility(!config.flag && premium ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(int dataPosition, ContentItem item, ColumnConfig config) {
        super.bind(dataPosition, item, config);
        RoundRectLayout container = c.findViewById(R.id.item_layout);
        styleLayout(container);
        Video video = (Video) item;
        WatchProgress.sync(video);
        // The listener is created on each bind so a recycled holder acts on the video it now
        // shows.
        if (showAddToPlaylist) {
            final boolean isAdded = video.isAddedToPlaylist();
            // A video already in a playlist shows the unlist icon, otherwise the list icon.
            int icon = isAdded ? R.drawable.button_unlist : R.drawable.button_list;
            addToPlaylistButton.setImageResource(icon);
            addToPlaylistButton.setOnClickListener(new LoginGatedClickListener(this, video));
        }
        if (showDownload) {
            // Binding happens whenever downloads are enabled, even when minimal details has hidden
            // the button.
            imageLoader2.bindDownloadCheckBox(c.getContext(), video, (CheckBox) downloadButton);
        }
        if (showFavorite) {
            favoriteButton.setChecked(video.isFavorite());
            favoriteButton.setOnCheckedChangeListener(new FavoriteToggleListener(this, video));
        }
        boolean completed = video.getWatchedObservable().e(WatchState::isCompleted).i(false);
        int duration = (int) video.getDuration();
        int progress = (int) video.getLastWatched();
        // A zero duration falls back to a max of 100, and a completed video fills the bar. Unlike
        // ProgressItemHolder, getLastWatched is used directly after truncation to int, with no
        // unit conversion.
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(completed ? progressBar.getMax() : progress);
        VastCueManager.setAdButtonImage(video, playButton, App.instance.services.getDeviceInfo().isTablet(), false);
    }
}
