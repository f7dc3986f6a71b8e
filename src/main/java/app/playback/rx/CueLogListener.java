/*
 * Logs the outcome of a cue log fetch made by URL. onError logs its first string argument at error
 * level and onSuccess writes a fixed info line; neither changes any state.
 */
package app.playback.rx;

import app.network.ApiProvider;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import timber.log.Timber;

public class CueLogListener implements ApiProvider.ResponseListener2 {
    public CueLogListener(PlaybackServiceImpl playbackServiceImpl) {
    }

    @Override // app.network.ApiProvider.ResponseListener2
    public void onError(int i2, String str, String str2) {
        Timber.e("Cue Log sent failure %s", str);
    }

    @Override // app.network.ApiProvider.ResponseListener2
    public void onSuccess(int i2, String str) {
        Timber.i("Cue Log sent successful");
    }
}
