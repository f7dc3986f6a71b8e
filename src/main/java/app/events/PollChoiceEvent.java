package app.events;

import e.e.k.cue.PollChoiceCue;

/**
 * Posted when a poll choice is picked.
 */
public class PollChoiceEvent {
    public final PollChoiceCue choice;

    public PollChoiceEvent(PollChoiceCue choice) {
        this.choice = choice;
    }
}
