package e.e.k.cue;

import app.content.model.ContentType;

public class TrimmedMediaCue extends MediaCue {
    @Override // e.e.k.cue.MediaCue
    public long getSeekMillis() {
        long seekMillis = super.getSeekMillis();
        // Takes 40 ms off positive seeks only, e.g. 2.5 s gives 2460. A seek under 40 ms comes out
        // as 0.
        return seekMillis > 0 ? Math.max(0, seekMillis - 40) : seekMillis;
    }

    @Override // e.e.k.cue.MediaCue, app.content.model.ContentItem
    public ContentType getContentType() {
        return ContentType.CUE;
    }

    @Override // e.e.k.cue.MediaCue
    public String getLink() {
        // Always null, whatever link was stored.
        return null;
    }
}
