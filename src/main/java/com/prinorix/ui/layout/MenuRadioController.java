/*
 * Builds each section entry as a full-width text row in the side menu and drives that menu's
 * visibility. Once the base class has built the entries, initialize wires the menu button to open
 * the menu and the scrim to close it. The only menu state is the visibility of side_menu, which
 * each method looks up again through find, so a layout without these views makes the calls do
 * nothing.
 */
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
 * The sections as entries of a side menu, opened from the tool bar's menu button and closed by
 * choosing an entry or by back.
 */
public class MenuRadioController extends RadioController {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public ViewGroup getButtonContainer() {
        return (ViewGroup) find(R.id.side_menu_list);
    }

    @Override
    public View createButton(Section section) {
        TextView entry = new TextView(activity);
        // Each entry is as tall as the tab bar, with side padding of a third of that height: a 48
        // px height gives 16 px on each side.
        int height = activity.getResources().getDimensionPixelSize(R.dimen.tab_bar_height);
        entry.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        entry.setGravity(Gravity.CENTER_VERTICAL);
        entry.setPadding(height / 3, 0, height / 3, 0);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        entry.setTextColor(activity.getResources().getColor(R.color.tab_text, null));
        // Without a title the entry shows the section name; the tag always keeps the name.
        entry.setText(section.getTitle() != null ? section.getTitle() : section.getName());
        entry.setTag(section.getName());
        return entry;
    }

    @Override
    public void initialize() {
        // When there is at least one section, the base opens the first one through the openSection
        // override, which hides the menu, so the menu starts closed.
        super.initialize();
        View menuButton = find(R.id.menu_button);
        if (menuButton != null) menuButton.setOnClickListener(v -> showMenu());
        View scrim = find(R.id.side_menu_scrim);
        if (scrim != null) scrim.setOnClickListener(v -> hideMenu());
    }

    @Override
    public void openSection(Section section, int index) {
        // The menu closes first, even when the section is chosen again or only opens a link.
        hideMenu();
        super.openSection(section, index);
    }

    @Override
    public void showMenu() {
        View menu = find(R.id.side_menu);
        if (menu != null) menu.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        View menu = find(R.id.side_menu);
        if (menu != null) menu.setVisibility(View.GONE);
    }

    public boolean isMenuShown() {
        View menu = find(R.id.side_menu);
        return menu != null && menu.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean handleBackPressed() {
        // True means this press was spent closing the menu; otherwise the caller handles back.
        if (isMenuShown()) {
            hideMenu();
            return true;
        }
        return false;
    }
}
