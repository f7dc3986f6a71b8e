package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import com.prinorix.app.App;
import e.e.k.cue.ProductCue;
import java.util.ArrayList;
import java.util.List;

/**
 * The row of purchasable products shown by a product-offering cue. Its children are built by the
 * cue's binder; this view keeps the products, which one is selected, and the look they share.
 */
public class ProductsLayout extends LinearLayout {

    public List<ProductCue> products = new ArrayList<>();
    /** Index of the selected product, -1 for none. */
    public int selectedIndex = -1;
    public int spacing;
    public int textColor;
    public int itemTextColor;
    public int accentColor;
    public TextStyles.TextStyle font;
    public float titleTextSize;
    public float subtitleTextSize;

    public ProductsLayout(Context context) {
        super(context);
        init();
    }

    public ProductsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        spacing = LabelUtils.dpToPx(10f);
        ThemeConfig theme = ConfigurationLoader.observeDisplaySettings().i(null);
        textColor = theme != null ? theme.getTextColor() : 0xFFFFFFFF;
        // a mid tone: it reads on a picked product's fill (textColor) and on an unpicked one's faint tint of it
        itemTextColor = 0xFF8E6BBF;
        accentColor = theme != null ? theme.getAppColor() : 0xFF4A90E2;
        font = App.instance.services.textStyles().getPrimaryStyle();
        // small enough that a name of two or three words fits on its one line in a card a third of the width
        titleTextSize = font.size * 0.6f;
        subtitleTextSize = font.size;
    }

    public ProductCue getSelectedProduct() {
        if (selectedIndex < 0 || products == null || selectedIndex >= products.size()) {
            return null;
        }
        return products.get(selectedIndex);
    }

    /** Marks the given child selected and every other child not. */
    public void select(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = child == view;
            child.setSelected(selected);
            if (selected) {
                selectedIndex = i;
            }
        }
    }

    /** A small label in the accent color at the top of a product. */
    public TextView createBadge(String badge, ViewGroup parent) {
        TextView badgeView = new TextView(getContext());
        badgeView.setText(badge);
        badgeView.setTextColor(textColor);
        badgeView.setTypeface(font.typeface);
        badgeView.setGravity(Gravity.CENTER);
        int padding = spacing / 2;
        badgeView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(accentColor);
        background.setCornerRadius(spacing);
        badgeView.setBackground(background);
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = ruleParams(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            badgeView.setLayoutParams(params);
        } else {
            badgeView.setLayoutParams(wrapParams());
        }
        return badgeView;
    }

    /**
     * A single product's name over its price, large and centred; among several products, the price
     * (each shows its name above it).
     */
    public TextView createProductView(ProductCue product, boolean single) {
        TextView priceView = new TextView(getContext());
        priceView.setText(!single || TextUtils.isEmpty(product.getTitle()) ? product.getPrice() : product.getTitle() + "\n" + product.getPrice());
        priceView.setTextColor(single ? textColor : itemTextColor);
        priceView.setTypeface(font.typeface);
        priceView.setTextSize(single ? font.size * 1.3f : subtitleTextSize);
        priceView.setGravity(Gravity.CENTER);
        priceView.setPadding(spacing, spacing, spacing, spacing);
        if (single) {
            priceView.setLayoutParams(wrapParams());
        } else {
            RelativeLayout.LayoutParams params = ruleParams(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            priceView.setLayoutParams(params);
        }
        return priceView;
    }

    /** Wrap-content relative layout params with the given rule. */
    public RelativeLayout.LayoutParams ruleParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        return params;
    }

    public LinearLayout.LayoutParams wrapParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
