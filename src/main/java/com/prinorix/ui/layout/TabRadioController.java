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
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(activity.getResources().getColor(R.color.tab_text, null));
        tab.setText(section.getTitle() != null ? section.getTitle() : section.getName());
        tab.setTag(section.getName());
        return tab;
    }
}
