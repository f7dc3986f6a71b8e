package app.config.events;

import android.text.TextUtils;

import com.prinorix.config.navigation.Navigator;

import app.content.model.ContentItem;

/**
 * Small app-wide actions for click handlers: sharing an item and opening a section by its deep
 * link.
 */
public final class AppActions {

    private AppActions() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    /**
     * Opens the share sheet for the item's share URL.
     */
    public static void share(ContentItem item) {
        Navigator.share(item);
    }

    /**
     * Opens the section named by the path, which may be URL-encoded ("my%20feed").
     */
    public static void openDeepLink(String section) {
        Navigator.openUrl(Navigator.buildLink("section") + section);
    }
}
