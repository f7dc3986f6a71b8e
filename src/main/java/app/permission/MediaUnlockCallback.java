package app.permission;

import com.prinorix.network.exception.DataRequestException;

import app.api.ApiResponse;
import app.api.EventListener;
import app.api.response.PostResponse;
import app.content.model.ContentItem;
import app.events.EventBus;

public final class MediaUnlockCallback implements EventListener {
    public static final MediaUnlockCallback INSTANCE = new MediaUnlockCallback();

    @Override
    public final void onResponse(ApiResponse response) {
        // Only DataRequestException is caught, and it is only printed. The user sees nothing in
        // that case.
        try {
            Object data = ((PostResponse) response.getResult()).getData().a;
            // No unlock screen is shown when the response carries no content.
            if (data != null) {
                EventBus.showUnlock((ContentItem) data);
            }
        } catch (DataRequestException exception) {
            exception.printStackTrace();
        }

    }
}
