package app.config;

/**
 * Tells a cue listener that no cues are left to play.
 */
public final class CuesFinishedAction implements h.a.i0.d_2 {

        public static final CuesFinishedAction INSTANCE = new CuesFinishedAction();

        @Override
        public final void accept(Object o) {
            ((VastCueManager.CueListener) o).onCuesFinished();
        }
    }
