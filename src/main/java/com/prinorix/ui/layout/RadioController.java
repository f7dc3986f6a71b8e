package com.prinorix.ui.layout;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigurationLoader;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;

/**
 * Lays out the main screen and switches its sections: it names the screen's layout, builds one
 * button per configured section (a tab, or an entry of the side menu) and tells the listener which
 * section was chosen, or chosen again. Only one of the buttons is checked at a time, like radio
 * buttons. The tool bar shows a back button once a screen is stacked over the section.
 */
public abstract class RadioController {

    /**
     * The main screen, told what the user chose.
     */
    public interface Listener {
        void onSectionSelected(Section section, int index);

        void onSectionReselected(Section section, int index);

        void hideToolBar();

        void showBackButton();

        void showMenu();

        void refresh();
    }

    public Activity activity;
    public Listener listener;
    public Section currentSection;
    public final List<Section> sections = new ArrayList<>();
    public final List<View> buttons = new ArrayList<>();

    public abstract int getLayoutId();

    // the view the section buttons go into
    public abstract ViewGroup getButtonContainer();

    // one button for the section, not yet added
    public abstract View createButton(Section section);

    public void attach(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Builds the buttons for the configured sections and opens the first one.
     */
    public void initialize() {
        applyTheme();
        sections.clear();
        buttons.clear();
        ViewGroup container = getButtonContainer();
        if (container != null) container.removeAllViews();
        for (Section section : ConfigurationLoader.getSections()) {
            sections.add(section);
            View button = createButton(section);
            button.setOnClickListener(v -> selectSection(section));
            buttons.add(button);
            if (container != null) container.addView(button);
        }
        View back = find(R.id.backView);
        if (back != null) back.setOnClickListener(v -> activity.onBackPressed());
        currentSection = null;
        if (!sections.isEmpty()) selectSection(sections.get(0));
    }

    public void selectSection(Section section) {
        openSection(section, 0);
    }

    /**
     * The section chosen again is rewound by the listener; another one is opened. A section that
     * opens a link leaves the checked button as it was.
     */
    public void openSection(Section section, int index) {
        if (section == null || listener == null) return;
        boolean same = currentSection != null && currentSection.getName() != null
                && currentSection.getName().equals(section.getName());
        if (same) {
            listener.onSectionReselected(section, index);
        } else {
            listener.onSectionSelected(section, index);
            if (section.getLink() == null || section.getLink().isEmpty()) {
                currentSection = section;
                check(section);
            }
        }
    }

    public void check(Section section) {
        ThemeConfig theme = ConfigurationLoader.observeDisplaySettings().a;
        String tint = theme != null ? theme.getTabTint() : null;
        for (int i = 0; i < buttons.size(); i++) {
            boolean checked = sections.get(i).getName() != null && sections.get(i).getName().equals(section.getName());
            View button = buttons.get(i);
            button.setSelected(checked);
            if (button instanceof TextView) {
                ((TextView) button).setTextColor(checked && tint != null ? LabelUtils.parseColor(tint)
                        : activity.getResources().getColor(checked ? R.color.tab_text_selected : R.color.tab_text, null));
            }
        }
    }

    /**
     * Colours the tool bar and the tab bar as the theme says (nav_background, tab_background),
     * keeping their two-layer backgrounds, which the main screen cross-fades.
     */
    public void applyTheme() {
        ThemeConfig theme = ConfigurationLoader.observeDisplaySettings().a;
        if (theme != null) {
            tint(find(R.id.codes_tool_bar), theme.getNavBackground());
            tint(find(R.id.tabBarBg), theme.getTabBackground());
        }
    }

    // only a colour ("#rrggbb") is applied; the layers of a layered background each take it
    public void tint(View view, String colour) {
        if (view == null || colour == null || !colour.trim().startsWith("#")) return;
        int value = LabelUtils.parseColor(colour);
        Drawable background = view.getBackground();
        if (background instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) background.mutate();
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Drawable layer = layers.getDrawable(i).mutate();
                if (layer instanceof ColorDrawable) ((ColorDrawable) layer).setColor(value);
            }
        } else {
            view.setBackgroundColor(value);
        }
    }

    public void hideToolBar() {
        View back = find(R.id.backView);
        if (back != null) back.setVisibility(View.GONE);
    }

    public void showBackButton() {
        View back = find(R.id.backView);
        if (back != null) back.setVisibility(View.VISIBLE);
    }

    public void showMenu() {
    }

    // true when the back press was used here
    public boolean handleBackPressed() {
        return false;
    }

    public View find(int id) {
        return activity == null ? null : activity.findViewById(id);
    }
}
