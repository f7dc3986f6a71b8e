package app.config;

import e.e.k.cue.MediaCue;

import java.util.List;
import java.util.Map;

/**
 * Passes the mid-roll buckets that still hold cues to play.
 */
public final class MidRollKeyMapper implements h.a.i0.n_2 {

        public final VastCueManager manager;

        public MidRollKeyMapper(VastCueManager manager) {
            this.manager = manager;
        }

        @Override
        public final boolean a(Object o) {
            // a bucket still to play: one of its cues has iterations left (the bucket's position is key * 10)
            return manager.hasMidRollAt(((Map.Entry<Long, List<MediaCue>>) o).getKey() * 10);
        }
    }
