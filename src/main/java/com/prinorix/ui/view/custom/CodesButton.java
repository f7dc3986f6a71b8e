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
 * while disabled), with the given padding and corner radius. Form buttons keep the field they were
 * built from.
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
        setGradient(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom(), 0);
    }

    /** Padding (left, top, right, bottom) and a gradient background with the given corner radius. */
    public void setGradient(int left, int top, int right, int bottom, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setPadding(left, top, right, bottom);
        ThemeConfig config = theme != null ? theme.i(null) : null;
        StateListDrawable background = new StateListDrawable();
        int enabledUpper = config != null ? config.getButtonEnabledUpperGradient() : 0xFF4A90E2;
        int enabledLower = config != null ? config.getButtonEnabledLowerGradient() : 0xFF357ABD;
        int disabledUpper = config != null ? config.getButtonDisabledUpperGradient() : 0xFFBDBDBD;
        int disabledLower = config != null ? config.getButtonDisabledLowerGradient() : 0xFF9E9E9E;
        background.addState(new int[]{-android.R.attr.state_enabled}, gradient(disabledUpper, disabledLower, cornerRadius));
        background.addState(new int[0], gradient(enabledUpper, enabledLower, cornerRadius));
        setBackground(background);
    }

    /** Padding given as top, end, bottom, start, and the corner radius. */
    public void applyStyle(int top, int end, int bottom, int start, float cornerRadius) {
        setGradient(start, top, end, bottom, cornerRadius);
        setPaddingRelative(start, top, end, bottom);
    }

    /** Same as {@link #applyStyle(int, int, int, int, float)}. */
    public void setMargins(int top, int end, int bottom, int start, int cornerRadius) {
        applyStyle(top, end, bottom, start, cornerRadius);
    }

    private static GradientDrawable gradient(int upper, int lower, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{upper, lower});
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
