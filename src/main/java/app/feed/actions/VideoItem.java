/*
 * Video row. The constructor forces the VIDEO style, applies the layout, finds the play and
 * favourite views and sets the play icon. bind shows or hides the play button according to the
 * column's hidden flag. It then uses the device type and three config flags to decide whether the
 * info icon is shown and opens the item.
 */
package app.feed.actions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.giant.babyeinstein.R;
import com.prinorix.app.App;

import app.config.VastCueManager;
import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.startup.AppUtils;

public class VideoItem extends BaseHolder {

    public ImageView playButton;
    public CheckBox favoriteButton;

    public VideoItem(final InlineRowHolder.RowConfig rowConfig) {
        super(withStyle(rowConfig, InlineRowHolder.RowStyle.VIDEO));
        applyLayout();
        playButton = (ImageView) itemView.findViewById(R.id.play);
        favoriteButton = (CheckBox) itemView.findViewById(R.id.checkFaveBtn);
        playButton.setImageResource(R.drawable.button_play);
    }

    // sets the row style before the base constructor runs
    private static InlineRowHolder.RowConfig withStyle(InlineRowHolder.RowConfig config, InlineRowHolder.RowStyle style) {
        config.style = style;
        return config;
    }

    @Override
    public void bind(final int adapterPosition, ContentItem contentItem, final ColumnConfig columnConfig) {
        super.bind(adapterPosition, contentItem, columnConfig);
        // This cast throws if a non-Video item reaches this holder.
        Video video = (Video) contentItem;
        Integer tabletVal = AppUtils.counter;
        // A hidden column hides only the play button; the favourite button keeps whatever
        // visibility it already had.
        if(columnConfig != null && columnConfig.isHidden()) {
            playButton.setVisibility(View.GONE);
        }
        else {
            playButton.setVisibility(View.VISIBLE);
            // VastCueManager gets the video, the play view and the tablet flag, and sets the
            // button image from them.
            VastCueManager.setAdButtonImage(video, playButton, App.instance.services.getDeviceInfo().isTablet(), false);
            // Whenever the play button is shown, the favourite box is hidden.
            favoriteButton.setVisibility(View.GONE);
        }

        final boolean showDetails = settings.e(ThemeConfig::isAssetsShowDetails).i(false);
        final boolean showGeneralDetails = settings.e(ThemeConfig::shouldShowGeneralDetails).i(false);
        final boolean videoDetailViewEnabled = configStream.e(AppConfig::isVideoDetailViewEnabled).i(false);
        // The info icon is hidden when a detail view already applies: a tablet with assets details
        // on, a phone with the video detail view enabled, or general details on any device. For
        // example, a phone with only assets details set still shows the icon.
        if ((App.instance.services.getDeviceInfo().isTablet() && showDetails) || (!App.instance.services.getDeviceInfo().isTablet() && videoDetailViewEnabled) || showGeneralDetails) {
            infoIconView.setVisibility(View.GONE);
        } else {
            infoIconView.setVisibility(View.VISIBLE);
            // A new ItemOpenListener for this holder and item is set on every bind, so a recycled
            // row opens its current item.
            infoIconView.setOnClickListener(new ItemOpenListener(this, contentItem));
        }
    }
}
