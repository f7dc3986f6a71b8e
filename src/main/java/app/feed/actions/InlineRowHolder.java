/*
 * Abstract RecyclerView holder for an inline row: it inflates item_row_inline, swaps the stub for
 * the image layout named by RowConfig, and reads its theme settings into final fields once, in the
 * constructor. bind stores the item, fills the title overlay and the heading, details and action
 * texts, then works out the thumbnail format and layout style. It calls applyLayout only when one
 * of these changed since the last bind, then loads the thumbnail and sets the row click listener.
 * applyLayout and applySize size the root and inner layouts from imageType, config.aspectRatio and
 * whether the item has inline data. Subclasses adjust behaviour by overriding showsTitle,
 * isCompact and bind.
 */
package app.feed.actions;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.common.Defaults;
import app.config.ConfigurationLoader;
import app.content.config.theme.ThemeColors;
import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ActionLink;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.InlineText;
import app.content.model.Video;
import app.feed.items.ItemAdapter;
import app.images.ImageLoader;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.Size;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import h.a.i0.g_2;

import java.util.Objects;

/**
 * item, imageType and layoutStyle are the mutable per-bind state; bind compares new values against
 * imageType and layoutStyle to decide whether the layout must be rebuilt.
 */
public abstract class InlineRowHolder extends RecyclerView.ViewHolder {
    /**
     * Computed once when the class loads, from system display metrics; applyImageHeight uses it as
     * the image width.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * May be null; notifyAction does nothing until a listener is set.
     */
    public ItemAdapter.ItemClickListener actionListener;
    public final int appColor;
    public final int backgroundColor;
    public final int cellBackground;
    public final int cornerRadius;
    public final RowConfig config;
    public h.a.s<AppConfig> configStream;
    public final boolean customBorderColors;
    public final int borderColor;
    public final int selectedBorderColor;
    public final int frameWidth;
    public final int frameColor;
    public final float frameOpacity;
    public final boolean frameDisabled;
    public final int edgeMargin;
    public final int halfMargin;
    public final int highlightColor;
    /**
     * Thumbnail format last applied; a different format in bind sets typeChanged and triggers
     * applyLayout.
     */
    public ThemeColors imageType;
    public ImageView infoIconView;
    public ContentItem item;
    public ImageLoader itemLoader;
    public ViewGroup itemLayout;
    /**
     * Last layout style seen, compared case-insensitively in bind; the value "grid" switches
     * applySize to column-based sizing.
     */
    public String layoutStyle;
    public final int milestoneColor;
    public ImageView myImageView;
    public final int overlayColor;
    public final int plainTextColor;
    public final int inverseTextColor;
    public final boolean roundCorners;
    public final float secondaryTextSize;
    public final h.a.s<ThemeConfig> settings;
    public final boolean showDivider;
    public final boolean showSubtitleFallback;
    public final boolean useEpisodeFallback;
    public final boolean useWidescreenThumbnails;
    public View divider;
    public TextStyles themeProvider;
    public final int themeTextColor;
    public TextView titleOverlayView;
    public TextView headingView;
    public TextView detailsView;
    public TextView inlineActionView;

    public InlineRowHolder(RowConfig config2) {
        // attachToRoot is false because RecyclerView adds the holder's view to the list itself.
        super(LayoutInflater.from(config2.parent.getContext()).inflate(R.layout.item_row_inline, config2.parent, false));
        this.settings = ConfigurationLoader.observeDisplaySettings();
        this.configStream = ConfigurationLoader.observeSettings();
        this.itemLoader = App.instance.services.getImageCache();
        this.themeProvider = App.instance.services.getTextStyles();
        this.item = null;
        this.imageType = DialogUtils.parseImageFormat(null);
        this.layoutStyle = null;
        this.config = config2;
        // The image layout chosen by config2.layoutRes replaces this stub before the item_layout,
        // image and info lookups below, so views inside it can be found.
        ViewStub imageStub = (ViewStub) this.itemView.findViewById(R.id.view_stub_image);
        imageStub.setLayoutResource(config2.layoutRes);
        imageStub.inflate();
        // Every theme value below is read once, here, into a final field, so a holder keeps the
        // settings it was created with.
        this.useWidescreenThumbnails = ((Boolean) this.settings.e(ThemeConfig::isForceWideScreenAssetsThumbnails).i(false)).booleanValue();
        this.roundCorners = ((Boolean) this.settings.e(ThemeConfig::isRoundCorners).i(false)).booleanValue();
        // The radius is multiplied by the row's aspect ratio in ScaledIntFunction: a radius of 12
        // with aspectRatio 0.5 becomes 6, and a null ratio leaves 12.
        this.cornerRadius = ((Integer) this.settings.e(ThemeConfig::getContentThumbRadius).e(new ScaledIntFunction(config2.aspectRatio)).i(0)).intValue();
        this.customBorderColors = ((Boolean) this.settings.e(ThemeConfig::isContentBorderEnabled).i(false)).booleanValue();
        this.borderColor = ((Integer) this.settings.e(ThemeConfig::getContentBorderColor).i(0)).intValue();
        this.selectedBorderColor = ((Integer) this.settings.e(ThemeConfig::getFocusBorderColor).i(0)).intValue();
        this.frameWidth = ((Integer) this.settings.e(ThemeConfig::getShadowRadius).i(0)).intValue();
        this.frameColor = ((Integer) this.settings.e(ThemeConfig::getShadowColor).i(0)).intValue();
        this.frameOpacity = ((Float) this.settings.e(ThemeConfig::getShadowOpacity).i(Float.valueOf(0.0f))).floatValue();
        this.themeTextColor = ((Integer) this.settings.e(ThemeConfig::getTextColor).i(0)).intValue();
        this.appColor = ((Integer) this.settings.e(ThemeConfig::getAppColor).i(0)).intValue();
        this.edgeMargin = ((Integer) this.settings.e(ThemeConfig::getEdgeMargin).i(0)).intValue();
        this.backgroundColor = ((Integer) this.settings.e(ThemeConfig::getPostBackgroundColor).i(0)).intValue();
        this.milestoneColor = ((Integer) this.settings.e(ThemeConfig::getMilestoneBackgroundColor).i(0)).intValue();
        this.secondaryTextSize = ((Float) this.settings.e(ThemeConfig::getSecondaryTextSize).i(Float.valueOf(0.0f))).floatValue();
        this.frameDisabled = ((Boolean) this.settings.e(ThemeConfig::isDisableContentImageShadows).i(false)).booleanValue();
        this.showSubtitleFallback = ((Boolean) this.settings.e(ThemeConfig::isShowPlaylistOverlay).i(false)).booleanValue();
        this.useEpisodeFallback = ((Boolean) this.settings.e(ThemeConfig::isShowSeasonEpisodeNum).i(false)).booleanValue();
        this.overlayColor = ((Integer) this.settings.e(ThemeConfig::getOverlayTextBackgroundColor).i(0)).intValue();
        this.highlightColor = this.themeProvider.getPrimaryStyle().color;
        this.cellBackground = ((Integer) this.settings.e(ThemeConfig::getInlineTextBackgroundColor).i(0)).intValue();
        this.showDivider = ((Boolean) this.settings.e(ThemeConfig::isInlineDividerEnabled).i(false)).booleanValue();
        // -1 is opaque white and -16777216 is opaque black; plain text takes white on a dark
        // highlight colour, and the inverse colour takes the opposite.
        this.plainTextColor = LabelUtils.isDarkColor(this.highlightColor) ? -1 : -16777216;
        this.inverseTextColor = !LabelUtils.isDarkColor(this.highlightColor) ? -1 : -16777216;
        // Truncated to int: an edgeMargin of 15 gives 7.
        this.halfMargin = (int) (((float) this.edgeMargin) * 0.5f);
        this.itemLayout = (ViewGroup) this.itemView.findViewById(R.id.item_layout);
        this.myImageView = (ImageView) this.itemView.findViewById(R.id.image);
        this.infoIconView = (ImageView) this.itemView.findViewById(R.id.info);
        this.divider = this.itemView.findViewById(R.id.view_epg_cell_divider);
        Float aspectRatio = config2.aspectRatio;
        float overlayScale = 1.0f;
        // The info icon only scales with aspect ratios in (0, 1]
        Float iconScale = aspectRatio == null || aspectRatio.floatValue() <= 0.0f || aspectRatio.floatValue() > 1.0f ? Float.valueOf(1.0f) : aspectRatio;
        // A phone with aspectRatio 0.5 gets a 12.5dp icon, and a tablet with no ratio gets 30dp.
        float iconSizeDp = App.instance.services.getDeviceInfo().isTablet() ? 30.0f : 25.0f;
        int iconSize = LabelUtils.dpToPx(iconScale * iconSizeDp);
        int iconPadding = LabelUtils.dpToPx(20.0f);
        // The chained assignment sets the width and keeps the same value for the height, so the
        // icon box is square: icon size plus 20dp.
        int iconBoxSize = this.infoIconView.getLayoutParams().width = iconSize + iconPadding;
        this.infoIconView.getLayoutParams().height = iconBoxSize;
        // Padding only on the left and bottom pushes the icon into the top-right corner of its box
        // while the whole box stays clickable.
        this.infoIconView.setPadding(iconPadding, 0, 0, iconPadding);
        ViewUtils.setRippleForeground(this.infoIconView);
        int minTextSize = 8;
        // The info icon starts hidden.
        this.infoIconView.setVisibility(View.GONE);
        // Only holders whose showsTitle returns true look up the heading, details and action
        // views; otherwise those fields stay null, and bind checks for that.
        if (showsTitle()) {
            this.headingView = (TextView) this.itemView.findViewById(R.id.headingView);
            this.detailsView = (TextView) this.itemView.findViewById(R.id.detailsView);
            this.inlineActionView = (TextView) this.itemView.findViewById(R.id.inlineActionView);
            // With an edgeMargin of 16, textPadding is 12, giving the heading 12px side margins
            // and a 24px top margin.
            int textPadding = (int) (((float) this.edgeMargin) * 0.75f);
            ViewUtils.setMargins(this.headingView, textPadding, textPadding * 2, textPadding, 0);
            ViewUtils.setHorizontalMargins(this.detailsView, textPadding);
            // The action text is inset from the right edge by 10dp plus textPadding, and from the
            // bottom by textPadding.
            this.inlineActionView.setPadding(0, 0, LabelUtils.dpToPx(10.0f) + textPadding, textPadding);
            LabelUtils.applyTitleStyle(this.headingView, this.themeProvider.getPrimaryStyle(), 0.7f);
            LabelUtils.applyTextStyle(this.detailsView, this.themeProvider.getPrimaryStyle(), 0.7f);
            LabelUtils.applyTitleStyle(this.inlineActionView, this.themeProvider.getPrimaryStyle(), 0.9f);
            this.inlineActionView.setTextColor(this.appColor);
            this.itemView.setBackgroundColor(this.cellBackground);
        }
        // Not every image layout contains a title overlay; when the lookup finds none,
        // titleOverlayView stays null and bind skips the overlay.
        if ((this.titleOverlayView = (TextView) this.itemView.findViewById(R.id.titleOverlay)) != null) {
            Float configScale = config2.aspectRatio;
            if (configScale != null) {
                overlayScale = configScale;
            }
            ViewGroup.LayoutParams layoutParams = this.titleOverlayView.getLayoutParams();
            TextStyles textStyles = this.themeProvider;
            TextStyles.Style overlay = TextStyles.Style.OVERLAY;
            // Height is the overlay text size in px plus edgeMargin, scaled by the ratio: a 40px
            // size with a margin of 16 and a ratio of 0.5 gives 28px.
            layoutParams.height = (int) ((LabelUtils.dpToPx(textStyles.getStyle(overlay).size) + this.edgeMargin) * overlayScale);
            this.titleOverlayView.setBackgroundColor(this.overlayColor);
            this.titleOverlayView.setPadding(0, 0, 0, 0);
            TextView overlayView = this.titleOverlayView;
            TextStyles.TextStyle overlayStyle = this.themeProvider.getStyle(overlay);
            if (overlayView != null && overlayStyle != null) {
                overlayView.setTypeface(overlayStyle.typeface);
                overlayView.setTextColor(overlayStyle.color);
                // The style size is scaled and truncated: a size of 14 at scale 1 passes 8 and 14,
                // and a size of 6 passes 5 and 6.
                int textSize = (int) (overlayStyle.size * overlayScale);
                d.i.a.F(overlayView, textSize <= 8 ? textSize - 1 : minTextSize, textSize, 2, 1);
            }
        }
        ViewUtils.setRippleForeground(this.itemView);
    }

    /**
     * A null item gives false. Otherwise the result is d() of the item's inline text stream,
     * reached when the stream built from null fails d(). applyLayout and applySize use the result
     * to choose between their two sizing branches.
     */
    public static boolean hasItemData(ContentItem item2) {
        h.a.s options;
        if (item2 == null) {
            return false;
        }
        h.a.s obs = h.a.s.g(null);
        if (obs.d()) {
            options = obs;
        } else {
            options = item2.getInlineTextObservable();
            // Throws NullPointerException if the item returns no inline text stream object.
            Objects.requireNonNull(options);
        }
        return options.d();
    }

    /**
     * Hook for subclasses; true makes the constructor build the heading, details and action views
     * and lets bind show the divider.
     */
    public boolean showsTitle() {
        return true;
    }

    /**
     * Forwards a click to actionListener when one is set, and otherwise ignores it.
     */
    public void notifyAction(View v, ContentItem item2) {
        ItemAdapter.ItemClickListener actionListener2 = this.actionListener;
        if (actionListener2 != null) {
            actionListener2.onItemClick(v, item2);
        }
    }

    /**
     * Returning true makes applySize use WRAP_CONTENT (-2) for the height, and makes applyLayout
     * turn off the root's borders instead of setting its aspect ratio.
     */
    public boolean isCompact() {
        return false;
    }

    /**
     * Height comes from the item's thumbnail format ratio through ScaleDivider, then
     * HeightChangedPredicate for this holder. Only when stream.a holds a value are the image's
     * height and full screen width set.
     */
    public void applyImageHeight(ContentItem item2) {
        ImageView imageView = this.myImageView;
        if (imageView != null) {
            h.a.s stream = h.a.s.g(item2).e(ContentItem::getParsedThumbnailFormat).e(ThemeColors::getRatio).e(ScaleDivider.INSTANCE).a(new HeightChangedPredicate(this));
            if (stream.a != null) {
                int height = ((Integer) stream.a).intValue();
                imageView.getLayoutParams().height = height;
                imageView.getLayoutParams().width = screenWidth;
            }
        }
    }

    /**
     * A null item is stored and nothing else is touched, so the views keep whatever the previous
     * bind put in them.
     */
    public void bind(int rowNum, ContentItem item2, ColumnConfig config2) {
        this.item = item2;
        if (item2 != null) {
            if (this.titleOverlayView != null) {
                // Fallbacks apply only when the overlay text is empty and the column is
                // widescreen: a playlist uses its name when showSubtitleFallback is on, and an
                // episode video does the same when useEpisodeFallback is on.
                String title2 = (String) h.a.s.g(null).i(item2.getOverlayText());
                if (TextUtils.isEmpty(title2) && config2 != null && config2.isWidescreen()) {
                    if (this.showSubtitleFallback && ContentType.PLAYLIST.matchesContent(item2)) {
                        title2 = item2.getName();
                    }
                    if (this.useEpisodeFallback && ContentType.VIDEO.matchesContent(item2) && ((Video) item2).isVideoType("episode")) {
                        title2 = item2.getName();
                    }
                }
                // An empty result hides the overlay, so a recycled row shows no previous title.
                if (!TextUtils.isEmpty(title2)) {
                    this.titleOverlayView.setText(DialogUtils.formatText(title2));
                    this.titleOverlayView.setVisibility(View.VISIBLE);
                } else {
                    this.titleOverlayView.setVisibility(View.GONE);
                }
            }
            if (hasItemData(item2)) {
                // The divider shows only on titled rows with the divider setting on.
                this.divider.setVisibility(showsTitle() && this.showDivider ? View.VISIBLE : View.GONE);
                if (this.headingView != null && this.detailsView != null) {
                    h.a.s options = h.a.s.g(null);
                    if (!options.d()) {
                        options = item2.getInlineTextObservable();
                    }
                    // formatText output is turned into a plain String so that TextUtils.isEmpty
                    // and setText below work on text only.
                    g_2<String, String> format = text -> DialogUtils.formatText(text).toString();
                    String heading = (String) options.e((g_2<InlineText, String>) InlineText::getHeading).e(format).i(null);
                    // Each text part is shown only when non-empty and hidden otherwise, so
                    // recycled holders never show the previous item's text.
                    if (!TextUtils.isEmpty(heading)) {
                        this.headingView.setText(heading);
                        this.headingView.setVisibility(View.VISIBLE);
                    } else {
                        this.headingView.setVisibility(View.GONE);
                    }
                    String details = (String) options.e((g_2<InlineText, String>) InlineText::getDetails).e(format).i(null);
                    if (!TextUtils.isEmpty(details)) {
                        this.detailsView.setText(details);
                        this.detailsView.setVisibility(View.VISIBLE);
                    } else {
                        this.detailsView.setVisibility(View.GONE);
                    }
                    // A row with no action link hides the action view. A row with one shows its
                    // formatted text, and clicks go to InlineActionClickListener for that link.
                    ActionLink action = (ActionLink) options.e((g_2<InlineText, ActionLink>) InlineText::getAction).i(null);
                    if (action != null) {
                        this.inlineActionView.setVisibility(View.VISIBLE);
                        this.inlineActionView.setText(DialogUtils.formatText(action.getText()));
                        this.inlineActionView.setOnClickListener(new InlineActionClickListener(action));
                        ViewUtils.setRippleForeground(this.inlineActionView);
                    } else {
                        this.inlineActionView.setVisibility(View.GONE);
                    }
                }
            }
            boolean complexLayout = false;
            boolean typeChanged = false;
            // typeChanged can be set by three checks: the column format differs, the resolved type
            // differs, or the layout style differs. imageType may be assigned twice, and the
            // resolved type is what it ends with.
            if (config2 != null && !config2.getThumbnailFormat().equals(this.imageType)) {
                this.imageType = config2.getThumbnailFormat();
                typeChanged = true;
            }
            if (config2 != null && config2.isWidescreen()) {
                complexLayout = true;
            }
            ThemeColors mainType = DialogUtils.parseImageFormat("widescreen");
            ThemeColors type = mainType;
            // Rows whose column or row config is widescreen use the "widescreen" format; any other
            // row uses the item's own parsed format.
            if (!complexLayout && !this.config.widescreen) {
                type = item2.getParsedThumbnailFormat();
            }
            if (!type.equals(this.imageType)) {
                this.imageType = type;
                typeChanged = true;
            }
            // The style comparison ignores case, so "Grid" after "grid" does not count as a
            // change; a null column style never changes it.
            if (config2 != null && config2.getLayoutStyle() != null && !config2.getLayoutStyle().equalsIgnoreCase(this.layoutStyle)) {
                this.layoutStyle = config2.getLayoutStyle();
                typeChanged = true;
            }
            // Full-width, auto-height columns size the image from the item first. Rounded corners
            // and cleared borders apply only when itemLayout is a RoundRectLayout, and the margins
            // are edgeMargin / 2 with integer division.
            if (config2 != null && config2.isFullWidth() && config2.isAutoHeight()) {
                applyImageHeight(item2);
                ViewGroup viewGroup = this.itemLayout;
                if (viewGroup != null && (viewGroup instanceof RoundRectLayout) && this.roundCorners) {
                    ((RoundRectLayout) viewGroup).setCornerRadius(this.cornerRadius);
                    ((RoundRectLayout) this.itemLayout).setSupportSelectedBorder(false);
                    ((RoundRectLayout) this.itemLayout).setSupportBorder(false);
                    ViewUtils.setAllMargins(this.itemLayout, this.edgeMargin / 2);
                }
            }
            // Re-sizing runs only on a change, so rebinding rows of the same format and style
            // skips applyLayout.
            if (typeChanged) {
                applyLayout();
            }
            loadImage(item2, complexLayout);
            // A new listener per bind ties clicks to the item currently shown.
            this.itemView.setOnClickListener(new ItemClickListener(this, item2));
        }
    }

    /**
     * && binds tighter than ||, so the widescreen URL is chosen when it is not null and either
     * complexDetails is true, or the row is widescreen with useWidescreenThumbnails on.
     */
    public void loadImage(ContentItem item2, boolean complexDetails) {
        String url = item2.getThumbnailUrl();
        Integer defaultValue = Defaults.DEFAULT_VALUE;
        if ((this.config.widescreen && this.useWidescreenThumbnails || complexDetails) && item2.getWidescreenThumbnailUrl() != null) {
            url = item2.getWidescreenThumbnailUrl();
        }
        ImageView imageView = this.myImageView;
        // With no image view or an empty URL, itemLayout's width is set to 0 and no image is
        // loaded.
        if (imageView == null || TextUtils.isEmpty(url)) {
            this.itemLayout.getLayoutParams().width = 0;
            return;
        }
        // The URL is non-empty at this point, so this always passes true.
        imageView.setAdjustViewBounds(!TextUtils.isEmpty(url));
        this.itemLoader.load(url, this.myImageView);
    }

    /**
     * Grid example: a display width of 1080 with 3 columns and a collection margin of 16 gives a
     * width of 360 - 8 = 352, and a 320x180 size gives a height of 352 / 320 * 180 = 198.
     */
    public final void applySize(ViewGroup.LayoutParams params) {
        Size size = this.imageType.getSize(this.config.aspectRatio, hasItemData(this.item));
        if ("grid".equals(this.layoutStyle)) {
            ThemeColors imageType2 = this.imageType;
            int margins = ((Integer) this.settings.e(ThemeConfig::getCollectionMargin).i(0)).intValue();
            int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            float columns = imageType2.getColumns();
            float padding = margins / 2.0f;
            params.width = (int) ((((float) displayWidth) / columns) - padding);
            params.height = (int) (((float) params.width) / size.width * size.height);
            return;
        }
        // Outside grid mode, the width comes straight from the format's size, and the height is
        // WRAP_CONTENT for compact holders.
        params.width = size.width;
        if (isCompact()) {
            params.height = -2;
        } else {
            params.height = size.height;
        }
    }

    public void applyLayout() {
        // Rows inside a vertical list always use the widescreen format
        h.a.s<Boolean> isVertical = h.a.s.g(this.config).e(RowConfigParentMapper.INSTANCE).e(ToRecyclerViewMapper.INSTANCE).e((g_2<RecyclerView, RecyclerView.LayoutManager>) RecyclerView::getLayoutManager).e(CastToLinearLayoutManager.INSTANCE).a(NotGridPredicate.INSTANCE).e(IsVerticalFunction.INSTANCE);
        // This returns before any sizing, so the root and item layout keep their current params.
        if (isVertical.i(false).booleanValue()) {
            this.imageType = DialogUtils.parseImageFormat("widescreen");
            return;
        }
        Size size = this.imageType.getSize(this.config.aspectRatio, hasItemData(this.item));
        // The inflated root view must be a RoundRectLayout, or this cast throws
        // ClassCastException.
        RoundRectLayout root = (RoundRectLayout) this.itemView;
        applySize(root.getLayoutParams());
        int imagePadding = 0;
        if (!isCompact()) {
            // For example, a 320x180 size gives an aspect ratio of about 1.78.
            root.setAspectRatio(((double) size.width) / size.height);
        } else {
            root.setSupportSelectedBorder(false);
            root.setSupportBorder(false);
        }
        // Without item data, the inner layout gets the same size as the root. With data, it is
        // inset by halfMargin on each side and rescaled to fit.
        if (!hasItemData(this.item)) {
            applySize(this.itemLayout.getLayoutParams());
        } else {
            ViewUtils.setAllMargins(this.itemLayout, this.halfMargin);
            // The old width and height are read before being overwritten, so the proportion is
            // kept: a root height of 200 with halfMargin 8 gives 184, and a previous 160x90
            // becomes 327x184.
            float mWidth = (float) this.itemLayout.getLayoutParams().width;
            float mHeight = (float) this.itemLayout.getLayoutParams().height;
            float innerHeight = (float) (root.getLayoutParams().height - this.halfMargin * 2);
            this.itemLayout.getLayoutParams().height = (int) innerHeight;
            this.itemLayout.getLayoutParams().width = (int) (innerHeight / mHeight * mWidth);
            ViewGroup viewGroup = this.itemLayout;
            if (viewGroup instanceof RoundRectLayout) {
                if (this.roundCorners) {
                    ((RoundRectLayout) viewGroup).setCornerRadius(this.cornerRadius);
                }
                ((RoundRectLayout) this.itemLayout).setSupportSelectedBorder(false);
                ((RoundRectLayout) this.itemLayout).setSupportBorder(false);
            }
            root.setSupportSelectedBorder(false);
            root.setSupportBorder(false);
        }
        if (this.customBorderColors) {
            root.setBorderColors(this.borderColor, this.selectedBorderColor);
        }
        if (this.roundCorners) {
            root.setCornerRadius(this.cornerRadius);
        }
        // With a frameWidth of 4dp at density 2 and an edgeMargin of 16, the image gets 24px of
        // padding on every side; when shadows are disabled, the padding resets to 0.
        if (!this.frameDisabled) {
            imagePadding = LabelUtils.dpToPx(this.frameWidth) + this.edgeMargin;
            root.setShadow(LabelUtils.withAlpha(this.frameColor, this.frameOpacity), this.frameWidth);
        }
        ImageView imageView = this.myImageView;
        if (imageView != null) {
            imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onSelectionChanged(boolean selected) {
    }

    /**
     * Settings for one row: parent supplies the inflation context and the layout manager checked
     * by applyLayout, and layoutRes fills the image stub. aspectRatio scales the radius, icon,
     * overlay and size; widescreen affects the thumbnail choice; and subclass constructors write
     * style.
     */
    public static class RowConfig {
        public ViewGroup parent;
        public int layoutRes;
        public Float aspectRatio;
        public RowStyle style;
        public boolean widescreen;
        public boolean flag;
    }

    /**
     * Subclass constructors record one of these in RowConfig.style, for example SIMPLE or
     * USER_HEADER.
     */
    public enum RowStyle {
        BOOK,
        VIDEO,
        SIMPLE,
        CHARACTER,
        GAME,
        NEWS,
        FOOTER,
        POST,
        POST_SQUARE,
        CATEGORY,
        IMAGE,
        MARKUP,
        USER,
        USER_STATS,
        USER_HEADER,
        NOTIFICATION,
        COMMENT,
        HASHTAG,
        POLL_CHOICE
    }
}
