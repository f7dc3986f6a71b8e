package app.config;

import app.api.response.CuesResponse;

/**
 * Hands a loaded cues response to the manager for the listener it is given.
 */
public final class CuesProcessor implements h.a.i0.d_2 {

        public final VastCueManager manager;
        public final CuesResponse response;

        public CuesProcessor(VastCueManager manager, CuesResponse response) {
            this.manager = manager;
            this.response = response;
        }

        @Override
        public final void accept(Object o) {
            manager.applyCueData(response, (VastCueManager.CueListener) o);
        }
    }
