/*
 * Feeds a suggestions response into the bound SuggestionCountdown. The response data, cast to
 * SuggestionsResult, goes to onSuggestionsLoaded, which chooses between ending playback and
 * starting the countdown. A DataRequestException is only logged, so neither happens.
 */
package app.playback.rx;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.model.SuggestionsResult;

import com.prinorix.network.exception.DataRequestException;
import timber.log.Timber;

public final class SuggestionsCallback implements PlaylistCallback {
    public final SuggestionCountdown f$0;

    public SuggestionsCallback(SuggestionCountdown suggestionCountdown) {
        this.f$0 = suggestionCountdown;
    }

    @Override // app.network.PlaylistCallback
    public final void onResponse(PlaylistResponse playlistResponse) {
        SuggestionCountdown suggestionCountdown = this.f$0;
        try {
            suggestionCountdown.onSuggestionsLoaded((SuggestionsResult) playlistResponse.getData());
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
