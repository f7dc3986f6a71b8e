/*
 * Reloads a poll cue and, while no choice is selected, fetches its section from the API. accept
 * rebinds cueData through the fragment's reloadCue, shows progress, and sends a get_section
 * request built from the poll id and mode, with the current video as parent. PollSectionCallback
 * receives the response and hides the progress again.
 */
package app.playback.ads;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.config2.RequestOptions;
import app.content.model.Video;
import e.e.k.cue.PollCue;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.config2.Section;
import e.e.s.media.AudioItem;

import h.a.i0.d_2;

import java.util.Objects;

public final class PollContentLoader implements d_2<AudioItem> {
    public final PollCueFragment fragment;

    public PollContentLoader(PollCueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(AudioItem playbackService) {
        PollCueFragment cueFragment = fragment;

        // Throws NullPointerException when no navigator is set up, before any view work happens.
        Objects.requireNonNull(App.instance.services.getNavigator());
        cueFragment.reloadCue();

        // Once selectedPoll is set, only reloadCue runs and no request is sent.
        if(cueFragment.selectedPoll == null) {
            // cueData must be set by now, by this reloadCue or earlier, since getId and
            // getPollMode are read from it.
            PollCue poll = cueFragment.cueData;

            cueFragment.showProgress();

            Video currentVideo = (Video) cueFragment.getPlaybackServiceSingle()
                    .e(service -> ((PlaybackServiceImpl) service).getCurrentVideo())
                    .i(null);

            String parentId = null;
            String parentType = null;
            // Without a current video, the parent_id and parent_type params are left out.
            if (currentVideo != null) {
                parentId = currentVideo.getId();
                parentType = currentVideo.getTypeName();
            }

            String pollId = poll.getId();
            String pollMode = poll.getPollMode();
            PollSectionCallback callback = new PollSectionCallback(cueFragment);

            ApiClient provider = (ApiClient) App.instance.services.apiClient;
            RequestOptions options = provider.endpoints.find("get_section");
            ApiRequest request = provider.client.createRequest(options);
            // String.valueOf turns a null id or mode into the text null rather than failing.
            request.params.put("id", String.valueOf(pollId));
            request.params.put("section_id", "poll");
            request.params.put("poll_mode", String.valueOf(pollMode));
            if (parentId != null) {
                request.addParam("parent_id", parentId);
            }
            if (parentType != null) {
                request.addParam("parent_type", parentType);
            }
            ResponseHandler listCallback = new ResponseHandler<>(Section.class, callback);
            // prepareRequest runs on the request before execute sends it.
            provider.prepareRequest("get_section", request);
            provider.client.execute(request, listCallback);
        }
    }
}
