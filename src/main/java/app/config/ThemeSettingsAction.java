package app.config;

import app.config2.ThemeConfig;
import timber.log.Timber;

/**
 * Runs once the bundled theme is loaded: logs the theme the app starts with.
 */
public final class ThemeSettingsAction implements h.a.i0.d_2 {

        public static final ThemeSettingsAction INSTANCE = new ThemeSettingsAction();

        @Override
        public final void accept(Object theme) {
            Timber.d("theme settings: %s", ((ThemeConfig) theme).getFieldValue("app_color"));
        }
    }
