package e.e.k.cue;

/**
 * A cue built in the app rather than sent by the server (the premium offering of
 * NavigationRouter.offerPremium): MediaCue with the scheduling values such a cue is given.
 */
public class BasicMediaCue extends MediaCue {
    // higher plays first among cues due at the same time
    public int priority;
    // start and end of the cue in the playback, in seconds as text; "0" for an immediate cue
    public String startTime;
    public String endTime;
    // the kind of content the cue belongs to
    public String contentType;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
