package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import app.config.ConfigurationLoader;
import app.config.model.form.FormField;
import app.config2.ThemeConfig;
import app.core.config.model.form.FieldOptions;
import h.a.s;

/**
 * The app's rounded button: a vertical gradient from the theme's button colors (the disabled pair
 * while disabled), with the given corner radius. Form buttons keep the field they were built from.
 */
public class CodesButton extends Button {

    public FormField formField;
    public FieldOptions fieldOptions;
    public s<ThemeConfig> theme = ConfigurationLoader.observeDisplaySettings();
    public float cornerRadius;

    public CodesButton(Context context) {
        super(context);
        init();
    }

    public CodesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        ThemeConfig config = theme != null ? theme.i(null) : null;
        int enabledUpper = config != null ? config.getButtonEnabledUpperGradient() : 0xFF4A90E2;
        int enabledLower = config != null ? config.getButtonEnabledLowerGradient() : 0xFF357ABD;
        int disabledUpper = config != null ? config.getButtonDisabledUpperGradient() : 0xFFBDBDBD;
        int disabledLower = config != null ? config.getButtonDisabledLowerGradient() : 0xFF9E9E9E;
        setGradient(enabledUpper, enabledLower, disabledUpper, disabledLower, 0);
    }

    /** A gradient background (enabled upper and lower colours, disabled upper and lower) with the given corner radius. */
    public void setGradient(int enabledUpper, int enabledLower, int disabledUpper, int disabledLower, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, gradient(disabledUpper, disabledLower, cornerRadius));
        background.addState(new int[0], gradient(enabledUpper, enabledLower, cornerRadius));
        setBackground(background);
    }

    /** Same as {@link #setGradient(int, int, int, int, float)}. */
    public void applyStyle(int enabledUpper, int enabledLower, int disabledUpper, int disabledLower, float cornerRadius) {
        setGradient(enabledUpper, enabledLower, disabledUpper, disabledLower, cornerRadius);
    }

    /** Same as {@link #setGradient(int, int, int, int, float)}. */
    public void setMargins(int enabledUpper, int enabledLower, int disabledUpper, int disabledLower, int cornerRadius) {
        applyStyle(enabledUpper, enabledLower, disabledUpper, disabledLower, cornerRadius);
    }

    private static GradientDrawable gradient(int upper, int lower, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{upper, lower});
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
