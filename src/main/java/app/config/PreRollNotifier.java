package app.config;

import e.e.k.cue.MediaCue;

import java.util.List;

/**
 * Delivers prepared pre-roll cues. When none of them is playable, the pre-roll check runs again,
 * which ends the pre-roll.
 */
public final class PreRollNotifier implements h.a.i0.d_2 {

        public final VastCueManager manager;
        public final List<MediaCue> cues;

        public PreRollNotifier(VastCueManager manager, List<MediaCue> cues) {
            this.manager = manager;
            this.cues = cues;
        }

        @Override
        public final void accept(Object o) {
            List<MediaCue> playable = manager.expandCueVasts(cues);
            if (!playable.isEmpty()) {
                ((VastCueManager.CueListener) o).onCuesReady(playable);
            } else {
                manager.checkPreRoll();
            }
        }
    }
