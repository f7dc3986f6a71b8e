/*
 * Listens for an API response, takes the first item of its PostResponse data and opens that item
 * as a video in the main activity through a ShowStationConsumer.
 */
package app.navigation;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.ui.CODESMainActivity;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

import timber.log.Timber;

/**
 * Opens the first item of a response as a video
 */
public final class ActivityResultHandler implements EventListener {

    public final CODESMainActivity activity;

    public ActivityResultHandler(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        CODESMainActivity activity = this.activity;
        int i = CODESMainActivity.DEFAULT_GROUP_INDEX;
        try {
            // A DataRequestException thrown in this block is logged; other exceptions, such as a
            // failed cast to PostResponse, are not caught here.
            h.a.s result = ((PostResponse) response.getData()).first();
            ShowStationConsumer consumer = new ShowStationConsumer(activity);
            // When field a of the first-item result is null, nothing is opened.
            Object value = result.a;
            if (value != null) {
                consumer.accept(value);
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
