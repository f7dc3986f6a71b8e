package app.config;

import app.config2.ThemeConfig;

/**
 * Whether the theme shows items with their general details, in which case a tap opens the
 * details rather than playing.
 */
public final class DisplayMapper implements h.a.i0.g_2<ThemeConfig, Boolean> {

        public static final DisplayMapper INSTANCE = new DisplayMapper();

        @Override
        public final Boolean apply(ThemeConfig theme) {
            return Boolean.valueOf(theme.shouldShowGeneralDetails());
        }
    }
