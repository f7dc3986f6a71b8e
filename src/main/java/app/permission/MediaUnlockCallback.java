/*
 * Handles the get_media_unlock response by reading the first PostResponse entry's a value. When
 * that value is non-null, it opens the unlock screen for it as a ContentItem.
 */
package app.permission;

import com.prinorix.network.exception.DataRequestException;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import app.content.model.ContentItem;
import com.prinorix.config.navigation.Navigator;

public final class MediaUnlockCallback implements EventListener {
    public static final MediaUnlockCallback INSTANCE = new MediaUnlockCallback();

    @Override
    public final void onResponse(ApiResponse response) {
        try {
            Object data = ((PostResponse) response.getData()).first().a;
            if (data != null) {
                Navigator.showUnlock((ContentItem) data);
            }
        } catch (DataRequestException exception) {
            exception.printStackTrace();
        }

    }
}
