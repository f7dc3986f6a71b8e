package app.config;

import e.e.k.cue.MediaCue;

import java.util.List;

/**
 * Delivers prepared mid-roll cues to a listener that is playing. Nothing is sent when none of
 * them is playable.
 */
public final class MidRollNotifier implements h.a.i0.d_2 {

        public final VastCueManager manager;
        public final List<MediaCue> cues;

        public MidRollNotifier(VastCueManager manager, List<MediaCue> cues) {
            this.manager = manager;
            this.cues = cues;
        }

        @Override
        public final void accept(Object o) {
            List<MediaCue> playable = manager.expandCueVasts(cues);
            if (!playable.isEmpty()) {
                ((VastCueManager.CueListener) o).onPlayableCues(playable);
            }
        }
    }
