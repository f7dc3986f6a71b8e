package com.prinorix.ui;

import app.config2.ThemeConfig;
import app.tv.detail.DialogActivity;

import h.a.i0.g_2;

/**
 * The main screen's background image URL from the theme ("app_background").
 */
public final class BackgroundAccessor implements g_2 {
    public final DialogActivity activity;

    public BackgroundAccessor(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object input) {
        return ((ThemeConfig) input).getFieldValue("app_background");
    }
}
