package app.model.cue.poll;

import app.content.model.ContentItem;
import e.e.k.cue.PollChoiceCue;
import e.e.k.cue.PollCue;

/**
 * A vote on a poll cue: the poll, the chosen answer and the item that was playing, which may be
 * null. Votes can be queued and sent later.
 */
public class PollSubmission {
    private final PollCue cue;
    private final PollChoiceCue choice;
    private final ContentItem item;

    public PollSubmission(PollCue cue, PollChoiceCue choice, ContentItem item) {
        this.cue = cue;
        this.choice = choice;
        this.item = item;
    }

    public PollCue getCue() {
        return cue;
    }

    public PollChoiceCue getChoice() {
        return choice;
    }

    public ContentItem getItem() {
        return item;
    }
}
