package app.config;

import e.e.k.cue.MediaCue;

import java.util.List;
import java.util.Map;

/**
 * Passes the mid-roll buckets that still hold cues.
 */
public final class MidRollKeyMapper implements h.a.i0.n_2 {

        public final VastCueManager manager;

        public MidRollKeyMapper(VastCueManager manager) {
            this.manager = manager;
        }

        @Override
        public final boolean a(Object o) {
            List<MediaCue> cues = ((Map.Entry<Long, List<MediaCue>>) o).getValue();
            return cues != null && !cues.isEmpty();
        }
    }
