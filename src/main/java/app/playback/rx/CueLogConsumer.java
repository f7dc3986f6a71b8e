/*
 * Sends a log request for a PackageRequestCue through the app's ApiClient. A cue with a non-empty
 * URL is fetched directly with request code 1027 and a CueLogListener. Otherwise, a cue with a
 * RequestDefinition becomes an ApiRequest whose parameter placeholders are filled with the current
 * player position and the accumulated watched seconds, and the response goes to a CueLogCallback.
 * Nothing is sent when the API provider is null or the cue has neither a URL nor a definition.
 */
package app.playback.rx;

import app.network.response.SuccessResponse;
import android.text.TextUtils;

import e.e.k.cue.PackageRequestCue;
import e.e.k.cue.RequestDefinition;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.config2.DialogUtils;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public final class CueLogConsumer implements h.a.i0.d_2 {
    public final PlaybackServiceImpl f$0;

    public CueLogConsumer(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        PackageRequestCue packageRequestCue = (PackageRequestCue) obj;
        Timber.d("runLogCue");
        ApiProvider apiProvider = App.instance.services.apiClient;
        if (apiProvider != null) {
            if (!TextUtils.isEmpty(packageRequestCue.getUrl())) {
                ((ApiClient) apiProvider).fetch(1027, packageRequestCue.getUrl(), new CueLogListener(playbackServiceImpl));
            } else if (packageRequestCue.getDefinition() != null) {
                // Milliseconds are truncated to whole seconds, so a position of 83500 ms becomes
                // "83".
                String valueOf = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(playbackServiceImpl.player.getPlayerPosition()));
                PlaybackController playbackController = playbackServiceImpl.player;
                // accumulateWatchTime is called before watchedSeconds is read, so any update it
                // makes to that field is reflected in valueOf2.
                playbackController.accumulateWatchTime();
                String valueOf2 = String.valueOf(playbackController.watchedSeconds);
                RequestDefinition definition = packageRequestCue.getDefinition();
                CueLogCallback cueLogCallback = new CueLogCallback(playbackServiceImpl);
                ApiClient apiClient = (ApiClient) apiProvider;
                ApiRequest request = apiClient.client.createRequest(definition);
                Map<String, String> parameters = definition.getParameters();
                // With an empty parameter map, neither filling nor execute runs, so no request is
                // sent for that definition.
                if (!parameters.isEmpty()) {
                    // fillPlaceholders gets the position seconds first and the watched seconds
                    // second; the nested JSON below uses the same pair.
                    Map<String, String> filledParameters = DialogUtils.fillPlaceholders(parameters, valueOf, valueOf2);
                    for (Map.Entry<String, String> entry : filledParameters.entrySet()) {
                        // Every ordinary entry is added as a parameter as is; only
                        // event_parameters needs the JSON round trip.
                        if (!entry.getKey().equals("event_parameters")) {
                            request.addParam(entry.getKey(), entry.getValue());
                            continue;
                        }
                        // event parameters arrive as JSON; fill their placeholders and encode them again
                        String eventParametersJson = filledParameters.get("event_parameters");
                        HashMap template = new HashMap<>();
                        Map eventParameters = apiClient.json.fromJson(eventParametersJson, template.getClass());
                        String encoded = apiClient.json.toJson(DialogUtils.fillPlaceholders(eventParameters, valueOf, valueOf2));
                        // Written into params directly instead of through addParam.
                        request.params.put("event_parameters", String.valueOf(encoded));
                    }
                    // Runs once, after all entries are added; the body is parsed as
                    // SuccessResponse and handed to the CueLogCallback.
                    apiClient.client.execute(request, new ResponseHandler<>(SuccessResponse.class, cueLogCallback));
                }
            }
        }
    }
}
