package app.config;

import e.e.k.cue.MediaCue;

/**
 * Holds back VAST cues whose ad tag has not given any ads yet. Other cues pass.
 */
public final class VastExpander implements h.a.i0.n_2 {

        public final VastCueManager manager;

        public VastExpander(VastCueManager manager) {
            this.manager = manager;
        }

        @Override
        public final boolean a(Object o) {
            MediaCue cue = (MediaCue) o;
            return !cue.isVast() || (cue.getVastAds() != null && !cue.getVastAds().isEmpty());
        }
    }
