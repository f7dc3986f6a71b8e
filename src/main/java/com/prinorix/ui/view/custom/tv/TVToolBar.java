package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;

/**
 * The tool bar at the top of a TV section, colored by the theme's TV header color. refresh()
 * applies the current theme again.
 */
public class TVToolBar extends LinearLayout {

    public TVToolBar(Context context) {
        super(context);
        init();
    }

    public TVToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        refresh();
    }

    public void refresh() {
        ThemeConfig theme = ConfigurationLoader.observeDisplaySettings().i(null);
        if (theme != null && theme.getTvHeaderColor() != null) {
            setBackgroundColor(LabelUtils.parseColor(theme.getTvHeaderColor()));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
        requestLayout();
    }
}
