/*
 * Builds a centred row holding one label with 8 dp padding. The footer and label colors come from
 * the theme once, when the view is built.
 */
package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;

/**
 * The footer line of a TV section: tells what OK does on the focused item ("Play", "Playing" ...).
 */
public class TVFooter extends LinearLayout {

    public TextView labelView;

    public TVFooter(Context context) {
        super(context);
        init();
    }

    public TVFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = LabelUtils.dpToPx(8f);
        setPadding(padding, padding, padding, padding);
        labelView = new TextView(getContext());
        addView(labelView);
        // The theme is read only once here, so a later theme change does not recolor this footer.
        ThemeConfig theme = ConfigurationLoader.observeDisplaySettings().i(null);
        // With no theme, the background and the text color stay at their defaults.
        if (theme != null) {
            setBackgroundColor(theme.getTvFooterColor());
            labelView.setTextColor(theme.getTextColor());
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }
}
