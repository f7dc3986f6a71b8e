/*
 * Inline row holder for the CHARACTER style, sized to a square whose side is
 * ConfigurationLoader.getVideoQuality(). Unlike CharacterHolder, it binds no title or details.
 */
package app.feed.actions;

import android.widget.FrameLayout;

import app.config.ConfigurationLoader;

public class PlainCharacterHolder extends InlineRowHolder {

    public PlainCharacterHolder(RowConfig config) {
        super(withStyle(config));
        int size = ConfigurationLoader.getVideoQuality();
        c.setLayoutParams(new FrameLayout.LayoutParams(size, size));
    }

    // Applies the row style before the base constructor runs.
    private static RowConfig withStyle(RowConfig config) {
        config.style = RowStyle.CHARACTER;
        return config;
    }
}
