/*
 * Handles a tap on the like check box. The fragment first tries to forward the like to the cast
 * receiver. Only when that command is not sent and the box is now checked does it post a
 * radio_like request for the current station, tagged with the player's provider. RadioLikeCallback
 * then applies the reply to the button.
 */
package app.radio.ui;

import app.network.response.LikeResponse;
import android.view.View;

import com.prinorix.app.App;

import app.config2.RequestOptions;
import app.widgets.CheckBoxAnimations;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.player.AdManager;
import app.player.RadioPlayer;

import timber.log.Timber;

public final class LikeClickListener implements CheckBoxAnimations.CheckedClickCallback {
    public final RadioStationFragment fragment;

    public LikeClickListener(RadioStationFragment radioStationFragment) {
        this.fragment = radioStationFragment;
    }

    @Override
    public final void onClick(View view) {
        Timber.d("likeTrack");
        // A true result from sendStateCommand means the receiver took the command, so no API call
        // is made.
        if (!this.fragment.sendStateCommand("like") && this.fragment.likeButton.isChecked()) {
            Timber.d("requestRadioLike");
            // This cast assumes the shared player is a RadioPlayer, which
            // RadioStationFragment.onCreate ensures.
            RadioPlayer player = (RadioPlayer) AdManager.getPlayer();
            RadioLikeCallback callback = new RadioLikeCallback(this.fragment);
            // With no current station, nothing is sent.
            if (AdManager.getCurrentStation() != null) {
                String id = AdManager.getCurrentStation().getId();
                ApiProvider api = App.instance.services.apiClient;
                String provider = player.getProvider();
                ApiClient client = (ApiClient) api;
                // Request settings come from the endpoint entry named radio_like, and
                // prepareRequest receives the same name before the request executes.
                RequestOptions options = client.endpoints.find("radio_like");
                ApiRequest request = client.client.createRequest(options);
                request.params.put("track_id", String.valueOf(id));
                request.params.put("provider", provider);
                // The response body is parsed as a LikeResponse and handed to the callback.
                ResponseHandler handler = new ResponseHandler<>(LikeResponse.class, callback);
                client.prepareRequest("radio_like", request);
                client.client.execute(request, handler);
            }
        }
    }
}
