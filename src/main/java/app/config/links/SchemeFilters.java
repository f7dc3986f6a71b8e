package app.config.links;

import com.prinorix.config.navigation.Navigator;

/**
 * True when the scheme names one of the app's own routes, so the link is a deep link the app
 * handles itself.
 */
public final class SchemeFilters implements h.a.i0.g_2<String, Boolean> {

        public static final SchemeFilters INSTANCE = new SchemeFilters();

        @Override
        public final Boolean apply(String scheme) {
            return Boolean.valueOf(Navigator.ROUTES.contains(scheme.toLowerCase()));
        }
    }
