package app.config;

import app.api.response.VoteResponse;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;

/**
 * Once a vote has been answered, the next queued poll submission is sent.
 */
public final class VoteResponseCallback implements PlaylistCallback<VoteResponse> {

        public final VastCueManager manager;

        public VoteResponseCallback(VastCueManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onResponse(PlaylistResponse<VoteResponse> response) {
            manager.processPollSubmissions();
        }
    }
