/*
 * Lays out a fixed-width thumbnail on the left and a column of two text views filling the rest of
 * the row, all centred vertically with 8 dp padding. The thumbnail's height comes from its own
 * width and aspectRatio each time it is measured, so a new ratio shows on the next layout pass.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import h.a.s;

/**
 * The header's "what is on" block: a thumbnail (its height following aspectRatio, width / height)
 * beside a title and a line of metadata.
 */
public class ContentMetadataView extends LinearLayout {

    public s<ThemeConfig> themeConfig = ConfigurationLoader.observeDisplaySettings();
    public ImageView thumbnailImage;
    public TextView titleText;
    public TextView metadataText;
    /** Thumbnail width divided by height. */
    public float aspectRatio = 16f / 9f;

    public ContentMetadataView(Context context) {
        super(context);
        init();
    }

    public ContentMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int spacing = LabelUtils.dpToPx(8f);
        setPadding(spacing, spacing, spacing, spacing);
        // The height spec is ignored: the height is the measured width divided by the ratio.
        thumbnailImage = new ImageView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // A ratio of zero or below falls back to 16:9, so the division never uses zero.
                float ratio = aspectRatio > 0 ? aspectRatio : 16f / 9f;
                // For example, 240 px wide at 16:9 gives 240 / 1.778 = 135 px tall.
                setMeasuredDimension(width, Math.round(width / ratio));
            }
        };
        thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The WRAP_CONTENT height is only a placeholder, since onMeasure sets the height from the
        // 120 dp width.
        addView(thumbnailImage, new LayoutParams(LabelUtils.dpToPx(120f), LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the text column all the space left beside the thumbnail.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(spacing);
        addView(texts, textParams);
        titleText = new TextView(getContext());
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleText);
        metadataText = new TextView(getContext());
        texts.addView(metadataText);
    }
}
