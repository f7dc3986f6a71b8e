package app.config;

import e.e.k.cue.MediaCue;

import java.util.List;

/**
 * Receives the outcome of one VAST cue of a list being prepared. Whatever the outcome, the
 * prepared cues are offered to the callback, which gets them once every cue of the list is
 * prepared.
 */
public final class CueResultHandler implements VastCueManager.CueResultCallback {

        public final VastCueManager manager;
        public final List<MediaCue> cues;
        public final VastCueManager.CuesPreparedCallback callback;

        public CueResultHandler(VastCueManager manager, List<MediaCue> cues, VastCueManager.CuesPreparedCallback callback) {
            this.manager = manager;
            this.cues = cues;
            this.callback = callback;
        }

        public final void onResult(boolean success) {
            manager.postPreparedCues(cues, callback, success);
        }
    }
