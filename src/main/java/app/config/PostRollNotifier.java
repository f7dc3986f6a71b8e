/*
 * Hands a fixed list of post-roll cues, with its manager, to onPostRollCuesReady for each cue
 * listener it accepts; the manager decides what that listener receives.
 */
package app.config;

import e.e.k.cue.MediaCue;

import java.util.List;

/**
 * Delivers prepared post-roll cues through onPostRollCuesReady.
 */
public final class PostRollNotifier implements h.a.i0.d_2 {

        public final VastCueManager manager;
        public final List<MediaCue> cues;

        public PostRollNotifier(VastCueManager manager, List<MediaCue> cues) {
            this.manager = manager;
            this.cues = cues;
        }

        @Override
        public final void accept(Object o) {
            manager.onPostRollCuesReady(cues, (VastCueManager.CueListener) o);
        }
    }
