/*
 * Base holder for rows that show a title and a details line. Subclasses call bindTitle and
 * bindDetails from their constructors to find and style the two text views. bind then fills them
 * from a ContentItem, choosing the details text from theme and app flags read once in the
 * constructor. styleLayout sizes and decorates a RoundRectLayout using the row's image type,
 * aspect ratio and its corner, padding and shadow settings.
 */
package app.feed.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.CollectionItem;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.PlaylistItem;
import app.content.model.Show;
import app.content.model.Video;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.Size;
import app.ui.handlers.ViewUtils;
import app.ui.handlers.TextStyles.TextStyle;

/**
 * Base class for items that show a title and a description.
 */
public abstract class DetailItem extends BaseHolder {

    /**
     * Both views stay null until bindTitle or bindDetails runs; bind checks each one before
     * filling it.
     */
    public TextView title, details;
    /**
     * These flags are final and read once from settings and configStream, so a holder keeps the
     * same values across every rebind.
     */
    public final boolean hideDetails, useAltFonts, showSubtitle, hideForFree, showSeason;
    public final int textColor;
    /**
     * These are the default styles. bindTitle and bindDetails swap in the alternate styles when
     * useAltFonts is set, which only works once the constructor has read that flag.
     */
    public TextStyle titleFont = App.instance.services.getTextStyles().titleStyle();
    public TextStyle detailsFont = App.instance.services.getTextStyles().detailsStyle();

    public DetailItem(final RowConfig rowConfig) {
        super(rowConfig);
        this.hideDetails = settings.e(ThemeConfig::isContentDetailsDisableSubtitle).i(false);
        this.useAltFonts = settings.e(ThemeConfig::isItalicContentFontsEnabled).i(false);
        this.showSubtitle = settings.e(ThemeConfig::shouldShowMinimalDetails).i(false);
        this.hideForFree = configStream.e(AppConfig::isVideoDetailViewEnabled).i(false);
        this.textColor = settings.e(ThemeConfig::getHomeItemDetailsColor).i(0);
        this.showSeason = settings.e(ThemeConfig::isShowSeasonEpisodeNum).i(false);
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
    public void onSelectionChanged(boolean hasFocus) {
        if(title != null && details == null) {
        }
    }

    @Override
    public void bind(int adapterPosition, ContentItem item, ColumnConfig columnConfig) {
        super.bind(adapterPosition, item, columnConfig);
        // add UHD prefix
        if(title != null) {
            // The title is the item's name, passed through the uhd_prefix format string when the
            // Video or Show reports UHD as available.
            String uhd = item.getName();
            if(item instanceof Video) {
                if(((Video) item).isUhdAvailable()) {
                    uhd = itemView.getContext().getString(R.string.uhd_prefix, uhd);
                }
            } else if(item instanceof Show && ((Show) item).isUhdAvailable()) {
                uhd = itemView.getContext().getString(R.string.uhd_prefix, uhd);
            }
            title.setText(uhd);
            // The theme colour is applied only when a column config is given and its section name
            // is not "assets" (case ignored); otherwise the view keeps its current colour.
            if (columnConfig != null && !"assets".equalsIgnoreCase(columnConfig.getSectionName())
            ) {
                title.setTextColor(textColor);
            }
        }

        if(details != null) {
            String detailsText = item.getDescription();
            if(showSeason && item instanceof Video) {
                Video video = (Video) item;
                if (video.getEpisodeTitle() != null && video.getSeriesTitle() != null) {
                    // Example: an episode title of "2" and a series title of "5" produce "S2E5 - "
                    // followed by the description. Nothing is added if either value is null.
                    detailsText = new StringBuilder().append("S").append(video.getEpisodeTitle()).append("E").append(video.getSeriesTitle()).append(" - ").append(detailsText).toString();
                }
            }
            // Minimal mode replaces the text built so far. A video gets "(LIVE)" or its duration,
            // a show gets an episode count, and a collection or playlist gets an item count. Other
            // types get empty text, and so does any of these when hideForFree is set on a phone,
            // except a live video, which still gets "(LIVE)".
            if (showSubtitle) {
                if (ContentType.VIDEO.matchesContent(item)) {
                    Video video = (Video) item;
                    if (video.isLive()) {
                        detailsText = "(LIVE)\n";
                    } else if (!hideForFree || App.instance.services.getDeviceInfo().isTablet()) {
                        // The duration is cast to int before formatting, so any fractional part is
                        // dropped.
                        detailsText = "(" + LabelUtils.formatDuration((int) video.getDuration()) + ")\n";
                    } else {
                        detailsText = "";
                    }
                } else if (ContentType.SHOW.matchesContent(item) && (!hideForFree || App.instance.services.getDeviceInfo().isTablet())) {
                    // Only a count of exactly 1 uses the singular string; any other count,
                    // including 0, uses the plural. For example, 3 gives "3 " plus the episodes
                    // string.
                    detailsText = ((Show) item).getChildCount() + " " + (((Show) item).getChildCount() == 1 ? App.instance.getApplicationContext().getString(R.string.episode) : App.instance.getApplicationContext().getString(R.string.episodes));
                } else if (ContentType.COLLECTION.matchesContent(item) && (!hideForFree || App.instance.services.getDeviceInfo().isTablet())) {
                    detailsText = ((CollectionItem) item).getChildCount() + " " + (((CollectionItem) item).getChildCount() == 1 ? App.instance.getApplicationContext().getString(R.string.item) : App.instance.getApplicationContext().getString(R.string.items));
                } else if (ContentType.PLAYLIST.matchesContent(item) && (!hideForFree || App.instance.services.getDeviceInfo().isTablet())) {
                    detailsText = ((PlaylistItem) item).getChildCount() + " " + (((PlaylistItem) item).getChildCount() == 1 ? App.instance.getApplicationContext().getString(R.string.item) : App.instance.getApplicationContext().getString(R.string.items));
                } else {
                    detailsText = "";
                }
            }

            details.setText(detailsText);
            if (columnConfig != null && !"assets".equalsIgnoreCase(columnConfig.getSectionName())
            ) {
                details.setTextColor(textColor);
            }
        }
        // Hiding runs after the text is set on every bind, and nothing in this class makes the
        // view visible again.
        if (hideDetails) {
            details.setVisibility(View.GONE);
        }
    }

    public void styleLayout(RoundRectLayout rectLayout) {
        // One Size sets both the layout params and the aspect ratio. For example, 320×180 gives a
        // double ratio of about 1.778, because both values are cast before dividing.
        final Size lp = imageType.getSize(config.aspectRatio, false);
        rectLayout.setLayoutParams(new LinearLayout.LayoutParams(lp.width, lp.height));
        rectLayout.setAspectRatio((double) lp.width / (double) lp.height);
        if(roundCorners) {
            rectLayout.setCornerRadius(cornerRadius);
        }
        if(useCustomPadding) {
            rectLayout.setContentPadding(paddingX, paddingY);
        }
        // Alpha is applied to the shadow colour before the shadow is set.
        rectLayout.setShadow(LabelUtils.withAlpha(shadowColor, shadowAlpha), shadowRadius);
    }

    /**
     * Needs itemView to be inflated already. With showSubtitle on, the details view is fixed at
     * three lines, and only its left padding is set, to spacing.
     */
    public void bindDetails() {
        if (useAltFonts) {
            detailsFont = App.instance.services.getTextStyles().altDetailsStyle();
        }
        details = (TextView) itemView.findViewById(R.id.detailsDescription);
        LabelUtils.applyTextStyle(details, detailsFont, highlightColor);
        if (showSubtitle) {
            details.setLines(3);
        }
        details.setPadding(spacing, 0, 0, 0);
    }

    /**
     * The title gets spacing as its margin on all sides, after the chosen style and highlight
     * colour are applied.
     */
    public void bindTitle() {
        if (useAltFonts) {
            this.titleFont = App.instance.services.getTextStyles().altTitleStyle();
        }
        title = (TextView) itemView.findViewById(R.id.detailsTitle);
        LabelUtils.applyTextStyle(title, titleFont, highlightColor);
        ViewUtils.setAllMargins(title, spacing);
    }
}
