package com.prinorix.ui.layout;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.config2.Section;

/**
 * The sections as tabs along the bottom of the main screen.
 */
public class TabRadioController extends RadioController {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tabs;
    }

    @Override
    public ViewGroup getButtonContainer() {
        return (ViewGroup) find(R.id.tab_bar);
    }

    @Override
    public View createButton(Section section) {
        TextView tab = new TextView(activity);
        // as wide as its title; the bar scrolls when the tabs are more than its width
        tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.tab_bar_height) / 4;
        tab.setPadding(padding, 0, padding, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(activity.getResources().getColor(R.color.tab_text, null));
        tab.setText(section.getTitle() != null ? section.getTitle() : section.getName());
        tab.setTag(section.getName());
        return tab;
    }
}
