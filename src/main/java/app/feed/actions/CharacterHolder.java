/*
 * Detail-item holder for the CHARACTER row style. It is forced to a square whose side comes from
 * ConfigurationLoader.getVideoQuality(), and its title and details are bound once at construction.
 */
package app.feed.actions;

import android.widget.FrameLayout;

import app.config.ConfigurationLoader;

public class CharacterHolder extends DetailItem {

    public CharacterHolder(RowConfig config) {
        super(withStyle(config));
        int size = ConfigurationLoader.getVideoQuality();
        c.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        bindTitle();
        bindDetails();
    }

    // Applies the row style before the base constructor runs.
    private static RowConfig withStyle(RowConfig config) {
        config.style = RowStyle.CHARACTER;
        return config;
    }
}
