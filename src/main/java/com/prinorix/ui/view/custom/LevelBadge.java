/*
 * Builds a horizontal row of a 24 dp image and a name text view. setLevel fills the row from a
 * BadgeInfo: it sets a rounded background in the badge's color and loads the thumbnail through the
 * app's image loader. A null badge hides the whole row.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.handlers.LabelUtils;
import com.prinorix.app.App;
import social.progress.BadgeInfo;

/**
 * A user's level: the badge image and its name on a pill of the badge's color.
 */
public class LevelBadge extends LinearLayout {

    public ImageView imageView;
    public TextView nameView;

    public LevelBadge(Context context) {
        super(context);
        init();
    }

    public LevelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = LabelUtils.dpToPx(4f);
        // The end padding is twice the rest, which leaves room after the name.
        setPadding(padding, padding, padding * 2, padding);
        int size = LabelUtils.dpToPx(24f);
        imageView = new ImageView(getContext());
        // The image is a fixed 24 dp square.
        addView(imageView, new LayoutParams(size, size));
        nameView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginStart(padding);
        addView(nameView, params);
    }

    public void setLevel(BadgeInfo badge) {
        // With no badge, the row is hidden, and the earlier text and background stay untouched.
        if (badge == null) {
            setVisibility(GONE);
            return;
        }
        // Shown again here, since an earlier null badge may have hidden it.
        setVisibility(VISIBLE);
        nameView.setText(badge.getName());
        // A new drawable is made on each call, so the color of one badge never carries over to the
        // next.
        GradientDrawable background = new GradientDrawable();
        // A 16 dp radius rounds the ends of the row into a pill.
        background.setCornerRadius(LabelUtils.dpToPx(16f));
        background.setColor(badge.getColorRgb());
        setBackground(background);
        // With a null or empty URL, the image is hidden, and only the name shows on the pill.
        if (!TextUtils.isEmpty(badge.getThumbnailUrl())) {
            imageView.setVisibility(VISIBLE);
            App.instance.services.imageLoader().load(badge.getThumbnailUrl(), imageView);
        } else {
            imageView.setVisibility(GONE);
        }
    }
}
