package app.config;

/**
 * Prepares the mid-roll cues of the bucket that was found.
 */
public final class MidRollResultConsumer implements h.a.i0.d_2 {

        public final VastCueManager manager;

        public MidRollResultConsumer(VastCueManager manager) {
            this.manager = manager;
        }

        @Override
        public final void accept(Object o) {
            manager.checkMidRollCues(((Long) o).longValue());
        }
    }
