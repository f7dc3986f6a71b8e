package app.config;

/**
 * Tells a cue listener that the pre-roll is over.
 */
public final class PreRollDoneAction implements h.a.i0.d_2 {

        public static final PreRollDoneAction INSTANCE = new PreRollDoneAction();

        @Override
        public final void accept(Object o) {
            ((VastCueManager.CueListener) o).onPreRollFinished();
        }
    }
