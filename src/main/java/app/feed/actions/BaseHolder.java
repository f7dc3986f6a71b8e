package app.feed.actions;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.images.ImageLoader;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;

/**
 * Base for the card rows (hashtag, image, markup, notification, news, poll choice, post and the
 * detailed rows). It keeps the row values of InlineRowHolder under the names the cards read:
 * spacing is the edge margin, heightRatio the corner radius (0 when corners are not rounded),
 * baseColor and accentColor the app color, c the row view and maxWidth the colour of the cards' texts
 * (the primary style's colour, highlightColor: the cards hand it on as a colour).
 * The detailed rows frame their image with the theme's shadow (shadowColor, shadowAlpha, shadowRadius
 * are InlineRowHolder's frame values) and, while shadows are on, pad it by the frame width
 * (useCustomPadding, paddingX, paddingY), as applyLayout does for the plain rows.
 */
public abstract class BaseHolder extends InlineRowHolder {
    public final h.a.s<ThemeConfig> Values;
    public final h.a.s<ThemeConfig> themeConfig;
    public final int spacing;
    public final int maxWidth;
    public final float heightRatio;
    public final int baseColor;
    public final int accentColor;
    public final ImageLoader imageLoader;
    public final TextStyles textStyles;
    public final View c;
    public ImageView imageView;
    public final int shadowColor;
    public final float shadowAlpha;
    public final int shadowRadius;
    public final boolean useCustomPadding;
    public final int paddingX;
    public final int paddingY;

    public BaseHolder(RowConfig config) {
        super(config);
        this.Values = this.settings;
        this.themeConfig = this.settings;
        this.spacing = this.edgeMargin;
        this.maxWidth = this.highlightColor;
        this.heightRatio = this.roundCorners ? (float) this.cornerRadius : 0.0f;
        this.baseColor = this.appColor;
        this.accentColor = this.appColor;
        this.imageLoader = this.itemLoader;
        this.textStyles = this.themeProvider;
        this.c = this.itemView;
        this.imageView = this.myImageView;
        this.shadowColor = this.frameColor;
        this.shadowAlpha = this.frameOpacity;
        this.shadowRadius = this.frameWidth;
        this.useCustomPadding = !this.frameDisabled;
        this.paddingX = LabelUtils.dpToPx(this.frameWidth);
        this.paddingY = this.paddingX;
    }

    /**
     * A card without a picture keeps its width with the picture hidden, as its texts are in the
     * item layout that InlineRowHolder collapses for a row of pictures only.
     */
    @Override
    public void loadImage(ContentItem item, boolean complexDetails) {
        if (this.myImageView != null && TextUtils.isEmpty(item.getThumbnailUrl())) {
            this.myImageView.setVisibility(View.GONE);
            return;
        }
        if (this.myImageView != null) {
            this.myImageView.setVisibility(View.VISIBLE);
        }
        super.loadImage(item, complexDetails);
    }
}
